/*
 * Keeps trip and alert settings in two places. In-memory MutableLiveData holds live values such as
 * current speed, distance, alert count and elapsed seconds. Key-value preferences, reached through
 * the inherited helpers, hold thresholds, mode, button choices and flags. Max speed, distance and
 * alert count are always pushed to their LiveData and written to preferences only when persist is
 * true. The unit, alert status and service status getters build LiveData from preferences on each
 * call instead of holding a field.
 */
package com.dalriza.fnccontrolvelocidad.data;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.dalriza.fnccontrolvelocidad.core.AbstractPreferencesInteractor;
import com.dalriza.fnccontrolvelocidad.core.SharedPreferenceLiveData;
import com.dalriza.fnccontrolvelocidad.utils.Constants;

public class SettingsRepository extends AbstractPreferencesInteractor implements ISettingsRepository {

    // Preference keys used in the repository
    private static final String MIN_SPEED_ALERT_1 = "MIN_SPEED_ALERT_1";
    private static final String MAX_SPEED_ALERT_1 = "MAX_SPEED_ALERT_1";
    private static final String MIN_SPEED_ALERT_2 = "MIN_SPEED_ALERT_2";
    private static final String MAX_SPEED_ALERT_2 = "MAX_SPEED_ALERT_2";
    private static final String ALERT_MODE = "ALERT_MODE";
    private static final String BUTTON_MAX_SELECTED = "BUTTON_MAX_SELECTED";
    private static final String BUTTON_RANGE_SELECTED = "BUTTON_RANGE_SELECTED";
    private static final String UNIT_IN_MILES = "UNIT_IN_MILES";
    private static final String ALERT_STATUS = "ALERT_STATUS";
    private static final String ALERTS_COUNT = "ALERTS_COUNT";
    private static final String DISTANCE = "DISTANCE";
    private static final String MAX_SPEED = "MAX_SPEED";
    private static final String SERVICE_STATUS = "SERVICE_STATUS";
    private static final String STARTED_TIME = "STARTED_TIME";
    private static final String ELAPSED_TIME = "ELAPSED_TIME";

    /**
     * Backing fields for the in-memory values; they go out as LiveData, and writes reach them only
     * through this class's setters.
     */
    private MutableLiveData<Integer> _currentSpeed;
    private MutableLiveData<Integer> _maxSpeed;
    private MutableLiveData<Float> _distance;
    private MutableLiveData<Integer> _alertsCount;
    private MutableLiveData<Long> _elapsedSeconds;
    private MutableLiveData<Boolean> _isAlertCurrentSpeed;

    /**
     * Seeds every field with zero or false so the first read sees a value rather than null;
     * because setValue is used, the repository must be constructed on the main thread.
     */
    public SettingsRepository(){
        _currentSpeed = new MutableLiveData<>();
        _maxSpeed = new MutableLiveData<>();
        _distance = new MutableLiveData<>();
        _alertsCount = new MutableLiveData<>();
        _elapsedSeconds = new MutableLiveData<>();
        _isAlertCurrentSpeed = new MutableLiveData<>();

        _currentSpeed.setValue(0);
        _distance.setValue(0.0f);
        _maxSpeed.setValue(0);
        _alertsCount.setValue(0);
        _elapsedSeconds.setValue(0L);
        _isAlertCurrentSpeed.setValue(false);
    }

    /**
     * Clears stored preferences through the inherited clearAll, and leaves the in-memory LiveData
     * values as they are.
     */
    public void deleteAll() {
        clearAll();
    }

    /**
     * Picks the speed unit label from UNIT_IN_MILES and falls back to kilometres per hour when the
     * preference was never set.
     */
    public String getSpeedUnit() {
        return  getOrThrowBoolean(UNIT_IN_MILES, false)?Constants.UNITS.MILLES_PER_HOUR:Constants.UNITS.KILOMETERS_PER_HOUR;
    }

    public String getDistanceUnit() {
        return  getOrThrowBoolean(UNIT_IN_MILES, false)?Constants.UNITS.MILLES:Constants.UNITS.KILOMETERS;
    }

    public Boolean isUnitInMiles() {
        return getOrThrowBoolean(UNIT_IN_MILES, false);
    }

    public  Boolean isAlertEnable() {
        return getOrThrowBoolean(ALERT_STATUS,false);
    }

    /**
     * The value is held in memory only, and because setValue is used this must be called from the
     * main thread.
     */
    @Override
    public void setCurrentSpeed(int speed) {
        _currentSpeed.setValue(speed);
    }

    @Override
    public LiveData<Integer> getCurrentSpeed() {
        return _currentSpeed;
    }

    /**
     * Observers are updated first, and MAX_SPEED is written only when persist is true, so with
     * persist false the stored number keeps its old value.
     */
    @Override
    public void setMaxSpeed(int speed, boolean persist) {
        _maxSpeed.setValue(speed);
        if(persist) {
            setIntegerPreference(MAX_SPEED, speed);
        }
    }

    @Override
    public LiveData<Integer> getMaxSpeed() {
        return _maxSpeed;
    }

    @Override
    public void setDistance(Float distance, boolean persist) {
        _distance.setValue(distance);
        if(persist) {
            setFloatPreference(DISTANCE, distance);
        }
    }

