/*
 * Forwards screen names and named events to Firebase Analytics through one shared instance built
 * on first request.
 */
package app.dictionary.core.util;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Hands the screens' names and events to Firebase Analytics.
 */
public class AnalyticsTracker {

  private static AnalyticsTracker instance = null;
  private final FirebaseAnalytics analytics;

  private AnalyticsTracker(Context context) {
    analytics = FirebaseAnalytics.getInstance(context);
  }

  /**
   * The context from the first call is the one kept; later calls return that instance and ignore
   * their argument.
   */
  public static AnalyticsTracker getInstance(Context context) {
    if (instance == null)
      instance = new AnalyticsTracker(context);
    return instance;
  }

  public void logScreen(String screenName) {
    Bundle params = new Bundle();
    params.putString("screen_name", screenName);
    analytics.logEvent("screen_view", params);
  }

  public void logEvent(String name) {
    analytics.logEvent(name, null);
  }
}
