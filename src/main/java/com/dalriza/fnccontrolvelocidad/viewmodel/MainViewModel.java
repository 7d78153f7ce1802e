/*
 * Serves the main screen: it exposes speed-tracking settings and trip statistics from the settings
 * repository as LiveData, and turns user actions into repository writes and service intents. Most
 * shown values are maps over repository LiveData. Button labels, alert mode, selected buttons and
 * unit are local MutableLiveData, filled once by initUI from the constructor. The flags
 * _serviceStatus and _alertStatus follow the repository only while getServiceStatus and
 * getAlertStatus are observed, and startStopService and setAlertStatus toggle from those flags.
 */
package com.dalriza.fnccontrolvelocidad.viewmodel;

import android.app.Application;
import android.arch.core.util.Function;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.Transformations;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;

import com.dalriza.fnccontrolvelocidad.R;
import com.dalriza.fnccontrolvelocidad.ServiceLocator;
import com.dalriza.fnccontrolvelocidad.core.BaseAndroidViewModel;
import com.dalriza.fnccontrolvelocidad.data.SettingsRepository;
import com.dalriza.fnccontrolvelocidad.service.TrackerService;
import com.dalriza.fnccontrolvelocidad.utils.Constants;
import com.dalriza.fnccontrolvelocidad.utils.DateUtil;
import com.dalriza.fnccontrolvelocidad.utils.MathUtil;
import com.dalriza.fnccontrolvelocidad.utils.ResUtil;
import com.dalriza.fnccontrolvelocidad.utils.StringUtil;

import java.math.BigDecimal;
import java.util.Locale;

public class MainViewModel extends BaseAndroidViewModel {
    private static final String TAG = MainViewModel.class.getSimpleName();

    // Variables
    private SettingsRepository _settings;
    /**
     * Last alert status delivered through the getAlertStatus mapping; it stays false until that
     * LiveData is observed and emits, and setAlertStatus writes its opposite.
     */
    private boolean _alertStatus;
    /**
     * Last service status delivered through the getServiceStatus mapping, or the value
     * startStopService set; it starts false, so the first toggle starts the service unless the
     * mapping has reported otherwise.
     */
    private boolean _serviceStatus;

    // Variables, Objects...
    private MutableLiveData<String> buttonTextMaxAlert1 = new MutableLiveData<>();
    private MutableLiveData<String> buttonTextMaxAlert2 = new MutableLiveData<>();
    private MutableLiveData<Integer> alertMode = new MutableLiveData<>();
    private MutableLiveData<String> buttonTextRangeAlert1 = new MutableLiveData<>();
    private MutableLiveData<String> buttonTextRangeAlert2 = new MutableLiveData<>();
    private MutableLiveData<Integer> buttonMaxSelected = new MutableLiveData<>();
    private MutableLiveData<Integer> buttonRangeSelected = new MutableLiveData<>();
    private MutableLiveData<Boolean> permissionCheck = new MutableLiveData<>();
    private MutableLiveData<Boolean> unitInMiles = new MutableLiveData<>();
    /**
     * Mapped once: each repository call makes a new preference LiveData that posts its value, so a
     * binding that fetched one on every change would rebind without end.
     */
    private LiveData<String> speedUnit;
    /**
     * Cached like speedUnit, so the mapping and its side effect on _serviceStatus are set up only
     * once.
     */
    private LiveData<Boolean> serviceStatus;
    /**
     * Cached so only one mapping writes _alertStatus.
     */
    private LiveData<Boolean> alertStatus;


    public MainViewModel(@NonNull Application application) {
        super(application);

        // Init data/variables
        _settings = ServiceLocator.getInstance().getSettingsRepository();

        // Init UI
        initUI();
    }

