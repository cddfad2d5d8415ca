/*
 * Stand-in for Facebook Audience Network's banner view (see AudienceNetworkAds): an empty layout,
 * so it takes no room, that never loads an ad.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdView extends LinearLayout {
    /**
     * Placement id and size are ignored, unlike the real banner.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
