/*
 * Maps layout resource ids to binding classes and back, and binding property ids to their names.
 * getDataBinder checks that the root view's tag is exactly "layout/<layout name>_0" before
 * building that layout's binding, and getLayoutId does the reverse lookup from such a tag to the
 * layout id. convertBrIdToString turns a BR integer id into its name through the InnerBrLookup
 * array, whose order follows the BR constants.
 */
package android.databinding;

import android.view.View;

import com.dalriza.fnccontrolvelocidad.R;
import com.dalriza.fnccontrolvelocidad.databinding.ActivityMainBinding;
import com.dalriza.fnccontrolvelocidad.databinding.ActivityRoutesListBinding;
import com.dalriza.fnccontrolvelocidad.databinding.AppBarMainBinding;
import com.dalriza.fnccontrolvelocidad.databinding.ContentMainBinding;
import com.dalriza.fnccontrolvelocidad.databinding.NavHeaderMainBinding;
import com.dalriza.fnccontrolvelocidad.databinding.RecyclerviewRouteItemBinding;

class DataBinderMapperImpl extends DataBinderMapper {
  public DataBinderMapperImpl() {
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Each case handles one of six layouts; any other layoutId skips the switch and ends at the
    // null return.
    switch(layoutId) {
      case  R.layout.activity_main: {
        // The tag is read from the view that is passed in. For example, a view inflated from
        // activity_main with tag "layout/activity_main_0" yields an ActivityMainBinding.
        final Object tag = view.getTag();
        // A missing tag and a wrong tag fail in different ways: null throws RuntimeException,
        // while any other non-matching tag throws IllegalArgumentException naming the tag it
        // received.
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  R.layout.activity_routes_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_routes_list_0".equals(tag)) {
          return new ActivityRoutesListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_routes_list is invalid. Received: " + tag);
      }
      case  R.layout.app_bar_main: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/app_bar_main_0".equals(tag)) {
          return new AppBarMainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for app_bar_main is invalid. Received: " + tag);
      }
      case  R.layout.content_main: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/content_main_0".equals(tag)) {
          return new ContentMainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_main is invalid. Received: " + tag);
      }
      case  R.layout.nav_header_main: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/nav_header_main_0".equals(tag)) {
          return new NavHeaderMainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for nav_header_main is invalid. Received: " + tag);
      }
      case  R.layout.recyclerview_route_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/recyclerview_route_item_0".equals(tag)) {
          return new RecyclerviewRouteItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_route_item is invalid. Received: " + tag);
      }
    }
    // Reached only for layout ids outside the six cases above.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns null for every layout id; this mapper builds bindings only through the single-view
    // overload.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same result as an unknown tag at the end, so callers get one "not
    // found" value.
    if (tag == null) {
      return 0;
    }
    switch(tag) {
      case "layout/recyclerview_route_item_0": {
        return R.layout.recyclerview_route_item;
      }
      case "layout/nav_header_main_0": {
        return R.layout.nav_header_main;
      }
      case "layout/activity_routes_list_0": {
        return R.layout.activity_routes_list;
      }
      case "layout/app_bar_main_0": {
        return R.layout.app_bar_main;
      }
      case "layout/activity_main_0": {
        return R.layout.activity_main;
      }
      case "layout/content_main_0": {
        return R.layout.content_main;
      }
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    // The bounds check turns out-of-range ids into null instead of an exception: id 1 gives
    // "viewModel", while -1 or 2 give null.
    if (id >= 0 && id < InnerBrLookup.sKeys.length) {
      return InnerBrLookup.sKeys[id];
    }
    return null;
  }
    private static class InnerBrLookup {
    /**
     * Index i holds the name of the BR constant with value i (_all = 0, viewModel = 1), so the two
     * lists must change together.
     */
    static String[] sKeys = new String[] {
      "_all"
      ,"viewModel"};
  }
}
