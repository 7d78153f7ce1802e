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

/**
 * Room data access for per-point tracking rows in tracker_data.
 */
@Dao
public interface TrackerDAO {

    /**
     * The whole list is inserted at once, with rows of an existing key overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertTrackers(List<TrackerModel> trackers);

    @Delete
    void deleteTracker(TrackerModel trackers);

    @Update
    void updateTracker(TrackerModel tracker);

    /**
     * Despite the parameter name, the value is compared against route_id.
     */
    @Query("DELETE FROM tracker_data WHERE route_id = :routeName")
    void deleteAllPointsByRouteName(String routeName);

    @Query("DELETE FROM tracker_data")
    void deleteAllPoints();

    /**
     * Despite the parameter name, this matches on uid.
     */
    @Query("SELECT * FROM tracker_data WHERE uid = :timeStamp")
    LiveData<TrackerModel> getTrackerDataByTimeStamp(String timeStamp);

    /**
     * Only rows flagged alert = 1 for the given route, newest first.
     */
    @Query("SELECT * FROM tracker_data WHERE alert = 1 AND  route_id = :routeName ORDER BY timestamp DESC")
    LiveData<List<TrackerModel>> getAllAlertsByRouteName(String routeName);

    @Query("SELECT * FROM tracker_data ORDER BY timestamp DESC")
    LiveData<List<TrackerModel>> getAllTrackerData();

    @Query("SELECT COUNT(*) FROM tracker_data  WHERE alert = 1 AND route_id = :routeName")
    LiveData<Integer> countAllAlertsByRouteName(String routeName);

    @Query("SELECT COUNT(*) FROM tracker_data WHERE alert = 1")
    LiveData<Integer> countAllAlerts();

    @Query("SELECT * FROM tracker_data WHERE route_id = :routeID ORDER BY timestamp DESC")
    LiveData<List<TrackerModel>> getAllTrackerDataByRouteID(Long routeID);

}
