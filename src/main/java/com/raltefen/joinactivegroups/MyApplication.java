package com.raltefen.joinactivegroups;

import android.app.Application;

import g.d_2;
import g.f_2;
import g.t;

public class MyApplication extends Application {

    ApiService apiService;

    public static String bannerSmallId = "";
    public static String fullScreenId = "";
    public static String bannerBigId = "";
    public static String isGroup = "";
    public static String webUrl = "";
    public static String whatsappNumber = "";

    /**
     * Runs asynchronously, so until the first response arrives every static above keeps its
     * initial value, and screens opened earlier read those values.
     */
    private void loadAds() {
        apiService = ApiClient.getClient().a(ApiService.class);
        apiService.getAds().a(new f_2<GetAdsModel>() {
            @Override
            public void a(d_2<GetAdsModel> call, t<GetAdsModel> response) {
                // Any other outcome, and any thrown failure below, sends the request again at
                // once, with no delay or retry limit.
                if (response.c()) {

                    GetAdsModel obj = response.a();

                    // Fields are copied as received; a field missing from the response leaves the
                    // matching static null.
                    bannerSmallId = obj.banner_small;
                    fullScreenId = obj.full_screen;
                    bannerBigId = obj.banner_big;
                    isGroup = obj.isGroup;
                    webUrl = obj.webUrl;
                    whatsappNumber = obj.whatsapp_number;

                } else {
                    loadAds();
                }
            }

            @Override
            public void a(d_2<GetAdsModel> call, Throwable t) {
                loadAds();
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        loadAds();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }
}
