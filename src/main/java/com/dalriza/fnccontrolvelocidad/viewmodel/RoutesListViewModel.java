/*
 * Backs the routes list screen: it reads the list of routes, renames and deletes routes through
 * RoutesRepository, and fetches one route's tracked points through TrackerRepository. Both
 * repositories come from getInstance calls in the constructor, and every method passes its request
 * straight to one of them.
 */
package com.dalriza.fnccontrolvelocidad.viewmodel;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import com.dalriza.fnccontrolvelocidad.core.BaseAndroidViewModel;
import com.dalriza.fnccontrolvelocidad.data.RoutesRepository;
import com.dalriza.fnccontrolvelocidad.data.TrackerRepository;
import com.dalriza.fnccontrolvelocidad.data.model.db.RouteModel;
import com.dalriza.fnccontrolvelocidad.data.model.db.TrackerModel;

import java.util.List;

public class RoutesListViewModel extends BaseAndroidViewModel {
    private static final String TAG = RoutesListViewModel.class.getSimpleName();

    // Variables. Objects...
    private RoutesRepository routesRepository;
    private TrackerRepository trackerRepository;

    public RoutesListViewModel(@NonNull Application application) {
        super(application);

        // Init objects
        routesRepository = RoutesRepository.getInstance();
        trackerRepository = TrackerRepository.getInstance();
    }

    public LiveData<List<RouteModel>> getRoutesList() {
        return routesRepository.getRoutesList();
    }

    /**
     * The new name is set on the caller's model itself before the update is sent, so that object
     * shows the new name whatever the update does.
     */
    public void renameRoute(RouteModel route, @NonNull String routeName) {
        route.setName(routeName);
        routesRepository.updateRoute(route);
    }

    public void deleteRoute(RouteModel route) {
        routesRepository.deleteRoute(route);
    }

    /**
     * Same route-ID query the map screen uses, exposed here for the list screen.
     */
    public LiveData<List<TrackerModel>> getTrackerPoints(Long routeID) {
        return trackerRepository.getAllTrackerDataByRouteID(routeID);
    }
}
