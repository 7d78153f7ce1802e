/*
 * Holds typed references to the views of the recyclerview_route_item layout, plus a
 * RoutesListViewModel variable, for one list row. The static inflate and bind methods create it
 * from the layout or from a view already inflated. The constructor resolves each view through the
 * id table below into a fixed slot and stores it in a final field. A dirty-flag word, guarded by
 * the instance lock, records whether a rebind is pending. executeBindings only clears that word,
 * so the views keep whatever the caller sets on them.
 */
package com.dalriza.fnccontrolvelocidad.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalriza.fnccontrolvelocidad.R;
import com.dalriza.fnccontrolvelocidad.viewmodel.RoutesListViewModel;

public class RecyclerviewRouteItemBinding extends ViewDataBinding {

    /**
     * No other layouts are included, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the array mapBindings returns; slot 0 is taken by the root,
     * so the numbers run from 1 to 17.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cardView, 1);
        sViewsWithIds.put(R.id.tvName, 2);
        sViewsWithIds.put(R.id.tvDateTimeStart, 3);
        sViewsWithIds.put(R.id.tvDateTimeEnd, 4);
        sViewsWithIds.put(R.id.tvAlertMode, 5);
        sViewsWithIds.put(R.id.tvAlertMaxSpeed, 6);
        sViewsWithIds.put(R.id.tvAlertSpeedSeparator, 7);
        sViewsWithIds.put(R.id.tvAlertMinSpeedLabel, 8);
        sViewsWithIds.put(R.id.tvAlertMinSpeed, 9);
        sViewsWithIds.put(R.id.tvElapsedTime, 10);
        sViewsWithIds.put(R.id.tvElapsedTimeUnit, 11);
        sViewsWithIds.put(R.id.tvDistance, 12);
        sViewsWithIds.put(R.id.tvDistanceUnit, 13);
        sViewsWithIds.put(R.id.tvAlertsCount, 14);
        sViewsWithIds.put(R.id.tvAlertsCountUnit, 15);
        sViewsWithIds.put(R.id.tvMaxSpeed, 16);
        sViewsWithIds.put(R.id.tvMaxSpeedUnit, 17);
    }
    // views
    @NonNull
    public final CardView cardView;
    // variables
    @Nullable
    private RoutesListViewModel mViewModel;
    /**
     * The root LinearLayout in slot 0 is kept private, and its tag is cleared in the constructor.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvAlertMaxSpeed;
    @NonNull
    public final TextView tvAlertMinSpeed;
    @NonNull
    public final TextView tvAlertMinSpeedLabel;
    @NonNull
    public final TextView tvAlertMode;
    @NonNull
    public final TextView tvAlertSpeedSeparator;
    @NonNull
    public final TextView tvAlertsCount;
    @NonNull
    public final TextView tvAlertsCountUnit;
    @NonNull
    public final TextView tvDateTimeEnd;
    @NonNull
    public final TextView tvDateTimeStart;
    @NonNull
    public final TextView tvDistance;
    @NonNull
    public final TextView tvDistanceUnit;
    @NonNull
    public final TextView tvElapsedTime;
    @NonNull
    public final TextView tvElapsedTimeUnit;
    @NonNull
    public final TextView tvMaxSpeed;
    @NonNull
    public final TextView tvMaxSpeedUnit;
    @NonNull
    public final TextView tvName;
    /**
     * Starts with every bit set, so a binding is pending until the constructor's invalidateAll
     * replaces the value with 0x2.
     */
    private long mDirtyFlags = -1;

    public RecyclerviewRouteItemBinding(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        super(bindingComponent, root, 0);

        // There are 18 slots: the root at 0 plus the 17 ids from sViewsWithIds. Each cast below
        // must match the view type at that id in the layout, or it throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.cardView = (CardView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag held the layout marker checked in bind. Clearing it here and then calling
        // setRootTag attaches this binding to the root in its place.
        this.mboundView0.setTag(null);
        this.tvAlertMaxSpeed = (TextView) bindings[6];
        this.tvAlertMinSpeed = (TextView) bindings[9];
        this.tvAlertMinSpeedLabel = (TextView) bindings[8];
        this.tvAlertMode = (TextView) bindings[5];
        this.tvAlertSpeedSeparator = (TextView) bindings[7];
        this.tvAlertsCount = (TextView) bindings[14];
        this.tvAlertsCountUnit = (TextView) bindings[15];
        this.tvDateTimeEnd = (TextView) bindings[4];
        this.tvDateTimeStart = (TextView) bindings[3];
        this.tvDistance = (TextView) bindings[12];
        this.tvDistanceUnit = (TextView) bindings[13];
        this.tvElapsedTime = (TextView) bindings[10];
        this.tvElapsedTimeUnit = (TextView) bindings[11];
        this.tvMaxSpeed = (TextView) bindings[16];
        this.tvMaxSpeedUnit = (TextView) bindings[17];
        this.tvName = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings report true until executeBindings runs.
            mDirtyFlags = 0x2L;
        }

        // Schedules executeBindings through the base class, after the lock is released.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * Lets generic code set the row's variable by numeric id. It returns false for any id other
     * than 1, so the caller knows the value was not taken.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            // A value of another type throws ClassCastException here, while null is accepted.
            setViewModel((RoutesListViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 observable fields to super, and this method returns false for
        // every change.
        return false;
    }

    public void setViewModel(@Nullable RoutesListViewModel viewModel) {
        // Only stores the reference: no dirty flag is set and no rebind is requested, so the views
        // do not change here.
        this.mViewModel = viewModel;
    }

    @Nullable
    public RoutesListViewModel getViewModel(
    ) {
        return mViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags under the lock lets hasPendingBindings return false
            // afterwards; the views themselves are not written here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static RecyclerviewRouteItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot
    ) {
        // Passes the default component supplied by DataBindingUtil.
        return inflate(
                inflater,
                root,
                attachToRoot,
                DataBindingUtil.getDefaultComponent()
        );
    }

    @NonNull
    public static RecyclerviewRouteItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent
    ) {
        // DataBindingUtil inflates the layout into the given parent and creates the binding for
        // it; the cast relies on that layout mapping to this class.
        return (RecyclerviewRouteItemBinding) DataBindingUtil.inflate(
                inflater,
                R.layout.recyclerview_route_item,
                root,
                attachToRoot,
                bindingComponent
        );
    }

    @NonNull
    public static RecyclerviewRouteItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(
                inflater,
                DataBindingUtil.getDefaultComponent()
        );
    }

    @NonNull
    public static RecyclerviewRouteItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent
    ) {
        // Inflated without a parent, so the root gets no layout params from a container; bind then
        // checks it and wraps it.
        final View view = inflater.inflate(
                R.layout.recyclerview_route_item,
                null,
                false
        );

        return bind(view, bindingComponent);
    }

    @NonNull
    public static RecyclerviewRouteItemBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecyclerviewRouteItemBinding bind(
            @NonNull View root,
            @Nullable DataBindingComponent bindingComponent
    ) {
        // The root tag must equal this marker string exactly. An untagged view, or one from
        // another layout, throws here before the constructor's casts run.
        if (!"layout/recyclerview_route_item_0".equals(root.getTag())) {
            throw new RuntimeException(
                    "view tag isn't correct on view:" + root.getTag()
            );
        }

        return new RecyclerviewRouteItemBinding(bindingComponent, root);
    }
}