    /**
     * Reads the settings synchronously and uses setValue, so it must run on the main thread.
     */
    public void initUI() {
        // Init objects
        // Values
        buttonTextMaxAlert1.setValue("Max. " + _settings.getMaxSpeedAlert01());
        buttonTextMaxAlert2.setValue("Max. " + _settings.getMaxSpeedAlert02());
        // Reuses the max label already set above, so the max labels must be set first; with min 30
        // and max 80 this gives "Min. 30 | Max. 80".
        buttonTextRangeAlert1.setValue("Min. " + _settings.getMinSpeedAlert01() + " | " + buttonTextMaxAlert1.getValue());
        buttonTextRangeAlert2.setValue("Min. " + _settings.getMinSpeedAlert02() + " | " + buttonTextMaxAlert2.getValue());
        alertMode.setValue(_settings.getAlertMode());
        buttonMaxSelected.setValue(_settings.getMaxButtonSelected());
        buttonRangeSelected.setValue(_settings.getRangeButtonSelected());
        unitInMiles.setValue(_settings.isUnitInMiles());
    }

    /**
     * Chooses stop or start from _serviceStatus, which tracks the repository only while
     * getServiceStatus is observed.
     */
    public void startStopService() {
        if (_serviceStatus) {
            // The finish intent goes out before the stored status, current speed and speed-alert
            // flag are reset.
            stopTrackingService();
            _serviceStatus = false;
            _settings.setServiceStatus(false);
            _settings.setCurrentSpeed(0);
            _settings.setIsAlertCurrentSpeed(false);
        } else {
            // Trip counters (max speed, alert count, distance, elapsed seconds) are zeroed before
            // the start intent, so a new run never shows the previous trip's totals.
            _serviceStatus = true;
            _settings.setServiceStatus(true);
            _settings.setMaxSpeed(0, false);
            _settings.setAlertCount(0, false);
            _settings.setDistance(0.0F, false);
            _settings.setElapsedSeconds(0L);
            startTrackingService();
        }
    }

    public LiveData<Boolean> getUnitInMiles (){
        return unitInMiles;
    }

    public LiveData<String> getSpeedUnit() {
        // Later calls return the cached mapping instead of building a new one.
        if (speedUnit != null) return speedUnit;
        return speedUnit = Transformations.map(_settings.getUnitInMiles(), new Function<Boolean, String>() {
            @Override
            public String apply(final Boolean value) {
                // True selects the miles-per-hour constant and false the kilometers-per-hour one,
                // both upper-cased.
                return value ? Constants.UNITS.MILLES_PER_HOUR.toUpperCase() : Constants.UNITS.KILOMETERS_PER_HOUR.toUpperCase();
            }
        });
    }

    public Boolean getIsServiceStarted() {
        return _serviceStatus;
    }

    /**
     * The mapping also syncs _serviceStatus, so the toggle only sees external status changes while
     * this is observed.
     */
    public LiveData<Boolean> getServiceStatus() {
        if (serviceStatus != null) return serviceStatus;
        return serviceStatus = Transformations.map(_settings.getServiceStatus(), new Function<Boolean, Boolean>() {
            @Override
            public Boolean apply(final Boolean value) {
                // Copies each emitted status into _serviceStatus, so a change made elsewhere (for
                // example by the service) is seen by the next startStopService.
                _serviceStatus = value;
                return value;
            }
        });
    }

    /**
     * Unlike speedUnit, this builds a new mapping on every call, so callers should fetch it once
     * and keep it.
     */
    public LiveData<String> getElapsedTime() {
        return Transformations.map(_settings.getElapsedSeconds(), new Function<Long, String>() {
            @Override
            public String apply(Long seconds) {
                return DateUtil.getSecondsToHoursAndMinutesAndSeconds(seconds);
            }
        });
    }

    public LiveData<Boolean> getAlertStatus() {
        if (alertStatus != null) return alertStatus;
        return alertStatus = Transformations.map(_settings.getAlertStatus(), new Function<Boolean, Boolean>() {
            @Override
            public Boolean apply(Boolean value) {
                _alertStatus = value;
                return value;
            }
        });
    }

    /**
     * Writes only to the repository; _alertStatus changes later, when the getAlertStatus mapping
     * delivers the new value.
     */
    public void setAlertStatus() {
        if (_alertStatus) {
            _settings.setAlertStatus(false);
        } else {
            _settings.setAlertStatus(true);
        }
    }

