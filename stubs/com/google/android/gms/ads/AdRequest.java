/*
 * Stand-in for Google Mobile Ads' ad request (com.google.android.gms.ads.AdRequest): it carries
 * nothing, as the AdView stand-in serves no ads.
 */
package com.google.android.gms.ads;

public class AdRequest {

  public static class Builder {
    public AdRequest build() {
      return new AdRequest();
    }
  }
}
