/*
 * Receives Location updates as one shared observer, created lazily by getInstance, and only logs
 * each change; the location value itself is not read.
 */
package com.dalriza.fnccontrolvelocidad.lifecycle;

import android.arch.lifecycle.Observer;
import android.location.Location;
import android.support.annotation.Nullable;

import com.dalriza.fnccontrolvelocidad.utils.LogUtil;

public class LocationObserver implements Observer<Location> {
    private static final String TAG = "LocationObserver";

    private static LocationObserver mInstance = null;

    public static LocationObserver getInstance() {
        if(mInstance == null) {
            mInstance = new LocationObserver();
        }
        return mInstance;
    }

    @Override
    public void onChanged(@Nullable Location location) {
        LogUtil.d(TAG, "LocationObserver onChanged");
    }
}
