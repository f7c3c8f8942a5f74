/*
 * Settings screen that hosts a preference fragment built from an XML resource, with a toolbar up
 * button that closes the screen.
 */
package com.zaltatra.dictionary.activity;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.zaltatra.dictionary.R;

public class SettingsActivity extends BaseActivity {




    private void initViews() {

        setContentView(R.layout.activity_settings);
        setupToolbar();
        // Must come after setupToolbar, because showHomeButton uses the action bar without a null
        // check.
        showHomeButton();
        getFragmentManager().beginTransaction().
                replace(R.id.content, new SettingsFragment()).commit();

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Going up is handled as a back press, which also finishes the activity.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();


    }

    public static class SettingsFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Builds the preference list from the settings XML resource.
            addPreferencesFromResource(R.xml.settings_preference);

        }
    }
}
