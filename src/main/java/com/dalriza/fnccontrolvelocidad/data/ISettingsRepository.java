/*
 * Declares the settings contract that SettingsRepository implements. Trip values such as current
 * speed, max speed, distance, alert count, elapsed seconds, unit, alert status and service status
 * are exposed as LiveData. Alert thresholds, alert mode and selected buttons are read as plain
 * ints. Setters that take a persist flag let a caller update the observed value without also
 * storing it.
 */
package com.dalriza.fnccontrolvelocidad.data;

import android.arch.lifecycle.LiveData;

public interface ISettingsRepository {

    void setCurrentSpeed(int speed);
    LiveData<Integer> getCurrentSpeed();

    void setMaxSpeed(int speed, boolean persist);
    LiveData<Integer> getMaxSpeed();

    void setDistance(Float distance, boolean persist);
    LiveData<Float> getDistance();

    void setAlertCount(int alertCount, boolean persist);
    LiveData<Integer> getAlertCount();

    void setElapsedSeconds(Long elapsedSeconds);
    LiveData<Long> getElapsedSeconds();

    void setUnitInMiles(Boolean inMiles);
    LiveData<Boolean> getUnitInMiles();

    void setMaxSpeedAlert01(int speed);
    int getMaxSpeedAlert01();

    void setMaxSpeedAlert02(int speed);
    int  getMaxSpeedAlert02();

    void setMinSpeedAlert01(int speed);
    int getMinSpeedAlert01();

    void setMinSpeedAlert02(int speed);
    int getMinSpeedAlert02();

    void setAlertMode(int alertMode);
    int getAlertMode();

    void setMaxButtonSelected(int buttonID);
    int  getMaxButtonSelected();

    void setRangeButtonSelected(int buttonID);
    int getRangeButtonSelected();

    LiveData<Boolean> getAlertStatus();
    void setAlertStatus(Boolean enabled);

    void setServiceStatus(Boolean enabled);
    LiveData<Boolean> getServiceStatus();

    void setIsAlertCurrentSpeed(boolean isAlertCurrentSpeed);
    LiveData<Boolean> getIsAlertCurrentSpeed();
}
