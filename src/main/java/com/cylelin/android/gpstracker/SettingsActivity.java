package com.cylelin.android.gpstracker;

import android.preference.PreferenceActivity;

import com.cylelin.android.gpstracker.fragments.GoogleMapPreferencesFragment;
import com.cylelin.android.gpstracker.fragments.SettingsPreferencesFragment;
import com.tpgpstrack.bossgps.gpstracker.R;

import java.util.List;

/**
 * Host of the two preference screens, opened from the drawer: a list of headers (app settings,
 * map settings), each showing its PreferenceFragment. The values land in the default shared
 * preferences, where the dashboard and the map screens read them.
 */
public class SettingsActivity extends PreferenceActivity {

    @Override
    public void onBuildHeaders(List<Header> target) {
        loadHeadersFromResource(R.xml.preference_headers, target);
    }

    /**
     * Only the two preference screens of the headers may be shown here.
     */
    @Override
    protected boolean isValidFragment(String fragmentName) {
        return SettingsPreferencesFragment.class.getName().equals(fragmentName)
                || GoogleMapPreferencesFragment.class.getName().equals(fragmentName);
    }
}
