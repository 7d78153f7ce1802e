/*
 * Base for classes that read and write the app's default SharedPreferences by key. Each
 * getOrThrow* method reads a typed value; if the stored entry has another type, the read throws
 * ClassCastException, the key is removed and the read is repeated, so it returns the default. The
 * set* methods read the current value through those getters and write with apply only when it
 * differs, which also clears a wrongly typed entry first. The context is taken from myApp at
 * construction, so subclasses must be created after the application's onCreate.
 */
package com.dalriza.fnccontrolvelocidad.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dalriza.fnccontrolvelocidad.myApp;

public abstract class AbstractPreferencesInteractor {
    protected Context _context;

    public AbstractPreferencesInteractor() {
        // Captured once and reused by every read and write in this class.
        _context = myApp.getContext();
    }

    protected void clearAll() {
        // Removes every key in the default preferences, not only the keys a subclass uses; apply
        // writes to disk asynchronously.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(_context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.apply();
    }

    protected boolean getOrThrowBoolean(String key, boolean defaultValue) {
        boolean result;

        try {
            result = PreferenceManager.getDefaultSharedPreferences(_context).getBoolean(key, defaultValue);
        }
        catch (ClassCastException e) {
            // apply updates the in-memory map at once, so the second read no longer finds the
            // mistyped entry and returns defaultValue.
            removePreference(key);
            result = PreferenceManager.getDefaultSharedPreferences(_context).getBoolean(key, defaultValue);
        }

        return result;
    }

    protected long getOrThrowLong(String key, long defaultValue) {
        long result;

        try {
            result = PreferenceManager.getDefaultSharedPreferences(_context).getLong(key, defaultValue);
        } catch (ClassCastException e) {
            e.printStackTrace();
            removePreference(key);
            result = PreferenceManager.getDefaultSharedPreferences(_context).getLong(key, defaultValue);
        }

        return result;
    }

    protected int getOrThrowInteger(String key, int defaultValue) {
        int result;

        try {
            result = PreferenceManager.getDefaultSharedPreferences(_context).getInt(key, defaultValue);
        } catch (ClassCastException e) {
            e.printStackTrace();
            removePreference(key);
            result = PreferenceManager.getDefaultSharedPreferences(_context).getInt(key, defaultValue);
        }

        return result;
    }

    protected float getOrThrowFloat(String key, float defaultValue) {
        float result;

        try {
            result = PreferenceManager.getDefaultSharedPreferences(_context).getFloat(key, defaultValue);
        } catch (ClassCastException e) {
            e.printStackTrace();
            removePreference(key);
            result = PreferenceManager.getDefaultSharedPreferences(_context).getFloat(key, defaultValue);
        }

        return result;
    }

    protected String getOrThrowString(String key, String defaultValue) {
        String result;

        try {
            result = PreferenceManager.getDefaultSharedPreferences(_context).getString(key, defaultValue);
        } catch (ClassCastException e) {
            e.printStackTrace();
            removePreference(key);
            result = PreferenceManager.getDefaultSharedPreferences(_context).getString(key, defaultValue);
        }

        return result;
    }

    protected void setStringPreference(String key, String value) {
        // A null default makes a missing key compare as null: writing null over a missing key does
        // nothing, while writing "x" over it stores "x".
        String old_value = getOrThrowString(key, null);

        // Writes when the value changes to or from null, or to a different string; putString with
        // null removes the key.
        if ((value == null && old_value != null) || value != null && !value.equals(old_value)) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(_context);
            SharedPreferences.Editor editor = prefs.edit();

            editor.putString(key, value);
            editor.apply();
        }
    }

    protected void setLongPreference(String key, long value) {
        // -1 stands for "missing", so setLongPreference(key, -1) on a missing key writes nothing
        // and the key stays absent.
        long old_value = getOrThrowLong(key, -1);

        if (old_value != value) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(_context);
            SharedPreferences.Editor editor = prefs.edit();

            editor.putLong(key, value);
            editor.apply();
        }
    }

    protected void setFloatPreference(String key, float value) {
        // Same rule with -1f as the marker. NaN never equals anything, so a NaN value is written
        // on every call.
        float old_value = getOrThrowFloat(key, -1f);

        if (old_value != value) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(_context);
            SharedPreferences.Editor editor = prefs.edit();

            editor.putFloat(key, value);
            editor.apply();
        }
    }

    protected void setIntegerPreference(String key, int value) {
        // Here 0 stands for "missing", so storing 0 under an absent key is skipped.
        int old_value = getOrThrowInteger(key, 0);

        if (old_value != value) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(_context);
            SharedPreferences.Editor editor = prefs.edit();

            editor.putInt(key, value);
            editor.apply();
        }
    }

    protected void setBooleanPreference(String key, boolean value) {
        boolean old_value = getOrThrowBoolean(key, false);

        // Unlike the numeric setters, the contains check means false is still written when the key
        // is absent, even though it equals the default.
        if (!PreferenceManager.getDefaultSharedPreferences(_context).contains(key) || (value != old_value)) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(_context);
            SharedPreferences.Editor editor = prefs.edit();

            editor.putBoolean(key, value);
            editor.apply();
        }
    }

    protected void removePreference(String key) {
        // Skips the edit entirely when there is nothing to remove.
        if (keyExists(key)) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(_context);
            SharedPreferences.Editor editor = prefs.edit();

            editor.remove(key);
            editor.apply();
        }
    }

    private boolean keyExists(String key) {
        return PreferenceManager.getDefaultSharedPreferences(_context).getAll().containsKey(key);
    }
}
