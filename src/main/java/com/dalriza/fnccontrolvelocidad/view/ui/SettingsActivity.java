package com.dalriza.fnccontrolvelocidad.view.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Hosts SettingsFragment; MainActivity repairs the thresholds when the user comes back.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // replace, not add: after a recreation the restored fragment is swapped out instead of a
        // second one being stacked on it.
        getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();
    }
}
