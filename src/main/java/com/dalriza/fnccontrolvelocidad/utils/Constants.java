/*
 * Holds shared constant values grouped in nested interfaces: intent action strings to start, stop
 * and finish the tracker, with foreground and plain forms of start and stop, the id for the
 * tracker notification, and short unit labels for speed and distance.
 */
package com.dalriza.fnccontrolvelocidad.utils;

/**
 * Constants used in this sample.
 */

public class Constants {

    public interface SERVICE_ACTION {
        String MAIN_ACTION = "com.exampledev.fncspeedcontrol.main_action";

        String START_TRACKER_ACTION_FOREGROUND = "com.exampledev.fncspeedcontrol.starttracker_foreground";
        String START_TRACKER_ACTION = "com.exampledev.fncspeedcontrol.starttracker";

        String STOP_TRACKER_ACTION_FOREGROUND = "com.exampledev.fncspeedcontrol.stoptracker_foreground";
        String STOP_TRACKER_ACTION = "com.exampledev.fncspeedcontrol.stoptracker";

        String FINISH_TRACKING_ACTION = "com.exampledev.fncspeedcontrol.finishtracking";
    }

    public interface NOTIFICATION_ID {
        int TRACKER_SERVICE = 987;
    }

    public interface UNITS {
        String MILLES_PER_HOUR = "mph";
        String KILOMETERS_PER_HOUR = "kph";

        String MILLES = "mi";
        String KILOMETERS = "km";
    }

    private static final String PACKAGE_NAME =
            "com.exampledev.fncspeedcontrol";
}
