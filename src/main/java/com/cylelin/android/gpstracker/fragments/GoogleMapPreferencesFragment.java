/*
 * Displays the preference screen inflated from the google_map_preferences XML. Reading and storing
 * the values is left to the framework's preference handling.
 */
package com.cylelin.android.gpstracker.fragments;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.tpgpstrack.bossgps.gpstracker.R;

public class GoogleMapPreferencesFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // load preferences
        addPreferencesFromResource(R.xml.google_map_preferences);
    }
}
