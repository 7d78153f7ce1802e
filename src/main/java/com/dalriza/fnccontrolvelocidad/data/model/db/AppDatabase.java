/*
 * Declares the Room database over the tracker_data and routes_data entities at schema version 1,
 * with one abstract accessor per DAO that AppDatabase_Impl implements.
 */
package com.dalriza.fnccontrolvelocidad.data.model.db;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

import com.dalriza.fnccontrolvelocidad.data.local.dao.RouteDAO;
import com.dalriza.fnccontrolvelocidad.data.local.dao.TrackerDAO;

@Database(entities = {TrackerModel.class, RouteModel.class}, version = 1)
public abstract class AppDatabase extends RoomDatabase {
    public abstract TrackerDAO trackerDAO();
    public abstract RouteDAO routeDAO();
}
