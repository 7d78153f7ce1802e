/*
 * Declares the operations on the routes_data table: insert, update, single and bulk delete, a row
 * count, and a list observed newest-first; RouteDAO_Impl carries each out.
 */
package com.dalriza.fnccontrolvelocidad.data.local.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.dalriza.fnccontrolvelocidad.data.model.db.RouteModel;

import java.util.List;

@Dao
public interface RouteDAO {

    /**
     * On a key conflict the old row is replaced, and the result is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertRoute(RouteModel route);

    @Delete
    void deleteRoute(RouteModel... route);

    @Query("DELETE FROM routes_data")
    void deleteAllRoutes();

    @Update
    void updateRoute(RouteModel route);

    @Query("SELECT COUNT(*) FROM routes_data")
    int getNumberOfRows();

    @Query("SELECT * FROM routes_data ORDER BY date_time_start DESC")
    LiveData<List<RouteModel>> getAllRoutes();

}
