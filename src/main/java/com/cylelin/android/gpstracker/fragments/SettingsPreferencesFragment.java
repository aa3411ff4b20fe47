/*
 * Shows the settings screen from the settings_preferences XML. It writes a fixed version text into
 * the summary of the app_version entry, and makes the reset_password entry open
 * ResetPasswordActivity.
 */
package com.cylelin.android.gpstracker.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.ResetPasswordActivity;

public class SettingsPreferencesFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // load preferences
        addPreferencesFromResource(R.xml.settings_preferences);

        // findPreference returns null for a key that is absent from the XML, and the call on the
        // next line would then throw NullPointerException.
        Preference version = findPreference("app_version");
        version.setSummary("App Version: 4.2.1251.cefcb30");

        Intent intent = new Intent(getActivity(), ResetPasswordActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        findPreference("reset_password").setIntent(intent);
    }
}
