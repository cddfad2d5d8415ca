/*
 * Stand-in for Facebook Audience Network (com.facebook.ads), an ad service that no registry here
 * serves. It only lets the app's ad calls run: nothing is set up and no ad is ever loaded.
 */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /**
     * Ignores the context; the real call starts the SDK.
     */
    public static void initialize(Context context) {
    }
}
