/*
 * Lazily created singleton that reaches stored routes through the app-wide database's route DAO.
 * Reads return the DAO's LiveData directly. Delete, insert and update each start a fresh AsyncTask
 * so the DAO call runs on a background thread, and none of them reports a result back to the
 * caller.
 */
package com.dalriza.fnccontrolvelocidad.data;

import android.arch.lifecycle.LiveData;
import android.os.AsyncTask;

import com.dalriza.fnccontrolvelocidad.data.model.db.RouteModel;
import com.dalriza.fnccontrolvelocidad.myApp;

import java.util.List;

public class RoutesRepository {

    private static final String TAG = "RoutesRepository";

    // For Singleton instantiation
    private static RoutesRepository sInstance;

    private RoutesRepository()  {}

    /**
     * Double-checked creation: the outer null test skips the lock once the instance exists, and
     * the second test inside the lock stops two threads that both saw null from each creating an
     * instance.
     */
    public static RoutesRepository getInstance() {
        if (sInstance == null) {
            synchronized (RoutesRepository.class) {
                if (sInstance == null) {
                    sInstance = new RoutesRepository();
                }
            }
        }
        return sInstance;
    }

    /**
     * Hands back the DAO's LiveData without caching it in this repository.
     */
    public LiveData<List<RouteModel>> getRoutesList() {
        return myApp.getInstance().getDB().routeDAO().getAllRoutes();
    }

    public void deleteRoute(RouteModel deletingRoute) {
        deleteTask(deletingRoute,null);
    }

    /**
     * Runs the DAO delete in doInBackground so it does not block the main thread; with no
     * onPostExecute, the true result goes nowhere.
     */
    private static void deleteTask(final RouteModel deletingRoute, Boolean isTaskFinished) {

        AsyncTask<Void, Void, Boolean> task = new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                myApp.getInstance().getDB().routeDAO().deleteRoute(deletingRoute);
                return true;
            }
        };
        // Each call builds a new task because an AsyncTask instance can be executed only once.
        task.execute();
    }

    public void insertRoute(RouteModel saveRoute) {
        insertTask(saveRoute);
    }

    /**
     * Follows the same pattern as deleteTask: the insert runs in the background, and the empty
     * onPostExecute ignores the null result.
     */
    private static void insertTask(RouteModel insertingRoute) {
        AsyncTask<Void, Void, Boolean> task = new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                myApp.getInstance().getDB().routeDAO().insertRoute(insertingRoute);
                return null;
            }

            @Override
            protected void onPostExecute(Boolean taskResult) {

            }
        };
        task.execute();
    }

    public void updateRoute(RouteModel updateRoute) {
        updateTask(updateRoute);
    }

    private static void updateTask(RouteModel updateRoute) {
        AsyncTask<Void, Void, Boolean> task = new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                myApp.getInstance().getDB().routeDAO().updateRoute(updateRoute);
                return null;
            }

            @Override
            protected void onPostExecute(Boolean taskResult) {

            }
        };
        task.execute();
    }

}
