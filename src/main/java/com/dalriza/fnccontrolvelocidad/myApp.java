/*
 * Application subclass that builds the Room database once in onCreate and keeps a static reference
 * to itself, which other classes reach through getContext and getInstance. It also stores a
 * force-update flag in a separate private preferences file, not in the default preferences used by
 * the other classes.
 */
package com.dalriza.fnccontrolvelocidad;

import android.app.Application;
import android.arch.persistence.room.Room;
import android.content.Context;
import android.content.SharedPreferences;

import com.dalriza.fnccontrolvelocidad.data.model.db.AppDatabase;

public class myApp extends Application {
    private static final String KEY_FORCE_UPDATE = "force_update";
    private static final String DATABASE_NAME = "tracker-database.db";
    private static final String PREFERENCES = "tracker.preferences";

    private AppDatabase database;

    private static myApp mInstance;

    public static myApp getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Creem la BBDD
        database = Room.databaseBuilder(
                getApplicationContext(),
                AppDatabase.class,
                DATABASE_NAME)
                .fallbackToDestructiveMigration()
                .build();

        // Assigned only after the database is built, so getInstance returns null and getContext
        // throws NullPointerException before this line runs. fallbackToDestructiveMigration means
        // a schema version change without a migration drops and recreates the tables, losing
        // stored rows.
        mInstance = this;
    }

    // Retorna el context d'aplicació
    public static Context getContext() {
        return mInstance.getApplicationContext();
    }

    public static String getMyPackageName() {
        return mInstance.getPackageName();
    }

    // Retorna el accés a objectes de bbdd, tant views, com inserts o deletes


    public AppDatabase getDB() {
        return database;
    }


    // Preferences
    public boolean isForceUpdate() {
        // Reads as true until setForceUpdate(false) has been stored.
        return getSP().getBoolean(KEY_FORCE_UPDATE, true);
    }

    public void setForceUpdate(boolean value) {
        SharedPreferences.Editor editor = getSP().edit();
        editor.putBoolean(KEY_FORCE_UPDATE, value);
        editor.apply();
    }


    private SharedPreferences getSP() {
        // Opens the file by name on each call; the platform returns the same cached instance for
        // the same name.
        return getSharedPreferences(PREFERENCES, MODE_PRIVATE);
    }


}