    public LiveData<SpannableString> getMaxSpeed() {
        return Transformations.map(_settings.getMaxSpeed(), new Function<Integer, SpannableString>() {
            @Override
            public SpannableString apply(Integer maxSpeed) {
                // The unit string is read from settings at each emission, so a unit change shows
                // on the next max-speed update; 85 becomes "85" followed by that unit.
                String speedStr = maxSpeed + _settings.getSpeedUnit();
                return StringUtil.spannableString(speedStr, 3);
            }
        });
    }

    public LiveData<String> getAlertsCount() {
        return Transformations.map(_settings.getAlertCount(), new Function<Integer, String>() {
            @Override
            public String apply(Integer alertCount) {
                return String.valueOf(alertCount);
            }
        });
    }

    public LiveData<SpannableString> getDistance() {
        return Transformations.map(_settings.getDistance(), new Function<Float, SpannableString>() {
            @Override
            public SpannableString apply(Float distance) {
                // The distance is rounded half up to one decimal before the distance unit is
                // appended.
                String distStr = MathUtil.roundToFloatFromFloat(distance, 1, BigDecimal.ROUND_HALF_UP) + _settings.getDistanceUnit();
                return StringUtil.spannableString(distStr, 2);
            }
        });
    }

    public LiveData<Integer> getAlertMode() {
        return alertMode;
    }

    /**
     * Updates the observed value at once and persists the mode; setValue requires the main thread.
     */
    public void setAlertMode(int pos) {
        alertMode.setValue(pos);
        _settings.setAlertMode(pos);
    }

    public LiveData<String> getButtonTextMaxAlert1() {
        return buttonTextMaxAlert1;
    }

    public LiveData<String> getButtonTextMaxAlert2() {
        return buttonTextMaxAlert2;
    }

    public LiveData<String> getButtonTextRangeAlert1() {
        return buttonTextRangeAlert1;
    }

    public LiveData<String> getButtonTextRangeAlert2() {
        return buttonTextRangeAlert2;
    }

    public LiveData<Integer> getButtonMaxSelected() {
        return buttonMaxSelected;
    }

    /**
     * Same pattern as setAlertMode: the local LiveData changes first, then the position is stored.
     */
    public void setButtonMaxSelected(int pos) {
        buttonMaxSelected.setValue(pos);
        _settings.setMaxButtonSelected(pos);
    }

    public LiveData<Integer> getButtonRangeSelected() {
        return buttonRangeSelected;
    }

    public void setButtonRangeSelected(int pos) {
        buttonRangeSelected.setValue(pos);
        _settings.setRangeButtonSelected(pos);
    }

    public LiveData<Boolean> getPermissionCheck() {
        return permissionCheck;
    }

    /**
     * Held only in memory and is not written to the settings.
     */
    public void setPermissionCheck(Boolean value) {
        permissionCheck.setValue(value);
    }

