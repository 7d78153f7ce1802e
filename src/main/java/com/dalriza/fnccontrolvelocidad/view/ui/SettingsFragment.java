/*
 * Shows the app's preference screen, built from the settings XML resource. It also writes a
 * version label, "v" followed by a fixed number, into the summary of the preference whose key is
 * "version".
 */
package com.dalriza.fnccontrolvelocidad.view.ui;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.annotation.Nullable;

import com.dalriza.fnccontrolvelocidad.R;

import java.util.Locale;

public class SettingsFragment extends PreferenceFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.settings);

        String version = String.format(Locale.getDefault(), "v%s", "2.0.3");

        // Looked up by key, so the preference in the settings XML must keep the key "version".
        Preference pref = getPreferenceScreen().findPreference("version");
        pref.setSummary(version);
    }
}
