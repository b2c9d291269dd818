/*
 * Builds its whole screen from the preferences XML, so the framework's preference code saves the
 * unit choice and this class holds no logic.
 */
package com.torvovan.idealweightpro;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Lets the user pick the unit of measure, stored under pref_unit_key in the default shared
 * preferences that Utils.getUnit reads.
 */
public class SettingsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
