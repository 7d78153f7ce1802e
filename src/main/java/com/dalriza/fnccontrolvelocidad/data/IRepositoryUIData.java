/*
 * Declares paired setters and getters for UI state: start and elapsed times, top speed, two pairs
 * of minimum and maximum alert speeds, unit, alert status, count and mode, selected buttons,
 * distance and service status. Each value is written through its setter and read back through the
 * matching plain getter, with no LiveData involved.
 */
package com.dalriza.fnccontrolvelocidad.data;

public interface IRepositoryUIData {

    void setStartedTimeInMillis(long startedTime);
    long getStartedTimeInMillis();

    void setElapsedTimeInMillis(long elapsedTime);
    long getElapsedTimeInMillis();

    void  setElapsedTimeInSeconds(long seconds);
    long getElapsedTimeInSeconds();

    void setMaxSpeed(int maxSpeed);
    int getMaxSpeed();

    void setMaxSpeedAlert01(int speed);
    int  getMaxSpeedAlert01();

    void setMinSpeedAlert01(int speed);
    int getMinSpeedAlert01();

    void setMaxSpeedAlert02(int speed);
    int  getMaxSpeedAlert02();

    void setMinSpeedAlert02(int speed);
    int getMinSpeedAlert02();

    /**
     * Boxed Boolean and Float types let these values be null, unlike the int and long accessors.
     */
    void setUnitInMiles(Boolean inMiles);
    Boolean getUnitInMiles();

    void setAlertStatus(Boolean enabled);
    Boolean getAlertStatus();

    void setAlertCount(int alertCount);
    int getAlertCount();

    void setAlertMode(int alertMode);
    int getAlertMode();

    void setMaxButtonSelected(int buttonID);
    int  getMaxButtonSelected();

    void setRangeButtonSelected(int buttonID);
    int getRangeButtonSelected();

    void setDistance(Float distance);
    Float getDistance();

    void setServiceStatus(Boolean isRunning);
    Boolean getServiceStatus();
}
