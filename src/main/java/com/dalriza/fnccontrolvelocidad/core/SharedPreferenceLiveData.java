/*
 * LiveData that mirrors one SharedPreferences key. Typed subclasses for string, long, float, int
 * and boolean are built by the static factories from ServiceLocator's default preferences. The
 * constructor posts the stored value. While there are active observers, a change listener reloads
 * the value whenever that key changes, and onActive reloads it too, so changes made while inactive
 * are picked up. Subclasses supply only the typed read in getValueFromPreferences.
 */
package com.dalriza.fnccontrolvelocidad.core;

import android.arch.lifecycle.LiveData;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.dalriza.fnccontrolvelocidad.ServiceLocator;

public abstract class SharedPreferenceLiveData<T> extends LiveData<T> {
    protected SharedPreferences _sharedPrefs;
    private String _key;
    private T _default_value;

    protected abstract T getValueFromPreferences(String key, T defValue);

    /**
     * Private, so only the nested subclasses can extend it. The abstract read runs before the
     * subclass constructor finishes; this works because _sharedPrefs is assigned first and the
     * subclasses keep no fields of their own.
     */
    private SharedPreferenceLiveData(SharedPreferences sharedPrefs, @NonNull String key, T defValue) {
        _sharedPrefs = sharedPrefs;
        _key = key;
        _default_value = defValue;
        // postValue may be called off the main thread; the value arrives later, and onActive sets
        // it again anyway.
        postValue(getValueFromPreferences(key, defValue));
    }

    /**
     * Kept in a field so the same listener object is unregistered in onInactive; SharedPreferences
     * keeps only a weak reference to listeners, so this field also keeps it alive.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener preferenceChangeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // The listener is told about changes to every key in the file, so only changes to this
            // object's key trigger a reload.
            if (_key.equals(key)) {
                setValue(getValueFromPreferences(_key, _default_value));
            }
        }
    };

    private static class StringPreference extends SharedPreferenceLiveData<String> {
        private StringPreference(SharedPreferences sharedPrefs, @NonNull String key, String defValue) {
            super(sharedPrefs, key, defValue);
        }

        @Override
        public String getValueFromPreferences(String key, String defValue) {
            return _sharedPrefs.getString(key, defValue);
        }
    }

    private static class LongPreference extends SharedPreferenceLiveData<Long> {
        /**
         * The numeric and boolean reads unbox defValue, so these types need a non-null default or
         * they throw NullPointerException; only StringPreference accepts null.
         */
        private LongPreference(SharedPreferences sharedPrefs, @NonNull String key, Long defValue) {
            super(sharedPrefs, key, defValue);
        }

        @Override
        protected Long getValueFromPreferences(String key, Long defValue) {
            return _sharedPrefs.getLong(key, defValue);
        }
    }

    private static class FloatPreference extends SharedPreferenceLiveData<Float> {
        private FloatPreference(SharedPreferences sharedPrefs, @NonNull String key, Float defValue) {
            super(sharedPrefs, key, defValue);
        }

        @Override
        protected Float getValueFromPreferences(String key, Float defValue) {
            return _sharedPrefs.getFloat(key, defValue);
        }
    }

    private static class IntPreference extends SharedPreferenceLiveData<Integer> {
        private IntPreference(SharedPreferences sharedPrefs, @NonNull String key, Integer defValue) {
            super(sharedPrefs, key, defValue);
        }

        @Override
        public Integer getValueFromPreferences(String key, Integer defValue) {
            return _sharedPrefs.getInt(key, defValue);
        }
    }

    private static class BooleanPreference extends SharedPreferenceLiveData<Boolean> {
        private BooleanPreference(SharedPreferences sharedPrefs, @NonNull String key, Boolean defValue) {
            super(sharedPrefs, key, defValue);
        }

        @Override
        public Boolean getValueFromPreferences(String key, Boolean defValue) {
            return _sharedPrefs.getBoolean(key, defValue);
        }
    }

    /**
     * Each factory call creates a separate LiveData with its own listener, even for the same key.
     */
    public static SharedPreferenceLiveData<Integer> intLiveData(String key, Integer defValue) {
        return new IntPreference(ServiceLocator.getInstance().getSharedPreferences(), key, defValue);
    }

    public static SharedPreferenceLiveData<Long> longLiveData(String key, Long defValue) {
        return new LongPreference(ServiceLocator.getInstance().getSharedPreferences(), key, defValue);
    }

    public static SharedPreferenceLiveData<Float> floatLiveData(String key, Float defValue) {
        return new FloatPreference(ServiceLocator.getInstance().getSharedPreferences(), key, defValue);
    }

    public static SharedPreferenceLiveData<String> stringLiveData(String key, String defValue) {
        return new StringPreference(ServiceLocator.getInstance().getSharedPreferences(), key, defValue);
    }

    public static SharedPreferenceLiveData<Boolean> booleanLiveData(String key, Boolean defValue) {
        return new BooleanPreference(ServiceLocator.getInstance().getSharedPreferences(), key, defValue);
    }

    @Override
    public void onActive() {
        super.onActive();

        // Refresca el valor des de les preferències en tornar a estar actiu
        setValue(getValueFromPreferences(_key, _default_value));
        // Registered after the refresh, so a change that happens in between still triggers a
        // reload.
        _sharedPrefs.registerOnSharedPreferenceChangeListener(preferenceChangeListener);
    }

    @Override
    public void onInactive() {
        // Unregistered once the LiveData has no active observers, so inactive instances stop
        // reloading.
        _sharedPrefs.unregisterOnSharedPreferenceChangeListener(preferenceChangeListener);
        super.onInactive();
    }
}
