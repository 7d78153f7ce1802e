/*
 * Keeps the views of the main speed screen in step with a MainViewModel and sends their clicks
 * back to it. The constructor maps the inflated view tree into view fields and nine click
 * callbacks, then marks everything dirty. After that, setViewModel or any observed LiveData change
 * ORs a bit into mDirtyFlags and asks for a rebind. executeBindings takes and clears those bits
 * under the object lock. It reads only the LiveData whose bits are set, moves their observers,
 * works out texts, colours, drawables and visibility, and writes them to the views. Clicks reach
 * _internalCallbackOnClick with a callback id and call the current view model. The static inflate
 * and bind methods build instances.
 */
package com.dalriza.fnccontrolvelocidad.databinding;

import android.arch.lifecycle.LiveData;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalriza.fnccontrolvelocidad.R;
import com.dalriza.fnccontrolvelocidad.utils.DynamicUtil;
import com.dalriza.fnccontrolvelocidad.viewmodel.MainViewModel;

import pl.pawelkleczkowski.customgauge.CustomGauge;

/**
 * Each bit of mDirtyFlags up to 0x40000 has one meaning. Bits 0x1 to 0x10000 are the seventeen
 * LiveData fields, in the order of onFieldChange's cases 0 to 16. 0x20000 is the view model
 * variable and 0x40000 is a full invalidation. Each field's update mask joins its own bit with the
 * two shared ones. For example, alertMode is local field 15 with bit 0x8000, so its mask is
 * 0x8000|0x20000|0x40000 = 0x68000. It is therefore refreshed when it changes, when the view model
 * is replaced, and on a full pass.
 */
