/*
 * Lazily created singleton over the app database's tracker DAO. Batches of tracker points are
 * inserted on a background AsyncTask, and the points for one route are read back as the DAO's
 * LiveData. The insert gives the caller no result or callback.
 */
package com.dalriza.fnccontrolvelocidad.data;

import android.arch.lifecycle.LiveData;
import android.os.AsyncTask;

import com.dalriza.fnccontrolvelocidad.data.model.db.TrackerModel;
import com.dalriza.fnccontrolvelocidad.myApp;

import java.util.List;

public class TrackerRepository {

    // For Singleton instantiation
    private static TrackerRepository sInstance;

    private TrackerRepository()  {}

    /**
     * Uses the same double-checked creation as RoutesRepository, so the lock is taken only while
     * the instance is still null.
     */
    public static TrackerRepository getInstance() {
        if (sInstance == null) {
            synchronized (TrackerRepository.class) {
                if (sInstance == null) {
                    sInstance = new TrackerRepository();
                }
            }
        }
        return sInstance;
    }

    public void insertTrackers(List<TrackerModel> trackerModelList) {
        insertTrackersTask(trackerModelList);
    }

    /**
     * The whole list goes to the DAO in one call inside doInBackground, off the main thread.
     */
    private static void insertTrackersTask(List<TrackerModel> trackerModels) {

        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                myApp.getInstance().getDB().trackerDAO().insertTrackers(trackerModels);
                return null;
            }
        };

        task.execute();
    }

    /**
     * Passes routeID to the DAO unchanged and returns its LiveData as is.
     */
    public LiveData<List<TrackerModel>> getAllTrackerDataByRouteID(Long routeID) {
       return myApp.getInstance().getDB().trackerDAO().getAllTrackerDataByRouteID(routeID);
    }
}
