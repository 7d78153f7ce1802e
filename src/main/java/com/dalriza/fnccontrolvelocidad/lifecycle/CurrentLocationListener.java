package com.dalriza.fnccontrolvelocidad.lifecycle;

import android.annotation.SuppressLint;
import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * Process-wide LiveData of the current GPS location; it receives updates from the LocationManager
 * only while it has active observers. The location permission is checked by the app before
 * tracking starts.
 */
public class CurrentLocationListener extends LiveData<Location> {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static CurrentLocationListener mInstance = null;

    private final LocationManager locationManager;

    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // setValue must run on the main thread. The updates arrive there because onActive
            // registers from it.
            setValue(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * Only the first caller's context is used, and only to fetch the LocationManager.
     */
    public static CurrentLocationListener getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new CurrentLocationListener(context);
        }
        return mInstance;
    }

    private CurrentLocationListener(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Requests every GPS fix; the updates arrive on the main thread, which calls onActive.
     */
    @SuppressLint("MissingPermission")
    @Override
    protected void onActive() {
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, listener);
    }

    /**
     * Stops the updates and drops the last fix, so the next observer does not take it for its own
     * first fix.
     */
    @Override
    protected void onInactive() {
        locationManager.removeUpdates(listener);
        setValue(null);
    }
}
