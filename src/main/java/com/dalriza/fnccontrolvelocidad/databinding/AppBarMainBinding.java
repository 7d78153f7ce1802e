package com.dalriza.fnccontrolvelocidad.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;

import com.dalriza.fnccontrolvelocidad.R;
import com.dalriza.fnccontrolvelocidad.viewmodel.MainViewModel;

/**
 * Binds the app_bar_main layout to a MainViewModel. It has no expressions of its own: it hands the
 * view model and the lifecycle owner down to the included content_main and runs its bindings. Bit
 * 0x1 marks a new view model and bit 0x2 a full rebind.
 */
public class AppBarMainBinding extends ViewDataBinding {

    /**
     * Three slots in all: 0 is the root, 1 the included content_main binding and 2 the toolbar.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include of content_main is a child of the root (slot 0) and takes slot 1; its root
        // is found by its own tag "layout/content_main_0".
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"content_main"},
            new int[] {1},
            new int[] {R.layout.content_main});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
    }
    // views
    @NonNull
    public final ContentMainBinding contentMain;
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    public final Toolbar toolbar;
    // variables
    @Nullable
    private MainViewModel mViewModel;
    // Dirty flag
    private long mDirtyFlags = -1L;

    public AppBarMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 3 must match the IncludedLayouts size and the highest slot used below, or
        // mapBindings leaves a slot null.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.contentMain = (ContentMainBinding) bindings[1];
        // Registers content_main as a child of this binding, so the two are rebound together.
        setContainedBinding(this.contentMain);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // The root's layout tag is cleared. setRootTag then stores this binding on the view.
        this.mboundView0.setTag(null);
        this.toolbar = (Toolbar) bindings[2];
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment: 0x2 together with the 0x3 mask in executeBindings already
                // covers a pending 0x1.
                mDirtyFlags = 0x2L;
        }
        // The included binding keeps its own dirty flags, so it has to be invalidated separately.
        contentMain.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in content_main counts as pending here too.
        if (contentMain.hasPendingBindings()) {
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
            // OR keeps a pending full rebind (0x2) from being lost.
            mDirtyFlags |= 0x1L;
        }
        // 1 is the viewModel property id, the same one setVariable matches.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // content_main gets the same owner, so its LiveData expressions start and stop with this
        // screen.
        contentMain.setLifecycleOwner(lifecycleOwner);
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
            // The flags are read and cleared under the lock, so a change made while bindings run
            // sets a new flag and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainViewModel viewModel = mViewModel;
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
                // Either bit passes the view model down, a null one included.
                this.contentMain.setViewModel(viewModel);
        }
        // Runs content_main's pending bindings now, inside this pass, rather than on its own later
        // frame.
        executeBindingsOn(contentMain);
    }
}
