/*
 * Stand-in for Facebook Audience Network's banner sizes (see AudienceNetworkAds).
 */
package com.facebook.ads;

/**
 * Only two sizes; Audience Network also offers BANNER_HEIGHT_90.
 */
public enum AdSize {
    BANNER_HEIGHT_50,
    RECTANGLE_HEIGHT_250
}