    /**
     * Forwards only non-null speeds, so a null from the repository leaves the last shown speed in
     * place; each call makes a new mediator.
     */
    public LiveData<Integer> getCurrentSpeed() {
        final MediatorLiveData<Integer> result = new MediatorLiveData<>();

        result.addSource(_settings.getCurrentSpeed(), new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                if (integer != null) {
                    result.postValue(integer);
                }
            }
        });
        return result;
    }

    /**
     * Identity mapping: the repository's speed-alert flag passes through unchanged.
     */
    public LiveData<Boolean> getIsAlertSpeed() {
        return Transformations.map(_settings.getIsAlertCurrentSpeed(), new Function<Boolean, Boolean>() {
            @Override
            public Boolean apply(Boolean aBoolean) {
                return aBoolean;
            }
        });
    }

    /**
     * Validates both alert pairs: a max below its min is raised to min plus 10 and stored, so min
     * 60 with max 50 becomes max 70. Equal values pass unchanged.
     */
    public void checkSpeeds() {
        Boolean isLower1 = false;
        Boolean isLower2 = false;

        int maxSpeedAlert01 = _settings.getMaxSpeedAlert01();
        int minSpeedAlert01 = _settings.getMinSpeedAlert01();
        int maxSpeedAlert02 = _settings.getMaxSpeedAlert02();
        int minSpeedAlert02 = _settings.getMinSpeedAlert02();

        if (maxSpeedAlert01 < minSpeedAlert01) {
            maxSpeedAlert01 = minSpeedAlert01 + 10;
            _settings.setMaxSpeedAlert01(maxSpeedAlert01);
            isLower1 = true;
        }

        if (maxSpeedAlert02 < minSpeedAlert02) {
            maxSpeedAlert02 = minSpeedAlert02 + 10;
            _settings.setMaxSpeedAlert02(maxSpeedAlert02);
            isLower2 = true;
        }

        // At most one message is posted, naming both pairs or only the one that was corrected.
        if (isLower1 && isLower2) {
            showMessage.postValue(ResUtil.getString(R.string.both_max_speeds_are_lower_than_the_minimun_ones));
        } else if (isLower1) {
            showMessage.postValue(ResUtil.getString(R.string.max_speed_1_is_lower_than_the_min_speed_1));
        } else if (isLower2) {
            showMessage.postValue(ResUtil.getString(R.string.max_speed_2_is_lower_than_the_min_speed_2));
        }

        // Max speed and distance are zeroed whether or not any correction happened.
        _settings.setMaxSpeed(0, false);
        _settings.setDistance(0.0F, false);
    }

    /**
     * Starts the tracker with the foreground start action, using the application context.
     */
    private void startTrackingService() {
        Intent startIntent = new Intent(getApplication(), TrackerService.class);
        startIntent.setAction(Constants.SERVICE_ACTION.START_TRACKER_ACTION_FOREGROUND);
        getApplication().startService(startIntent);
    }

    /**
     * Stopping sends the finish action to the service through startService rather than calling
     * stopService.
     */
    private void stopTrackingService() {
        Intent finishIntent = new Intent(getApplication(), TrackerService.class);
        finishIntent.setAction(Constants.SERVICE_ACTION.FINISH_TRACKING_ACTION);
        getApplication().startService(finishIntent);
    }

    /**
     * Resets the same trip counters as a service start but leaves the service status and current
     * speed untouched.
     */
    public void clearCurrentData() {
        _settings.setMaxSpeed(0, false);
        _settings.setAlertCount(0, false);
        _settings.setDistance(0.0F, false);
        _settings.setElapsedSeconds(0L);
    }

    public void sharedApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // An activity started from the application context needs FLAG_ACTIVITY_NEW_TASK; the
        // chooser intent gets the flag too, because it is the one actually launched.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setType("text/plain");

        String url = ResUtil.getString(R.string.play_store_app_link);

        intent.putExtra(Intent.EXTRA_SUBJECT, ResUtil.getString(R.string.share));
        intent.putExtra(Intent.EXTRA_TEXT, url);
        getApplication().startActivity(Intent.createChooser(intent, ResUtil.getString(R.string.share_via)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Builds a mailto URI with the subject and body (app name and version) URI-encoded.
     * ACTION_SENDTO with a mailto URI is offered only to apps that handle that scheme.
     */
    public void sendCommentsByEmail() {
        String appName = ResUtil.getString(R.string.app_name);
        String appVersion = getVersionApp();
        String subject = ResUtil.getString(R.string.improvement_opportunity);

        String emailAddress = ResUtil.getString(R.string.my_email);
        String mailTo = "mailto:" + emailAddress +
                "?subject=" + Uri.encode(subject) +
                "&body=" + Uri.encode(appName + " " + appVersion);

        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(mailTo));

        try {
            getApplication().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No email app available; ignored
        }
    }

    /**
     * The version is a fixed literal prefixed with "v", not read from the package info.
     */
    public String getVersionApp() {
        return String.format(Locale.getDefault(), "v%s", "2.0.3");
    }
}
