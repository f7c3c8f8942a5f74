/*
 * Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics), which no
 * registry reached here serves. It sends nothing: each event is written to the log.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {
  private static FirebaseAnalytics instance = null;

  /**
   * The context is not used here, whereas the real getInstance takes the application from it.
   */
  public static FirebaseAnalytics getInstance(Context context) {
    if (instance == null)
      instance = new FirebaseAnalytics();
    return instance;
  }

  public void logEvent(String name, Bundle params) {
    Log.i("FirebaseAnalytics", "Logging event: " + name + (params == null ? "" : " " + params));
  }
}
