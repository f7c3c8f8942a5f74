/*
 * Stand-in for Google Mobile Ads' banner view (com.google.android.gms.ads.AdView), which no
 * registry reached here serves. It serves no ads: a request is logged and stays pending, and the
 * view stays empty.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
  private boolean loading;

  public AdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void loadAd(AdRequest request) {
    // The flag is never cleared, so isLoading stays true, unlike the real AdView, where it turns
    // false once the request completes.
    loading = true;
    Log.i("Ads", "Banner requested; the stand-in serves no ads");
  }

  public boolean isLoading() {
    return loading;
  }
}
