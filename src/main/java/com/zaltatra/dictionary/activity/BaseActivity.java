/*
 * Shared base for the app's screens: it wires the toolbar and navigation drawer, switches the
 * loading and no-data status views, and hides the soft keyboard when a touch lands outside the
 * focused text field. Subclasses set their own layout, then call setupToolbar or getToolbar,
 * setupDrawer and findStatusViews as they need them. setupDrawer reads the toolbar field, so the
 * toolbar must be set first.
 */
package com.zaltatra.dictionary.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.zaltatra.dictionary.R;

import app.dictionary.core.util.AppActions;
import app.dictionary.core.util.EntryShareHelper;

public class BaseActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener{

    /**
     * Stays null until setupToolbar or getToolbar runs; setupDrawer passes this field to the
     * drawer toggle.
     */
    private Toolbar toolbar = null;
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private LinearLayout loadingView, noDataView;
    private Activity activity;

    /**
     * Both calls dereference getSupportActionBar without a null check, so a toolbar must already
     * be installed as the action bar.
     */
    public void showHomeButton() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }


    private void hideKeyboard(Activity activity_) {
        // Focus is cleared through the content root, and the keyboard is then hidden using the
        // window token of the given activity's decor view.
        View focusedView = findViewById(android.R.id.content);
        focusedView.clearFocus();

        if (activity_ != null && activity_.getWindow() != null) {
            InputMethodManager imm = (InputMethodManager) activity_.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(activity_.getWindow().getDecorView().getWindowToken(), 0);
        }

    }

    public Toolbar getToolbar() {
        // Finds the toolbar and installs it as the action bar on first use; later calls return the
        // cached view.
        if (toolbar == null) {
            toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
        }

        return toolbar;

    }

    public void hideLoadingViews(){
        // Either view is null until findStatusViews runs, or if the layout lacks it, so each one
        // is checked.
        if (loadingView!=null) loadingView.setVisibility(View.GONE);
        if (noDataView != null) noDataView.setVisibility(View.GONE);
    }

    public void setupDrawer(){
        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setItemIconTintList(null);
        // The toolbar field passed here is null unless setupToolbar or getToolbar ran earlier.
        androidx.appcompat.app.ActionBarDrawerToggle toggle = new androidx.appcompat.app.ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        toggle.syncState();
        // Tapping the toolbar's navigation button opens the drawer from the start edge.
        toggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });


    }

    private void initActivity(){
        getApplicationContext();
        activity = this;
    }

    public void findStatusViews(){
        loadingView = findViewById(R.id.loadingView);
        noDataView = findViewById(R.id.noDataView);
    }

    public void setupToolbar(){
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    public void setToolbarTitle(String title){
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(title);
    }

    public void showNoDataView(){
        if (loadingView!=null)
            loadingView.setVisibility(View.GONE);

        if (noDataView!=null)
            noDataView.setVisibility(View.VISIBLE);

    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.nav_home) {

        }else if (id == R.id.nav_favorite){
            EntryShareHelper.getInstance().openScreen(activity,
                    FavoriteListActivity.class, false);
        }else if (id == R.id.nav_history){
            EntryShareHelper.getInstance().openScreen(activity,
                    HistoryListActivity.class, false);
        }else if (id == R.id.nav_addWord){
            Intent intent = new Intent(activity, AddWordActivity.class);
            // Request code 2 is the add-word code that MainActivity's onActivityResult handles.
            startActivityForResult(intent, 2);
        }else if (id == R.id.nav_setting){
            startActivity(new Intent(activity, SettingsActivity.class));
        }else if (id == R.id.nav_share){
            AppActions.share(activity);
        }else if (id == R.id.nav_rate){
            AppActions.rate(activity);
        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The drawer is closed after every selection, including the home item.
        drawer.closeDrawer(GravityCompat.START);

        return true;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View v = getCurrentFocus();
        // Checks only up and move events, only while an EditText holds focus, and leaves EditText
        // subclasses from android.webkit alone.
        if (v != null && (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE) && v instanceof EditText && !v.getClass().getName().startsWith("android.webkit.")) {
            int scrcoords[] = new int[2];
            v.getLocationOnScreen(scrcoords);
            // Converts the raw screen touch into the focused view's parent coordinates so it can
            // be compared with its bounds. Example: a view at screen x 100 with left 20 and right
            // 220, touched at raw x 350, gives x = 350 + 20 - 100 = 270, past 220, so the keyboard
            // is hidden.
            float x = ev.getRawX() + v.getLeft() - scrcoords[0];
            float y = ev.getRawY() + v.getTop() - scrcoords[1];
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom())
                hideKeyboard(this);
        }
        // The event is passed on in every case, so hiding the keyboard does not consume the touch.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View focusedView = this.findViewById(android.R.id.content);
        focusedView.setFocusableInTouchMode(true);
        // Runs for every subclass. Because this initActivity is private, a subclass's own
        // initActivity does not replace it, and the activity field is set here.
        initActivity();
    }


}
