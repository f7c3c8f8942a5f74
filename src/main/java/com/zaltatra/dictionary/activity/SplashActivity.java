/*
 * Full-screen launch screen. It shows the splash layout, then moves to the main screen by posting
 * a task on the splash view, which runs after a 1 ms delay on the main thread.
 */
package com.zaltatra.dictionary.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.zaltatra.dictionary.R;

import app.dictionary.core.util.EntryShareHelper;

public class SplashActivity extends AppCompatActivity {

    /**
     * The post is made on this view, so it must be found in initViews before onResume runs.
     */
    private RelativeLayout splashBody;

    private Activity activity;

    private void initContext() {
        activity = this;
        getApplicationContext();
    }

    private void initViews() {
        setContentView(R.layout.activity_splash);

        splashBody = findViewById(R.id.splashBody);
    }

    private void navigateToMain() {
        // Runs from onResume, so the main screen is opened again each time this activity returns
        // to the foreground.
        splashBody.postDelayed(new Runnable() {
            @Override
            public void run() {
                EntryShareHelper.getInstance().openScreen(activity,
                        MainActivity.class, true);
            }
        }, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The full-screen flag is set before the layout is inflated.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initContext();
        initViews();

    }

    @Override
    protected void onResume() {
        super.onResume();

        navigateToMain();
    }


}
