/*
 * Declares reads and writes on the tracker_data table, where each point belongs to a route through
 * route_id and may be flagged with alert = 1. Writes run directly, and every query returns
 * LiveData that re-emits when the table changes.
 */
package com.dalriza.fnccontrolvelocidad.data.local.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.dalriza.fnccontrolvelocidad.data.model.db.TrackerModel;

import java.util.List;

@Dao
public interface TrackerDAO {

    /**
     * The whole list is inserted in one call, and a point with a conflicting key replaces the
     * stored one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertTrackers(List<TrackerModel> trackers);

    @Delete
    void deleteTracker(TrackerModel trackers);

    @Update
    void updateTracker(TrackerModel tracker);

    @Query("DELETE FROM tracker_data WHERE route_id = :routeID")
    void deleteAllPointsByRouteID(String routeID);

    @Query("DELETE FROM tracker_data")
    void deleteAllPoints();

    /**
     * Emits null while no row has this uid.
     */
    @Query("SELECT * FROM tracker_data WHERE uid = :uid")
    LiveData<TrackerModel> getTrackerDataByUid(String uid);

    @Query("SELECT * FROM tracker_data WHERE alert = 1 AND  route_id = :routeID ORDER BY timestamp DESC")
    LiveData<List<TrackerModel>> getAllAlertsByRouteID(String routeID);

    @Query("SELECT * FROM tracker_data ORDER BY timestamp DESC")
    LiveData<List<TrackerModel>> getAllTrackerData();

    /**
     * Counts the alert points on one route and emits the count again after each change to
     * tracker_data.
     */
    @Query("SELECT COUNT(*) FROM tracker_data  WHERE alert = 1 AND route_id = :routeID")
    LiveData<Integer> countAllAlertsByRouteID(String routeID);

    @Query("SELECT COUNT(*) FROM tracker_data WHERE alert = 1")
    LiveData<Integer> countAllAlerts();

    @Query("SELECT * FROM tracker_data WHERE route_id = :routeID ORDER BY timestamp DESC")
    LiveData<List<TrackerModel>> getAllTrackerDataByRouteID(Long routeID);

}
