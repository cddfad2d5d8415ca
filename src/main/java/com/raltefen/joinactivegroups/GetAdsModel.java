/*
 * Holds the settings the server returns from the ads endpoint: ad placement ids, a flag that picks
 * the group screens or the web screen, a web address and a contact number. MyApplication reads the
 * public fields directly, and @Keep stops code shrinking from removing or renaming them, so they
 * keep names that match the response keys.
 */
package com.raltefen.joinactivegroups;

import androidx.annotation.Keep;

@Keep
public class GetAdsModel {
    @Keep
    public String banner_small;

    @Keep
    public String full_screen;

    @Keep
    public String banner_big;

    @Keep
    public String isGroup;

    @Keep
    public String webUrl;

    @Keep
    public String whatsapp_number;

    public GetAdsModel(String banner_small, String full_screen, String banner_big, String isGroup,String webUrl) {
        this.banner_small = banner_small;
        this.full_screen = full_screen;
        this.banner_big = banner_big;
        this.isGroup = isGroup;
        this.webUrl = webUrl;
        this.whatsapp_number = whatsapp_number;
    }

    public String getBanner_big() {
        return banner_big;
    }

    public String getBanner_small() {
        return banner_small;
    }

    public String getFull_screen() {
        return full_screen;
    }

    public String getIsGroup() {
        return isGroup;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getWhatsapp_number() {
        return whatsapp_number;
    }
}
