/*
 * Gives one shared object per process holding two SharedPreferences stores: a private "app_prefs"
 * file and the app's default preferences. It is built on the first getInstance call from the
 * context given then. isNotificationEnabled reads the default store and returns true when its key
 * has never been set.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppPrefs {

  private static Context appContext=null;

  private static AppPrefs instance = null;
  private SharedPreferences prefs = null;

  private SharedPreferences defaultPrefs = null;

  private AppPrefs() {
    prefs = appContext.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    defaultPrefs = PreferenceManager.getDefaultSharedPreferences(appContext);
    prefs.edit();
  }

  public static AppPrefs getInstance(Context context) {
    if (instance == null){
      // Only the first call's context is kept; later calls return the same instance and ignore
      // their context.
      appContext = context;
      instance =new AppPrefs();
    }
    return instance;
  }

  public boolean isNotificationEnabled(){
    return  defaultPrefs.getBoolean("perf_notification",true);
  }
}
