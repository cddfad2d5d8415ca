/*
 * At process start, fetches the remote ad and launch settings and copies them into static fields
 * that activities read directly. The fields hold empty strings until a successful response
 * arrives. A failure or an unsuccessful response sends a new request straight away, with no delay
 * and no limit, until one succeeds.
 */
package com.raltefen.joinactivegroups;

import android.app.Application;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyApplication extends Application {

    ApiService apiService;

    /**
     * Splash, Web, GroupsHome and ClickOnCategories_Group read these without waiting, so they may
     * still be empty when those screens start.
     */
    public static String bannerSmallId = "";
    public static String fullScreenId = "";
    public static String bannerBigId = "";
    public static String isGroup = "";
    public static String webUrl = "";
    public static String whatsappNumber = "";

    private void loadAds() {
        apiService = ApiClient.getClient().create(ApiService.class);
        apiService.getAds().enqueue(new Callback<GetAdsModel>() {
            @Override
            public void onResponse(Call<GetAdsModel> call, Response<GetAdsModel> response) {
                if (response.isSuccessful()) {

                    GetAdsModel obj = response.body();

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
            public void onFailure(Call<GetAdsModel> call, Throwable t) {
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
