/*
 * Builds the drawer's two store actions: a plain-text share of the app's name with its web store
 * link, and a rate action that opens the store page. Both links are built from the running package
 * name.
 */
package app.dictionary.core.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.zaltatra.dictionary.R;

/**
 * The drawer's share-app and rate-app actions, both pointing at the app's store page.
 */
public class AppActions {

  private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=";

  public static void share(Activity activity) {
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setType("text/plain");
    intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
    // The text is the app name, a newline, then the web store address with the package name
    // appended.
    intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name) + "\n"
        + STORE_PAGE + activity.getPackageName());
    activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.app_name)));
  }

  /**
   * Opens the store app on this app's page, or the store's web page when no store app answers.
   */
  public static void rate(Activity activity) {
    try {
      activity.startActivity(new Intent(Intent.ACTION_VIEW,
          Uri.parse("market://details?id=" + activity.getPackageName())));
    } catch (ActivityNotFoundException e) {
      // Reached when no activity handles the market: scheme; the same page then opens through
      // whatever handles the web link.
      activity.startActivity(new Intent(Intent.ACTION_VIEW,
          Uri.parse(STORE_PAGE + activity.getPackageName())));
    }
  }
}
