/*
 * Wraps android.util.Log so a message is written only when its severity is at or above the global
 * level, so one assignment silences lower levels everywhere.
 */
package com.dalriza.fnccontrolvelocidad.utils;

import android.util.Log;

/**
 * Log日志管理工具类
 */
public class LogUtil {

    public static final int VERBOSE = 1;

    public static final int DEBUG = 2;

    public static final int INFO = 3;

    public static final int WARN = 4;

    public static final int ERROR = 5;

    public static final int NOTHING = 6;

    /**
     * Threshold shared by all callers; at the default DEBUG, v calls are dropped, and NOTHING (6)
     * is above ERROR (5), so it suppresses every method.
     */
    public static int level = DEBUG;

    public static void v(String tag, String msg) {
        if (level <= VERBOSE) {
            Log.v(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (level <= DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (level <= INFO) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (level <= WARN) {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (level <= ERROR) {
            Log.e(tag, msg);
        }
    }

}
