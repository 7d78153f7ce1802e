/*
 * Binds the nav_header_main layout to a MainViewModel and puts viewModel.getVersionApp() into the
 * header's text view. setViewModel or invalidateAll marks dirty bits and requests a rebind, and
 * executeBindings later reads and clears those bits and writes the text.
 */
package com.dalriza.fnccontrolvelocidad.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalriza.fnccontrolvelocidad.viewmodel.MainViewModel;

/**
 * Binds the nav_header_main layout to a MainViewModel: the second text shows
 * viewModel.getVersionApp(). Bit 0x1 marks a new view model and bit 0x2 a full rebind.
 */
public class NavHeaderMainBinding extends ViewDataBinding {

    /**
     * Null because this layout includes no other layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because no view is looked up by id alone; both bound views are found by their binding
     * tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * The text view at binding slot 1, which shows the version string.
     */
    @NonNull
    private final TextView mboundView1;
    // variables
    @Nullable
    private MainViewModel mViewModel;
    // Dirty flag
    private long mDirtyFlags = -1L;

    public NavHeaderMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the tagged views into two slots: the root LinearLayout in slot 0 and
        // the text view in slot 1.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the binding tag once the view is found, so the view's tag is free again.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 asks for a full rebind. Fields already start at -1, so every bit is set
                // before the first pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The check runs under the same lock that setters and executeBindings use for the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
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
            // OR-ing keeps any bit that is already pending, such as 0x2 from the constructor.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding that the variable with id 1 changed.
        notifyPropertyChanged(1);
        super.requestRebind();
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
            dirtyFlags = mDirtyFlags;
            // Clearing the flags under the lock means a change that arrives during this pass sets
            // new bits and triggers another pass.
            mDirtyFlags = 0;
        }
        MainViewModel viewModel = mViewModel;
        String viewModelVersionApp = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null view model, viewModelVersionApp stays null and the text view is set
                // to no text.
                if (viewModel != null) {
                    // read viewModel.versionApp
                    viewModelVersionApp = viewModel.getVersionApp();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
                // The binding adapter returns without touching the view when the new text equals
                // the current text.
                TextViewBindingAdapter.setText(this.mboundView1, viewModelVersionApp);
        }
    }
}
