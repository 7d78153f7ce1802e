package com.dalriza.fnccontrolvelocidad.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.dalriza.fnccontrolvelocidad.R;
import com.dalriza.fnccontrolvelocidad.viewmodel.MainViewModel;

/**
 * Binds the activity_main drawer to a MainViewModel. It has no expressions of its own: it hands
 * the view model and the lifecycle owner down to the included app_bar_main and runs its bindings.
 * Bit 0x1 marks a new view model and bit 0x2 a full rebind.
 */
public class ActivityMainBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include of app_bar_main is a child of the root (slot 0) and takes slot 1; its root
        // is found by its own tag "layout/app_bar_main_0".
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"app_bar_main"},
            new int[] {1},
            new int[] {R.layout.app_bar_main});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nav_view, 2);
    }
    // views
    @NonNull
    public final AppBarMainBinding appBarMain;
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final NavigationView navView;
    // variables
    @Nullable
    private MainViewModel mViewModel;
    // Dirty flag
    private long mDirtyFlags = -1L;

    public ActivityMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots are filled: the root at 0, the include at 1 and nav_view at 2.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.appBarMain = (AppBarMainBinding) bindings[1];
        // The included binding asks this one to rebind, so its changes run through executeBindings
        // here.
        setContainedBinding(this.appBarMain);
        this.drawerLayout = (DrawerLayout) bindings[0];
        this.drawerLayout.setTag(null);
        this.navView = (NavigationView) bindings[2];
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 makes executeBindings pass the view model down even if setViewModel was
                // never called, so at first the include receives null.
                mDirtyFlags = 0x2L;
        }
        // The include is invalidated as well, so a full rebind also runs all of its expressions
        // again.
        appBarMain.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work of the included binding counts too, since only this binding is scheduled.
        if (appBarMain.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the generated id of the viewModel variable.
        if (1 == variableId) {
            setViewModel((MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR-ing the bit keeps a pending full rebind (0x2) from being lost.
            mDirtyFlags |= 0x1L;
        }
        // 1 is the viewModel property id, the same id setVariable checks.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included bindings observe the LiveData, so they need the owner too.
        appBarMain.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock, so a setViewModel that arrives during
            // this pass sets a new bit and schedules a new pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainViewModel viewModel = mViewModel;
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
                this.appBarMain.setViewModel(viewModel);
        }
        // The include's own bindings run after it has the view model, in the same pass.
        executeBindingsOn(appBarMain);
    }
}
