/*
 * Gives the map screen the tracked points of one route as LiveData, passing the request to the
 * TrackerRepository instance fetched in the constructor.
 */
package com.dalriza.fnccontrolvelocidad.viewmodel;

import android.arch.lifecycle.LiveData;

import com.dalriza.fnccontrolvelocidad.core.BaseViewModel;
import com.dalriza.fnccontrolvelocidad.data.TrackerRepository;
import com.dalriza.fnccontrolvelocidad.data.model.db.TrackerModel;

import java.util.List;

public class MapsViewModel extends BaseViewModel {
    private static final String TAG = MapsViewModel.class.getSimpleName();

    // Variables. Objects...
    private TrackerRepository trackerRepository;

    public MapsViewModel() {
        // Init objects
        trackerRepository = TrackerRepository.getInstance();
    }

    /**
     * Each call returns the repository's LiveData for the given route ID; this class does no
     * filtering of its own.
     */
    public LiveData<List<TrackerModel>> getTrackerPoints(Long routeID) {
        return trackerRepository.getAllTrackerDataByRouteID(routeID);
    }

}
