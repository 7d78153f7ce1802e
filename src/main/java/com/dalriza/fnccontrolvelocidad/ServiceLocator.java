/*
 * Process-wide holder that creates shared objects lazily: the default SharedPreferences and a
 * SettingsRepository. getInstance builds the single instance on first call while holding the class
 * lock, and each getter creates its object on first use and returns that same object afterwards.
 * destroy replaces the instance with a new empty one, so getters called on the new instance build
 * new objects.
 */
package com.dalriza.fnccontrolvelocidad;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dalriza.fnccontrolvelocidad.data.RoutesRepository;
import com.dalriza.fnccontrolvelocidad.data.SettingsRepository;
import com.dalriza.fnccontrolvelocidad.data.TrackerRepository;

public class ServiceLocator {
    private SharedPreferences _prefs;
    private RoutesRepository _routes;
    private TrackerRepository _tracker;
    private SettingsRepository _settings;

    private static ServiceLocator instance = null;

    public static synchronized ServiceLocator getInstance() {
        if (instance == null) {
            instance = new ServiceLocator();
        }
        return instance;
    }

    private ServiceLocator() {}

    public static void destroy() {
        instance = new ServiceLocator();
    }

    public SharedPreferences getSharedPreferences() {
        // Relies on myApp.onCreate having run, because myApp.getContext reads the application
        // instance that onCreate stores.
        if (_prefs == null)
            _prefs = PreferenceManager.getDefaultSharedPreferences(myApp.getContext());

        return _prefs;
    }

    public SettingsRepository getSettingsRepository() {
        if (_settings == null)
            _settings = new SettingsRepository();

        return _settings;
    }
}