    @Override
    public LiveData<Float> getDistance() {
        return _distance;
    }

    @Override
    public void setAlertCount(int alertCount, boolean persist)    {
        _alertsCount.setValue(alertCount);
        if(persist) {
            setFloatPreference(ALERTS_COUNT, alertCount);
        }
    }

    @Override
    public LiveData<Integer> getAlertCount(){
        return _alertsCount;
    }

    /**
     * Kept in memory only, unlike distance and max speed, which can be persisted.
     */
    @Override
    public void setElapsedSeconds(Long elapsedSeconds){
        _elapsedSeconds.setValue(elapsedSeconds);
    }

    @Override
    public LiveData<Long> getElapsedSeconds(){
        return _elapsedSeconds;
    }

    @Override
    public void setUnitInMiles(Boolean isMiles) {
    }

    /**
     * Builds the LiveData from the UNIT_IN_MILES preference with false as its default, rather than
     * from a field.
     */
    @Override
    public LiveData<Boolean> getUnitInMiles() {
        return SharedPreferenceLiveData.booleanLiveData(UNIT_IN_MILES, false);
    }

    @Override
    public int getMaxSpeedAlert01() {
        // Thresholds are stored as strings, and an empty or missing value gives 90. Otherwise the
        // string is parsed, so a stored "120" returns 120 and a non-numeric string throws
        // NumberFormatException.
        String maxSpeed = getOrThrowString(MAX_SPEED_ALERT_1, "");
        return maxSpeed.isEmpty() ? 90 : Integer.valueOf(maxSpeed);
    }

    @Override
    public void setMaxSpeedAlert01(int speed) {
        // Stored as a decimal string so the getter can parse it back; for example, 80 becomes
        // "80".
        setStringPreference(MAX_SPEED_ALERT_1, String.valueOf(speed));
    }

    @Override
    public int getMaxSpeedAlert02() {
        String maxSpeed = getOrThrowString(MAX_SPEED_ALERT_2, "");
        return maxSpeed.isEmpty() ? 90 : Integer.valueOf(maxSpeed);
    }

    @Override
    public void setMaxSpeedAlert02(int speed) {
        setStringPreference(MAX_SPEED_ALERT_2, String.valueOf(speed));
    }

    @Override
    public int getMinSpeedAlert01() {
        // Uses the same default of 90 as the maximum thresholds, so with nothing stored the
        // minimum and maximum of a range are equal.
        String minSpeed = getOrThrowString(MIN_SPEED_ALERT_1, "");
        return minSpeed.isEmpty() ? 90 : Integer.valueOf(minSpeed);
    }

    @Override
    public void setMinSpeedAlert01(int speed) {
        setStringPreference(MIN_SPEED_ALERT_1, String.valueOf(speed));
    }

    @Override
    public int getMinSpeedAlert02() {
        String minSpeed = getOrThrowString(MIN_SPEED_ALERT_2, "");
        return minSpeed.isEmpty() ? 90 : Integer.valueOf(minSpeed);
    }

    @Override
    public void setMinSpeedAlert02(int speed) {
        setStringPreference(MIN_SPEED_ALERT_2, String.valueOf(speed));
    }

    @Override
    public int getAlertMode() {
        // Defaults to MAX_SPEED's code 0 when no mode was stored; RANGE_SPEED is 1.
        return getOrThrowInteger(ALERT_MODE, DataManager.AlertMode.MAX_SPEED.getType());
    }

    @Override
    public void setAlertMode(int alertMode) {
        setIntegerPreference(ALERT_MODE, alertMode);
    }

    @Override
    public int getMaxButtonSelected() {
        // Returns 0 when no button was chosen; otherwise it returns whatever id the caller stored.
        return getOrThrowInteger(BUTTON_MAX_SELECTED, 0);
    }

    @Override
    public void setMaxButtonSelected(int buttonID) {
        setIntegerPreference(BUTTON_MAX_SELECTED, buttonID);
    }

    @Override
    public int getRangeButtonSelected() {
        return getOrThrowInteger(BUTTON_RANGE_SELECTED, 0);
    }

    @Override
    public void setRangeButtonSelected(int buttonID) {
        setIntegerPreference(BUTTON_RANGE_SELECTED, buttonID);
    }

    @Override
    public LiveData<Boolean> getAlertStatus() {
       // Reads ALERT_STATUS, which setAlertStatus below writes, with false as the default.
       return SharedPreferenceLiveData.booleanLiveData(ALERT_STATUS, false);
    }

    @Override
    public void setAlertStatus(Boolean enabled) {
        setBooleanPreference(ALERT_STATUS, enabled);
    }

    @Override
    public void setServiceStatus(Boolean enabled) {
        setBooleanPreference(SERVICE_STATUS, enabled);
    }

    @Override
    public LiveData<Boolean> getServiceStatus() {
        return SharedPreferenceLiveData.booleanLiveData(SERVICE_STATUS, false);
    }

    @Override
    public void setIsAlertCurrentSpeed(boolean isAlertCurrentSpeed) {
        // An in-memory flag only, which starts as false from the constructor.
        _isAlertCurrentSpeed.setValue(isAlertCurrentSpeed);
    }

    @Override
    public LiveData<Boolean> getIsAlertCurrentSpeed() {
        return _isAlertCurrentSpeed;
    }
}
