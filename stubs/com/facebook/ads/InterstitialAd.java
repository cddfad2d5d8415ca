/*
 * Stand-in for Facebook Audience Network's full-screen ad (see AudienceNetworkAds): it never
 * loads, so it is never shown.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
    }

    /**
     * Always false; the real ad reports true once loaded.
     */
    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }

    public void destroy() {
    }
}
