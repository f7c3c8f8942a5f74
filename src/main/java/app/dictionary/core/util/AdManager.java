/*
 * Starts a banner ad request for an AdView, given directly or found in an activity's layout,
 * through one shared instance.
 */
package app.dictionary.core.util;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.zaltatra.dictionary.R;

/**
 * Requests banner ads for the screens' ad views.
 */
public class AdManager {

  private static AdManager instance = null;

  public static AdManager getInstance(Context context) {
    if (instance == null)
      instance = new AdManager();
    return instance;
  }

  public void loadAd(AdView adView) {
    adView.loadAd(new AdRequest.Builder().build());
  }

  public void loadAd(Activity activity) {
    // The activity's layout must hold an AdView under R.id.adView, or the cast or the load call
    // fails.
    loadAd((AdView) activity.findViewById(R.id.adView));
  }
}