public class ContentMainBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * Null because the layout has no included binding layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that are exposed as fields but have no bound expression are found by resource id
        // and stored at slots 20 to 28 of the bindings array. The lower slots hold the views that
        // carry bound expressions, with the root at slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutDialGauge, 20);
        sViewsWithIds.put(R.id.imgDialSpeed, 21);
        sViewsWithIds.put(R.id.gauge, 22);
        sViewsWithIds.put(R.id.tvGaugeTextStart, 23);
        sViewsWithIds.put(R.id.tvMaxSpeedTitle, 24);
        sViewsWithIds.put(R.id.tvAlertsCountTitle, 25);
        sViewsWithIds.put(R.id.tvDistanceTitle, 26);
        sViewsWithIds.put(R.id.tvElapsedTimeTitle, 27);
        sViewsWithIds.put(R.id.btnRoutesList, 28);
    }
    // views
    @NonNull
    public final Button btnAlertStatus;
    @NonNull
    public final Button btnMaxSpeedAlert1;
    @NonNull
    public final Button btnMaxSpeedAlert2;
    @NonNull
    public final Button btnMaxSpeedAlertMode;
    @NonNull
    public final Button btnRangeSpeedAlert1;
    @NonNull
    public final Button btnRangeSpeedAlert2;
    @NonNull
    public final Button btnRangeSpeedAlertMode;
    @NonNull
    public final Button btnResetInfo;
    @NonNull
    public final Button btnRoutesList;
    @NonNull
    public final Button btnStartStop;
    @NonNull
    public final CustomGauge gauge;
    @NonNull
    public final ImageView imgDialSpeed;
    @NonNull
    public final RelativeLayout layoutDialGauge;
    @NonNull
    public final LinearLayout layoutMaxAlertButtons;
    @NonNull
    public final LinearLayout layoutRangeAlertButtons;
    /**
     * The root LinearLayout from slot 0. It is held privately, and its tag is cleared after
     * mapping like the other bound views.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvAlertsCount;
    @NonNull
    public final TextView tvAlertsCountTitle;
    @NonNull
    public final TextView tvCurrentSpeed;
    @NonNull
    public final TextView tvDistance;
    @NonNull
    public final TextView tvDistanceTitle;
    @NonNull
    public final TextView tvElapsedTime;
    @NonNull
    public final TextView tvElapsedTimeTitle;
    @NonNull
    public final TextView tvGaugeTextEnd;
    @NonNull
    public final TextView tvGaugeTextMiddle;
    @NonNull
    public final TextView tvGaugeTextStart;
    @NonNull
    public final TextView tvMaxSpeed;
    @NonNull
    public final TextView tvMaxSpeedTitle;
    @NonNull
    public final TextView tvSpeedUnit;
    // variables
    @Nullable
    private MainViewModel mViewModel;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    /**
     * Each callback field wraps this binding with a fixed id from 1 to 9. _internalCallbackOnClick
     * uses that id to choose which view model call a click makes.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // Dirty flag
    private long mDirtyFlags = -1L;

    /**
     * The 17 passed to the base class is the number of observable local fields, matching cases 0
     * to 16 of onFieldChange and the ids given to updateLiveDataRegistration. The 29 passed to
     * mapBindings is the size of the bindings array, slots 0 to 28, so the index casts below
     * depend on that layout.
     */
    public ContentMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 17);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds);
        this.btnAlertStatus = (Button) bindings[5];
        // Views taken from slots 0 to 19 have their tag cleared once mapped. The views at slots 20
        // to 28, found by id, are left as they are.
        this.btnAlertStatus.setTag(null);
        this.btnMaxSpeedAlert1 = (Button) bindings[15];
        this.btnMaxSpeedAlert1.setTag(null);
        this.btnMaxSpeedAlert2 = (Button) bindings[16];
        this.btnMaxSpeedAlert2.setTag(null);
        this.btnMaxSpeedAlertMode = (Button) bindings[12];
        this.btnMaxSpeedAlertMode.setTag(null);
        this.btnRangeSpeedAlert1 = (Button) bindings[18];
        this.btnRangeSpeedAlert1.setTag(null);
        this.btnRangeSpeedAlert2 = (Button) bindings[19];
        this.btnRangeSpeedAlert2.setTag(null);
        this.btnRangeSpeedAlertMode = (Button) bindings[13];
        this.btnRangeSpeedAlertMode.setTag(null);
        this.btnResetInfo = (Button) bindings[11];
        this.btnResetInfo.setTag(null);
        this.btnRoutesList = (Button) bindings[28];
        this.btnStartStop = (Button) bindings[10];
        this.btnStartStop.setTag(null);
        this.gauge = (CustomGauge) bindings[22];
        this.imgDialSpeed = (ImageView) bindings[21];
        this.layoutDialGauge = (RelativeLayout) bindings[20];
        this.layoutMaxAlertButtons = (LinearLayout) bindings[14];
        this.layoutMaxAlertButtons.setTag(null);
        this.layoutRangeAlertButtons = (LinearLayout) bindings[17];
        this.layoutRangeAlertButtons.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAlertsCount = (TextView) bindings[7];
        this.tvAlertsCount.setTag(null);
        this.tvAlertsCountTitle = (TextView) bindings[25];
        this.tvCurrentSpeed = (TextView) bindings[1];
        this.tvCurrentSpeed.setTag(null);
        this.tvDistance = (TextView) bindings[8];
        this.tvDistance.setTag(null);
        this.tvDistanceTitle = (TextView) bindings[26];
        this.tvElapsedTime = (TextView) bindings[9];
        this.tvElapsedTime.setTag(null);
        this.tvElapsedTimeTitle = (TextView) bindings[27];
        this.tvGaugeTextEnd = (TextView) bindings[4];
        this.tvGaugeTextEnd.setTag(null);
        this.tvGaugeTextMiddle = (TextView) bindings[3];
        this.tvGaugeTextMiddle.setTag(null);
        this.tvGaugeTextStart = (TextView) bindings[23];
        this.tvMaxSpeed = (TextView) bindings[6];
        this.tvMaxSpeed.setTag(null);
        this.tvMaxSpeedTitle = (TextView) bindings[24];
        this.tvSpeedUnit = (TextView) bindings[2];
        this.tvSpeedUnit.setTag(null);
        // Stores this binding on the root view so the binding can be found from that view later.
        setRootTag(root);
        // listeners
        mCallback9 = new android.databinding.generated.callback.OnClickListener(this, 9);
        mCallback8 = new android.databinding.generated.callback.OnClickListener(this, 8);
        mCallback7 = new android.databinding.generated.callback.OnClickListener(this, 7);
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback6 = new android.databinding.generated.callback.OnClickListener(this, 6);
        mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 5);
        mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        // Sets the full-invalidation bit and requests a rebind. The first pass therefore attaches
        // the listeners and writes every bound view even before any view model is set.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x40000 instead of ORing. Every update mask in executeBindings
     * includes that bit, so it alone selects every group and any earlier bits would add nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40000L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is waiting. Only executeBindings clears the bits, and the lock
     * pairs with the writers in the change handlers and setViewModel.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 1, the view model slot. A value of another type fails the cast with
     * a ClassCastException. Any other id returns false, so a caller can tell this layout has no
     * such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Storing the reference does not update views by itself. The 0x20000 bit makes the next
     * executeBindings re-read all seventeen LiveData of the new model and move each observer
     * registration to them. When null is passed, those registrations are removed and the text
     * views receive null on the next pass.
     */
    public void setViewModel(@Nullable MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        // Tells observers of this binding that property 1 changed, and only then schedules the
        // rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Returns the model last passed to setViewModel, which is null until one is set.
     */
    @Nullable
    public MainViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Called when a LiveData registered under localFieldId reports a change. The id picks both the
     * cast and the handler, so it must equal the id passed to updateLiveDataRegistration for that
     * LiveData in executeBindings. A true result means a dirty bit was set and a rebind should
     * follow. An unknown id returns false and changes nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMaxSpeed((LiveData<SpannableString>) object, fieldId);
            case 1 :
                return onChangeViewModelButtonTextMaxAlert1((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelSpeedUnit((LiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelButtonTextMaxAlert2((LiveData<String>) object, fieldId);
            case 4 :
                return onChangeViewModelServiceStatus((LiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelDistance((LiveData<SpannableString>) object, fieldId);
            case 6 :
                return onChangeViewModelAlertStatus((LiveData<Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelPermissionCheck((LiveData<Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelButtonRangeSelected((LiveData<Integer>) object, fieldId);
            case 9 :
                return onChangeViewModelButtonTextRangeAlert2((LiveData<String>) object, fieldId);
            case 10 :
                return onChangeViewModelButtonTextRangeAlert1((LiveData<String>) object, fieldId);
            case 11 :
                return onChangeViewModelButtonMaxSelected((LiveData<Integer>) object, fieldId);
            case 12 :
                return onChangeViewModelAlertsCount((LiveData<String>) object, fieldId);
            case 13 :
                return onChangeViewModelIsAlertSpeed((LiveData<Boolean>) object, fieldId);
            case 14 :
                return onChangeViewModelUnitInMiles((LiveData<Boolean>) object, fieldId);
            case 15 :
                return onChangeViewModelAlertMode((LiveData<Integer>) object, fieldId);
            case 16 :
                return onChangeViewModelElapsedTime((LiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Marks bit 0x1 for maxSpeed. Only fieldId 0, the whole-value change a LiveData reports,
     * counts. Any other fieldId leaves the flags untouched and returns false, so no rebind is
     * requested.
     */
    private boolean onChangeViewModelMaxSpeed(LiveData<SpannableString> ViewModelMaxSpeed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2, the text of max-speed alert button 1, under the same fieldId 0 rule.
     */
    private boolean onChangeViewModelButtonTextMaxAlert1(LiveData<String> ViewModelButtonTextMaxAlert1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4, the speed unit text shown next to the current speed.
     */
    private boolean onChangeViewModelSpeedUnit(LiveData<String> ViewModelSpeedUnit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8, the text of max-speed alert button 2.
     */
    private boolean onChangeViewModelButtonTextMaxAlert2(LiveData<String> ViewModelButtonTextMaxAlert2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10, the service status that decides the start/stop button's look.
     */
    private boolean onChangeViewModelServiceStatus(LiveData<Boolean> ViewModelServiceStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20, the distance text, held as a SpannableString.
     */
    private boolean onChangeViewModelDistance(LiveData<SpannableString> ViewModelDistance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40, the alert status that picks the bell drawable.
     */
    private boolean onChangeViewModelAlertStatus(LiveData<Boolean> ViewModelAlertStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80, the permission check that enables or disables the start/stop button.
     */
    private boolean onChangeViewModelPermissionCheck(LiveData<Boolean> ViewModelPermissionCheck, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100, the selected range alert button index.
     */
    private boolean onChangeViewModelButtonRangeSelected(LiveData<Integer> ViewModelButtonRangeSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200, the text of range alert button 2.
     */
    private boolean onChangeViewModelButtonTextRangeAlert2(LiveData<String> ViewModelButtonTextRangeAlert2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400, the text of range alert button 1.
     */
    private boolean onChangeViewModelButtonTextRangeAlert1(LiveData<String> ViewModelButtonTextRangeAlert1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800, the selected max-speed alert button index.
     */
    private boolean onChangeViewModelButtonMaxSelected(LiveData<Integer> ViewModelButtonMaxSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000, the alerts count text.
     */
    private boolean onChangeViewModelAlertsCount(LiveData<String> ViewModelAlertsCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000, the flag that colours the current speed.
     */
    private boolean onChangeViewModelIsAlertSpeed(LiveData<Boolean> ViewModelIsAlertSpeed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000, the unit flag that chooses the gauge label pair.
     */
    private boolean onChangeViewModelUnitInMiles(LiveData<Boolean> ViewModelUnitInMiles, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000, the alert mode that switches between the two alert tabs and their button rows.
     */
    private boolean onChangeViewModelAlertMode(LiveData<Integer> ViewModelAlertMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10000, the elapsed time text, the last of the seventeen field bits.
     */
    private boolean onChangeViewModelElapsedTime(LiveData<String> ViewModelElapsedTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two halves. The first computes values only for the groups whose mask meets the
     * snapshot. The second writes each group to its views under the same mask. A skipped group
     * keeps its default locals, but those defaults never reach a view, because the write step
     * tests the same mask.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags under the lock. A LiveData change that arrives during this
        // pass then sets a new bit and is handled by a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so every group in this pass works from the same model reference.
        MainViewModel viewModel = mViewModel;
        SpannableString viewModelMaxSpeedGetValue = null;
        String viewModelButtonTextMaxAlert1GetValue = null;
        String viewModelSpeedUnitGetValue = null;
        String viewModelButtonTextMaxAlert2GetValue = null;
        Drawable btnStartStopBackground = null;
        String btnStartStopText = null;
        SpannableString viewModelDistanceGetValue = null;
        Drawable btnAlertStatusBackground = null;
        boolean viewModelPermissionCheck = false;
        int btnRangeSpeedAlert1TextColor = 0;
        Drawable btnRangeSpeedAlert1Background = null;
        int btnRangeSpeedAlert2TextColor = 0;
        Drawable btnRangeSpeedAlert2Background = null;
        String viewModelButtonTextRangeAlert2GetValue = null;
        String viewModelButtonTextRangeAlert1GetValue = null;
        int btnMaxSpeedAlert1TextColor = 0;
        Drawable btnMaxSpeedAlert1Background = null;
        int btnMaxSpeedAlert2TextColor = 0;
        Drawable btnMaxSpeedAlert2Background = null;
        String viewModelAlertsCountGetValue = null;
        int tvCurrentSpeedTextColor = 0;
        String tvGaugeTextEndText = null;
        String tvGaugeTextMiddleText = null;
        int btnMaxSpeedAlertModeTextColor = 0;
        Drawable btnMaxSpeedAlertModeBackground = null;
        int btnRangeSpeedAlertModeTextColor = 0;
        Drawable btnRangeSpeedAlertModeBackground = null;
        int layoutMaxAlertButtonsVisibility = 0;
        int layoutRangeAlertButtonsVisibility = 0;
        String viewModelElapsedTimeGetValue = null;

        // 0x7ffff is the union of all nineteen bits, so when none is set nothing is read and only
        // the write checks below run.
        if ((dirtyFlags & 0x7ffffL) != 0L) {

                // maxSpeed group, mask 0x60001: its own bit 0x1 plus the view model and
                // full-invalidation bits.
                if ((dirtyFlags & 0x60001L) != 0) {
                        LiveData<SpannableString> maxSpeedLiveData = null;
                        if (viewModel != null) {
                                // read ViewModel.maxSpeed
                                maxSpeedLiveData = viewModel.getMaxSpeed();
                        }
                        // Registering under id 0 moves the observer to this LiveData. If there is
                        // no model, or its getter returned null, the earlier registration is
                        // dropped and the text stays null.
                        updateLiveDataRegistration(0, maxSpeedLiveData);


                        // getValue can still return null before the LiveData holds a value; the
                        // later setText then receives null.
                        if (maxSpeedLiveData != null) {
                                // read ViewModel.maxSpeed.getValue()
                                viewModelMaxSpeedGetValue = maxSpeedLiveData.getValue();
                        }
                }
                // Text for max alert button 1, observed under id 1. It is read only when bit 0x2
                // or a shared bit is set.
                if ((dirtyFlags & 0x60002L) != 0) {
                        LiveData<String> viewModelButtonTextMaxAlert1 = null;
                        if (viewModel != null) {
                                // read ViewModel.buttonTextMaxAlert1
                                viewModelButtonTextMaxAlert1 = viewModel.getButtonTextMaxAlert1();
                        }
                        updateLiveDataRegistration(1, viewModelButtonTextMaxAlert1);


                        if (viewModelButtonTextMaxAlert1 != null) {
                                // read ViewModel.buttonTextMaxAlert1.getValue()
                                viewModelButtonTextMaxAlert1GetValue = viewModelButtonTextMaxAlert1.getValue();
                        }
                }
                // Speed unit text, observed under id 2 with mask 0x60004.
                if ((dirtyFlags & 0x60004L) != 0) {
                        LiveData<String> viewModelSpeedUnit = null;
                        if (viewModel != null) {
                                // read ViewModel.speedUnit
                                viewModelSpeedUnit = viewModel.getSpeedUnit();
                        }
                        updateLiveDataRegistration(2, viewModelSpeedUnit);


                        if (viewModelSpeedUnit != null) {
                                // read ViewModel.speedUnit.getValue()
                                viewModelSpeedUnitGetValue = viewModelSpeedUnit.getValue();
                        }
                }
                // Text for max alert button 2, observed under id 3 with mask 0x60008.
                if ((dirtyFlags & 0x60008L) != 0) {
                        LiveData<String> viewModelButtonTextMaxAlert2 = null;
                        if (viewModel != null) {
                                // read ViewModel.buttonTextMaxAlert2
                                viewModelButtonTextMaxAlert2 = viewModel.getButtonTextMaxAlert2();
                        }
                        updateLiveDataRegistration(3, viewModelButtonTextMaxAlert2);


                        if (viewModelButtonTextMaxAlert2 != null) {
                                // read ViewModel.buttonTextMaxAlert2.getValue()
                                viewModelButtonTextMaxAlert2GetValue = viewModelButtonTextMaxAlert2.getValue();
                        }
                }
                // Service status group, id 4. When the status unboxes to true, the start/stop
                // button gets the stop drawable and the "on" string. Otherwise it gets the start
                // drawable and the "off" string.
                if ((dirtyFlags & 0x60010L) != 0) {
                        LiveData<Boolean> serviceStatusLiveData = null;
                        if (viewModel != null) {
                                // read ViewModel.serviceStatus
                                serviceStatusLiveData = viewModel.getServiceStatus();
                        }
                        updateLiveDataRegistration(4, serviceStatusLiveData);


                        // read safeUnbox(ViewModel.serviceStatus.getValue())
                        boolean serviceStatusOn = DynamicUtil.safeUnbox(serviceStatusLiveData != null ? serviceStatusLiveData.getValue() : null);
                if((dirtyFlags & 0x60010L) != 0) {
                    if(serviceStatusOn) {
                            dirtyFlags |= 0x10000000L;
                            dirtyFlags |= 0x4000000000L;
                    } else {
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x2000000000L;
                    }
                }
                // The drawable and the string are both looked up through btnStartStop's own
                // resources, so they follow that view's context.
                btnStartStopBackground = getDrawableFromResource(btnStartStop, serviceStatusOn?R.drawable.button_stop:R.drawable.button_start);
                btnStartStopText = btnStartStop.getResources().getString(serviceStatusOn?R.string.button_start_text_on:R.string.button_start_text_off);
        }
        // Distance group, id 5. The SpannableString is passed on unchanged, so any spans set by
        // the model reach tvDistance.
        if ((dirtyFlags & 0x60020L) != 0) {
                LiveData<SpannableString> viewModelDistance = null;
                if (viewModel != null) {
                        // read ViewModel.distance
                        viewModelDistance = viewModel.getDistance();
                }
                updateLiveDataRegistration(5, viewModelDistance);


                if (viewModelDistance != null) {
                        // read ViewModel.distance.getValue()
                        viewModelDistanceGetValue = viewModelDistance.getValue();
                }
        }
        // Alert status group, id 6. A true value selects the bell-on drawable and a false value
        // selects the bell-off drawable, both for btnAlertStatus.
        if ((dirtyFlags & 0x60040L) != 0) {
                LiveData<Boolean> alertStatusLiveData = null;
                if (viewModel != null) {
                        // read ViewModel.alertStatus
                        alertStatusLiveData = viewModel.getAlertStatus();
                }
                updateLiveDataRegistration(6, alertStatusLiveData);


                // read safeUnbox(ViewModel.alertStatus.getValue())
                boolean alertStatusOn = DynamicUtil.safeUnbox(alertStatusLiveData != null ? alertStatusLiveData.getValue() : null);
        if((dirtyFlags & 0x60040L) != 0) {
            if(alertStatusOn) {
                    dirtyFlags |= 0x10000000000L;
            } else {
                    dirtyFlags |= 0x8000000000L;
            }
        }
        btnAlertStatusBackground = getDrawableFromResource(btnAlertStatus, alertStatusOn?R.drawable.ic_bell_on_with_ripple:R.drawable.ic_bell_off_with_ripple);
        }
        // Permission check group, id 7. The unboxed value is written directly to btnStartStop's
        // enabled state, separately from the look chosen by the service status group.
        if ((dirtyFlags & 0x60080L) != 0) {
                LiveData<Boolean> permissionCheckLiveData = null;
                if (viewModel != null) {
                        // read ViewModel.permissionCheck
                        permissionCheckLiveData = viewModel.getPermissionCheck();
                }
                updateLiveDataRegistration(7, permissionCheckLiveData);


                // read safeUnbox(ViewModel.permissionCheck.getValue())
                viewModelPermissionCheck = DynamicUtil.safeUnbox(permissionCheckLiveData != null ? permissionCheckLiveData.getValue() : null);
        if((dirtyFlags & 0x60080L) != 0) {
            if(viewModelPermissionCheck) {
                    dirtyFlags |= 0x400000000L;
            } else {
                    dirtyFlags |= 0x200000000L;
            }
        }
        }
        // Range selection group, id 8. Button 1 is highlighted for index 0 and button 2 for index
        // 1. Any other index, for example 2, leaves both with the inactive circle and the tertiary
        // text colour.
        if ((dirtyFlags & 0x60100L) != 0) {
                LiveData<Integer> buttonRangeSelectedLiveData = null;
                if (viewModel != null) {
                        // read ViewModel.buttonRangeSelected
                        buttonRangeSelectedLiveData = viewModel.getButtonRangeSelected();
                }
                updateLiveDataRegistration(8, buttonRangeSelectedLiveData);


                // read safeUnbox(ViewModel.buttonRangeSelected.getValue())
                int buttonRangeSelectedValue = DynamicUtil.safeUnbox(buttonRangeSelectedLiveData != null ? buttonRangeSelectedLiveData.getValue() : null);
                // read ViewModel.buttonRangeSelected.getValue() == 1
                boolean viewModelButtonRangeSelectedInt1 = (buttonRangeSelectedValue) == (1);
                // read ViewModel.buttonRangeSelected.getValue() == 0
                boolean viewModelButtonRangeSelectedInt0 = (buttonRangeSelectedValue) == (0);
        if((dirtyFlags & 0x60100L) != 0) {
            if(viewModelButtonRangeSelectedInt1) {
                    dirtyFlags |= 0x100000L;
                    dirtyFlags |= 0x400000000000000L;
            } else {
                    dirtyFlags |= 0x80000L;
                    dirtyFlags |= 0x200000000000000L;
            }
        }
        if((dirtyFlags & 0x60100L) != 0) {
            if(viewModelButtonRangeSelectedInt0) {
                    dirtyFlags |= 0x1000000L;
                    dirtyFlags |= 0x400000000000L;
            } else {
                    dirtyFlags |= 0x800000L;
                    dirtyFlags |= 0x200000000000L;
            }
        }
        // Highlighting means two changes together: the active circle drawable and the primary text
        // colour. Without highlighting, each button gets the inactive circle and the tertiary
        // colour.
        btnRangeSpeedAlert2TextColor = getColorFromResource(btnRangeSpeedAlert2, viewModelButtonRangeSelectedInt1?R.color.colorTextPrimary:R.color.colorTextTertiary);
        btnRangeSpeedAlert2Background = getDrawableFromResource(btnRangeSpeedAlert2, viewModelButtonRangeSelectedInt1?R.drawable.button_circle_active:R.drawable.button_circle_inactive);
        btnRangeSpeedAlert1Background = getDrawableFromResource(btnRangeSpeedAlert1, viewModelButtonRangeSelectedInt0?R.drawable.button_circle_active:R.drawable.button_circle_inactive);
        btnRangeSpeedAlert1TextColor = getColorFromResource(btnRangeSpeedAlert1, viewModelButtonRangeSelectedInt0?R.color.colorTextPrimary:R.color.colorTextTertiary);
        }
        // Text for range alert button 2, observed under id 9 with mask 0x60200.
        if ((dirtyFlags & 0x60200L) != 0) {
                LiveData<String> viewModelButtonTextRangeAlert2 = null;
                if (viewModel != null) {
                        // read ViewModel.buttonTextRangeAlert2
                        viewModelButtonTextRangeAlert2 = viewModel.getButtonTextRangeAlert2();
                }
                updateLiveDataRegistration(9, viewModelButtonTextRangeAlert2);


                if (viewModelButtonTextRangeAlert2 != null) {
                        // read ViewModel.buttonTextRangeAlert2.getValue()
                        viewModelButtonTextRangeAlert2GetValue = viewModelButtonTextRangeAlert2.getValue();
                }
        }
        // Text for range alert button 1, observed under id 10 with mask 0x60400.
        if ((dirtyFlags & 0x60400L) != 0) {
                LiveData<String> viewModelButtonTextRangeAlert1 = null;
                if (viewModel != null) {
                        // read ViewModel.buttonTextRangeAlert1
                        viewModelButtonTextRangeAlert1 = viewModel.getButtonTextRangeAlert1();
                }
                updateLiveDataRegistration(10, viewModelButtonTextRangeAlert1);


                if (viewModelButtonTextRangeAlert1 != null) {
                        // read ViewModel.buttonTextRangeAlert1.getValue()
                        viewModelButtonTextRangeAlert1GetValue = viewModelButtonTextRangeAlert1.getValue();
                }
        }
        // Max-speed selection group, id 11, using the same rule as the range group. Index 0
        // highlights button 1, index 1 highlights button 2, and any other value highlights
        // neither.
        if ((dirtyFlags & 0x60800L) != 0) {
                LiveData<Integer> maxSpeedButtonSelection = null;
                if (viewModel != null) {
                        // read ViewModel.buttonMaxSelected
                        maxSpeedButtonSelection = viewModel.getButtonMaxSelected();
                }
                updateLiveDataRegistration(11, maxSpeedButtonSelection);


                // read safeUnbox(ViewModel.buttonMaxSelected.getValue())
                int maxstatus = DynamicUtil.safeUnbox(maxSpeedButtonSelection != null ? maxSpeedButtonSelection.getValue() : null);
                // read ViewModel.buttonMaxSelected.getValue() == 0
                boolean viewModelButtonMaxSelectedInt0 = (maxstatus) == (0);
                // read ViewModel.buttonMaxSelected.getValue() == 1
                boolean viewModelButtonMaxSelectedInt1 = (maxstatus) == (1);
        if((dirtyFlags & 0x60800L) != 0) {
            if(viewModelButtonMaxSelectedInt0) {
                    dirtyFlags |= 0x400000L;
                    dirtyFlags |= 0x100000000000L;
            } else {
                    dirtyFlags |= 0x200000L;
                    dirtyFlags |= 0x80000000000L;
            }
        }
        if((dirtyFlags & 0x60800L) != 0) {
            if(viewModelButtonMaxSelectedInt1) {
                    dirtyFlags |= 0x4000000000000L;
                    dirtyFlags |= 0x100000000000000L;
            } else {
                    dirtyFlags |= 0x2000000000000L;
                    dirtyFlags |= 0x80000000000000L;
            }
        }
        // Each button's background and text colour come from the same comparison, so the two
        // always agree for that button.
        btnMaxSpeedAlert1Background = getDrawableFromResource(btnMaxSpeedAlert1, viewModelButtonMaxSelectedInt0?R.drawable.button_circle_active:R.drawable.button_circle_inactive);
        btnMaxSpeedAlert1TextColor = getColorFromResource(btnMaxSpeedAlert1, viewModelButtonMaxSelectedInt0?R.color.colorTextPrimary:R.color.colorTextTertiary);
        btnMaxSpeedAlert2Background = getDrawableFromResource(btnMaxSpeedAlert2, viewModelButtonMaxSelectedInt1?R.drawable.button_circle_active:R.drawable.button_circle_inactive);
        btnMaxSpeedAlert2TextColor = getColorFromResource(btnMaxSpeedAlert2, viewModelButtonMaxSelectedInt1?R.color.colorTextPrimary:R.color.colorTextTertiary);
        }
        // Alerts count group, id 12. The count arrives as a String and is shown as given.
        if ((dirtyFlags & 0x61000L) != 0) {
                LiveData<String> alertsCount = null;
                if (viewModel != null) {
                        // read ViewModel.alertsCount
                        alertsCount = viewModel.getAlertsCount();
                }
                updateLiveDataRegistration(12, alertsCount);


                if (alertsCount != null) {
                        // read ViewModel.alertsCount.getValue()
                        viewModelAlertsCountGetValue = alertsCount.getValue();
                }
        }
        // Current speed colour group, id 13. A true value turns tvCurrentSpeed red and a false
        // value turns it white.
        if ((dirtyFlags & 0x62000L) != 0) {
                LiveData<Boolean> alertSpeed = null;
                if (viewModel != null) {
                        // read ViewModel.isAlertSpeed
                        alertSpeed = viewModel.getIsAlertSpeed();
                }
                updateLiveDataRegistration(13, alertSpeed);


                // read safeUnbox(ViewModel.isAlertSpeed.getValue())
                boolean viewModelIsAlertSpeedGetValue = DynamicUtil.safeUnbox(alertSpeed != null ? alertSpeed.getValue() : null);
        if((dirtyFlags & 0x62000L) != 0) {
            if(viewModelIsAlertSpeedGetValue) {
                    dirtyFlags |= 0x10000000000000L;
            } else {
                    dirtyFlags |= 0x8000000000000L;
            }
        }
        tvCurrentSpeedTextColor = getColorFromResource(tvCurrentSpeed, viewModelIsAlertSpeedGetValue?R.color.md_red_700:R.color.colorWhite);
        }
        // Unit group, id 14. The unboxed flag chooses which of two fixed label pairs is written to
        // the middle and end gauge texts. The start label is not bound.
        if ((dirtyFlags & 0x64000L) != 0) {
                LiveData<Boolean> unitInMilesLiveData = null;
                if (viewModel != null) {
                        // read ViewModel.unitInMiles
                        unitInMilesLiveData = viewModel.getUnitInMiles();
                }
                updateLiveDataRegistration(14, unitInMilesLiveData);


                // read safeUnbox(ViewModel.unitInMiles.getValue())
                boolean viewModelUnitInMilesValue = DynamicUtil.safeUnbox(unitInMilesLiveData != null ? unitInMilesLiveData.getValue() : null);
        if((dirtyFlags & 0x64000L) != 0) {
            if(viewModelUnitInMilesValue) {
                    dirtyFlags |= 0x40000000L;
                    dirtyFlags |= 0x1000000000L;
            } else {
                    dirtyFlags |= 0x20000000L;
                    dirtyFlags |= 0x800000000L;
            }
        }

                // read ViewModel.unitInMiles ? "112" : "180"
                tvGaugeTextEndText = viewModelUnitInMilesValue ? "112" : "180";
                // read ViewModel.unitInMiles ? "56" : "90"
                tvGaugeTextMiddleText = viewModelUnitInMilesValue ? "56" : "90";
        }
        // Alert mode group, id 15. It uses ViewDataBinding.safeUnbox, which gives 0 for a null
        // Integer, so a missing mode counts as mode 0. Mode 0 shows the max-speed buttons, hides
        // the range buttons, and gives the max tab the active underline and primary text. Any
        // non-zero mode, for example 1, reverses all six of these values.
        if ((dirtyFlags & 0x68000L) != 0) {
                LiveData<Integer> viewModelAlertMode = null;
                if (viewModel != null) {
                        // read ViewModel.alertMode
                        viewModelAlertMode = viewModel.getAlertMode();
                }
                updateLiveDataRegistration(15, viewModelAlertMode);


                // read ViewModel.alertMode.getValue() == 0
                boolean viewModelAlertModeInt0 = ViewDataBinding.safeUnbox(viewModelAlertMode != null ? viewModelAlertMode.getValue() : null) == 0;
        if((dirtyFlags & 0x68000L) != 0) {
            if(viewModelAlertModeInt0) {
                    dirtyFlags |= 0x4000000L;
                    dirtyFlags |= 0x100000000L;
                    dirtyFlags |= 0x40000000000L;
                    dirtyFlags |= 0x1000000000000L;
                    dirtyFlags |= 0x40000000000000L;
                    dirtyFlags |= 0x1000000000000000L;
            } else {
                    dirtyFlags |= 0x2000000L;
                    dirtyFlags |= 0x80000000L;
                    dirtyFlags |= 0x20000000000L;
                    dirtyFlags |= 0x800000000000L;
                    dirtyFlags |= 0x20000000000000L;
                    dirtyFlags |= 0x800000000000000L;
            }
        }
        // The two tabs always take opposite drawables and colours, and exactly one button row is
        // VISIBLE while the other is GONE.
        btnRangeSpeedAlertModeTextColor = getColorFromResource(btnRangeSpeedAlertMode, viewModelAlertModeInt0?R.color.colorTextTertiary:R.color.colorTextPrimary);
        btnRangeSpeedAlertModeBackground = getDrawableFromResource(btnRangeSpeedAlertMode, viewModelAlertModeInt0?R.drawable.button_line_bottom_inactive:R.drawable.button_line_bottom_active);
        btnMaxSpeedAlertModeTextColor = getColorFromResource(btnMaxSpeedAlertMode, viewModelAlertModeInt0?R.color.colorTextPrimary:R.color.colorTextTertiary);
        layoutRangeAlertButtonsVisibility = viewModelAlertModeInt0?View.GONE:View.VISIBLE;
        btnMaxSpeedAlertModeBackground = getDrawableFromResource(btnMaxSpeedAlertMode, viewModelAlertModeInt0?R.drawable.button_line_bottom_active:R.drawable.button_line_bottom_inactive);
        layoutMaxAlertButtonsVisibility = viewModelAlertModeInt0?View.VISIBLE:View.GONE;
        }
        // Elapsed time group, id 16. Its mask is 0x70000, which is 0x10000 joined with the two
        // shared bits.
        if ((dirtyFlags & 0x70000L) != 0) {
                LiveData<String> elapsedTime = null;
                if (viewModel != null) {
                        // read ViewModel.elapsedTime
                        elapsedTime = viewModel.getElapsedTime();
                }
                updateLiveDataRegistration(16, elapsedTime);


                if (elapsedTime != null) {
                        // read ViewModel.elapsedTime.getValue()
                        viewModelElapsedTimeGetValue = elapsedTime.getValue();
                }
        }
        }

        // Listeners are attached only on a full invalidation; setViewModel does not set 0x40000.
        // The callbacks read mViewModel when a click happens, so they keep working after the model
        // is replaced.
        if ((dirtyFlags & 0x40000L) != 0) {
                this.btnAlertStatus.setOnClickListener(mCallback1);
                this.btnMaxSpeedAlert1.setOnClickListener(mCallback6);
                this.btnMaxSpeedAlert2.setOnClickListener(mCallback7);
                this.btnMaxSpeedAlertMode.setOnClickListener(mCallback4);
                this.btnRangeSpeedAlert1.setOnClickListener(mCallback8);
                this.btnRangeSpeedAlert2.setOnClickListener(mCallback9);
                this.btnRangeSpeedAlertMode.setOnClickListener(mCallback5);
                this.btnResetInfo.setOnClickListener(mCallback3);
                this.btnStartStop.setOnClickListener(mCallback2);
        }
        // Each write block below uses the same mask as the block that computed its values, so a
        // view is written only when its inputs were read in this pass.
        if ((dirtyFlags & 0x60040L) != 0) {
                ViewBindingAdapter.setBackground(this.btnAlertStatus, btnAlertStatusBackground);
        }
        // Both max-speed buttons are restyled together, because one selection value decides the
        // colour and background of both.
        if ((dirtyFlags & 0x60800L) != 0) {
                this.btnMaxSpeedAlert1.setTextColor(btnMaxSpeedAlert1TextColor);
                ViewBindingAdapter.setBackground(this.btnMaxSpeedAlert1, btnMaxSpeedAlert1Background);
                this.btnMaxSpeedAlert2.setTextColor(btnMaxSpeedAlert2TextColor);
                ViewBindingAdapter.setBackground(this.btnMaxSpeedAlert2, btnMaxSpeedAlert2Background);
        }
        // The button texts use masks separate from the selection mask, so a text change does not
        // restyle the buttons and a selection change does not rewrite the texts.
        if ((dirtyFlags & 0x60002L) != 0) {
                TextViewBindingAdapter.setText(this.btnMaxSpeedAlert1, viewModelButtonTextMaxAlert1GetValue);
        }
        if ((dirtyFlags & 0x60008L) != 0) {
                TextViewBindingAdapter.setText(this.btnMaxSpeedAlert2, viewModelButtonTextMaxAlert2GetValue);
        }
        // One mode value drives both tabs and both button rows, so all six properties are written
        // together.
        if ((dirtyFlags & 0x68000L) != 0) {
                ViewBindingAdapter.setBackground(this.btnMaxSpeedAlertMode, btnMaxSpeedAlertModeBackground);
                this.btnMaxSpeedAlertMode.setTextColor(btnMaxSpeedAlertModeTextColor);
                ViewBindingAdapter.setBackground(this.btnRangeSpeedAlertMode, btnRangeSpeedAlertModeBackground);
                this.btnRangeSpeedAlertMode.setTextColor(btnRangeSpeedAlertModeTextColor);
                this.layoutMaxAlertButtons.setVisibility(layoutMaxAlertButtonsVisibility);
                this.layoutRangeAlertButtons.setVisibility(layoutRangeAlertButtonsVisibility);
        }
        // Both range buttons are restyled together from the single range selection value.
        if ((dirtyFlags & 0x60100L) != 0) {
                this.btnRangeSpeedAlert1.setTextColor(btnRangeSpeedAlert1TextColor);
                ViewBindingAdapter.setBackground(this.btnRangeSpeedAlert1, btnRangeSpeedAlert1Background);
                this.btnRangeSpeedAlert2.setTextColor(btnRangeSpeedAlert2TextColor);
                ViewBindingAdapter.setBackground(this.btnRangeSpeedAlert2, btnRangeSpeedAlert2Background);
        }
        if ((dirtyFlags & 0x60400L) != 0) {
                TextViewBindingAdapter.setText(this.btnRangeSpeedAlert1, viewModelButtonTextRangeAlert1GetValue);
        }
        if ((dirtyFlags & 0x60200L) != 0) {
                TextViewBindingAdapter.setText(this.btnRangeSpeedAlert2, viewModelButtonTextRangeAlert2GetValue);
        }
        // The start/stop background and text follow the service status. Its enabled state is
        // handled in the next block under the permission mask.
        if ((dirtyFlags & 0x60010L) != 0) {
                ViewBindingAdapter.setBackground(this.btnStartStop, btnStartStopBackground);
                TextViewBindingAdapter.setText(this.btnStartStop, btnStartStopText);
        }
        // Enabled state comes only from the permission check, whatever the service status is.
        if ((dirtyFlags & 0x60080L) != 0) {
                this.btnStartStop.setEnabled(viewModelPermissionCheck);
        }
        // Alerts count text is written whenever its own bit or a shared bit is set, even if the
        // value read was null.
        if ((dirtyFlags & 0x61000L) != 0) {
                TextViewBindingAdapter.setText(this.tvAlertsCount, viewModelAlertsCountGetValue);
        }
        if ((dirtyFlags & 0x62000L) != 0) {
                this.tvCurrentSpeed.setTextColor(tvCurrentSpeedTextColor);
        }
        // The distance keeps its spans because setText receives the SpannableString itself.
        if ((dirtyFlags & 0x60020L) != 0) {
                TextViewBindingAdapter.setText(this.tvDistance, viewModelDistanceGetValue);
        }
        if ((dirtyFlags & 0x70000L) != 0) {
                TextViewBindingAdapter.setText(this.tvElapsedTime, viewModelElapsedTimeGetValue);
        }
        // Both gauge labels come from the same unit flag, so they are always written as a pair.
        if ((dirtyFlags & 0x64000L) != 0) {
                TextViewBindingAdapter.setText(this.tvGaugeTextEnd, tvGaugeTextEndText);
                TextViewBindingAdapter.setText(this.tvGaugeTextMiddle, tvGaugeTextMiddleText);
        }
        // Max speed is another SpannableString, written the same way as the distance.
        if ((dirtyFlags & 0x60001L) != 0) {
                TextViewBindingAdapter.setText(this.tvMaxSpeed, viewModelMaxSpeedGetValue);
        }
        if ((dirtyFlags & 0x60004L) != 0) {
                TextViewBindingAdapter.setText(this.tvSpeedUnit, viewModelSpeedUnitGetValue);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Read when the click happens, not when the listener was attached. A click therefore goes
        // to whichever model is current, and with no model set it is ignored.
        MainViewModel viewModel = mViewModel;
        // Ids 1 to 9 are the ones given to the callbacks in the constructor and attached in
        // executeBindings. They are: 1 bell, 2 start/stop, 3 reset, 4 and 5 the mode tabs, 6 and 7
        // the max buttons, 8 and 9 the range buttons.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                if (viewModel != null) {
                    viewModel.setAlertStatus();
                }
                break;
            }
            case 2: {
                // viewModel != null
                if (viewModel != null) {
                    viewModel.startStopService();
                }
                break;
            }
            case 3: {
                // viewModel != null
                if (viewModel != null) {
                    // Tied to btnResetInfo through callback 3.
                    viewModel.clearCurrentData();
                }
                break;
            }
            case 4: {
                // viewModel != null
                if (viewModel != null) {
                    // Passes 0, the mode that executeBindings treats as the max-speed tab. The
                    // resulting LiveData change then restyles both tabs and swaps the visible
                    // button row.
                    viewModel.setAlertMode(0);
                }
                break;
            }
            case 5: {
                // viewModel != null
                if (viewModel != null) {
                    // Passes 1, which executeBindings treats like any non-zero mode: the range tab
                    // and its row are shown.
                    viewModel.setAlertMode(1);
                }
                break;
            }
            case 6: {
                // viewModel != null
                if (viewModel != null) {
                    // Index 0 is the value that highlights max-speed button 1 on the next pass.
                    viewModel.setButtonMaxSelected(0);
                }
                break;
            }
            case 7: {
                // viewModel != null
                if (viewModel != null) {
                    // Index 1 is the value that highlights max-speed button 2.
                    viewModel.setButtonMaxSelected(1);
                }
                break;
            }
            case 8: {
                // viewModel != null
                if (viewModel != null) {
                    // Index 0 highlights range button 1 once the model's LiveData reports the
                    // change.
                    viewModel.setButtonRangeSelected(0);
                }
                break;
            }
            case 9: {
                // viewModel != null
                if (viewModel != null) {
                    // Index 1 highlights range button 2.
                    viewModel.setButtonRangeSelected(1);
                }
                break;
            }
        }
    }
    /**
     * Uses whatever default binding component DataBindingUtil currently holds.
     */
    @NonNull
    public static ContentMainBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ContentMainBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
            // Inflates with no parent and attachToRoot false. The root's XML layout parameters are
            // therefore not applied until a caller adds the view to a parent. The result then goes
            // through bind for the tag check.
            return bind(inflater.inflate(com.dalriza.fnccontrolvelocidad.R.layout.content_main, null, false), bindingComponent);
    }
    @NonNull
    public static ContentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ContentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate into the given parent, attaching only if asked, and create
        // the binding for this layout.
        return DataBindingUtil.<ContentMainBinding>inflate(inflater, com.dalriza.fnccontrolvelocidad.R.layout.content_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ContentMainBinding bind(@NonNull View view) {
        // Binds an existing view tree with the default component; the view must come from this
        // layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ContentMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag. A view from any other layout fails here with
        // a RuntimeException that names the tag it found, before any field is mapped.
        if (!"layout/content_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ContentMainBinding(bindingComponent, view);
    }
}
