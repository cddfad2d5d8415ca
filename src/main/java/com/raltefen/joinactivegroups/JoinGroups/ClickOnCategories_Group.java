/*
 * Shows the groups of one category as a list that keeps growing as the user scrolls, with two
 * banner ads and an interstitial ad. onCreate reads the category from the launching intent, builds
 * the list over the shared groups array and calls loadGroups. loadGroups posts the category with
 * the nextPage cursor and appends each returned page to that array. A scroll listener starts the
 * next load when a drag reaches the last item, and uses moreSpinner's visibility to tell that a
 * page is still in flight. The interstitial is shown in onResume once it has loaded.
 */
package com.raltefen.joinactivegroups.JoinGroups;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.github.ybq.android.spinkit.SpinKitView;
import com.video.status.activegrouplinks.R;
import com.raltefen.joinactivegroups.ApiClient;
import com.raltefen.joinactivegroups.ApiService;
import com.raltefen.joinactivegroups.JoinGroups.Model.GroupItem;
import com.raltefen.joinactivegroups.JoinGroups.Model.GroupsResponse;
import com.raltefen.joinactivegroups.JoinGroups.adapter.GroupsAdapter;
import com.raltefen.joinactivegroups.MyApplication;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

public class ClickOnCategories_Group extends AppCompatActivity {
    private InterstitialAd interstitialAd;
    // Ads
    com.facebook.ads.AdView bannerAd, bannerAd2;

    /**
     * Paging cursor. It is empty for the first request, and each successful response replaces it
     * with the limit value that response carries.
     */
    String nextPage = "";
    int totalItemCount;
    int firstVisibleItem;
    int visibleItemCount;
    LinearLayoutManager layoutManager;
    RecyclerView recyclerView;
    SpinKitView loadingSpinner, moreSpinner;
    ArrayList<GroupItem> groups;
    /**
     * Title and filter used when reading the intent extras throws.
     */
    String category = "BUSINESS & FINANCE";
    /**
     * Only the first page plays the fall-down layout animation; after that the counter is 1 and
     * later pages are appended without replaying it.
     */
    int animationCount = 0;
    /**
     * Set when a drag begins and cleared when a load is triggered, so scroll callbacks that follow
     * a load without a new drag do not start another one.
     */
    Boolean loadingMore = false;
    /**
     * Counts unsuccessful HTTP responses across the whole life of the activity. It starts at 1, so
     * the first failure makes it 2 and triggers a retry, and the second makes it 3 and stops with
     * a toast.
     */
    int retryCount = 1;

    /**
     * Retrofit on Android delivers these callbacks on the main thread, so they can touch the views
     * directly.
     */
    private void loadGroups() {
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        apiService.getGroupsByCategory(category, nextPage).enqueue(new Callback<GroupsResponse>() {
            @Override
            public void onResponse(Call<GroupsResponse> call, Response<GroupsResponse> response) {
                if (response.isSuccessful()) {
                    GroupsResponse obj = response.body();
                    // The adapter was given this same list, so appending here and notifying below
                    // shows the new rows under the earlier pages.
                    groups.addAll(obj.getGroups());
                    nextPage = obj.getLimit().toString();
                    loadingSpinner.setVisibility(View.GONE);
                    if (moreSpinner.getVisibility() == View.VISIBLE) {
                        moreSpinner.setVisibility(View.GONE);
                    }
                    recyclerView.getAdapter().notifyDataSetChanged();
                    if (animationCount == 0) {
                        recyclerView.scheduleLayoutAnimation();
                        animationCount++;
                    }
                } else {
                    // Retries with the same cursor by calling loadGroups again, which enqueues a
                    // fresh request.
                    retryCount++;
                    if (retryCount >= 3) {
                        loadingSpinner.setVisibility(View.GONE);
                        moreSpinner.setVisibility(View.GONE);
                        Toast.makeText(ClickOnCategories_Group.this, "Error - Try Again Later", Toast.LENGTH_SHORT).show();
                    } else {
                        loadGroups();
                    }
                }
            }

            @Override
            public void onFailure(Call<GroupsResponse> call, Throwable t) {
                // A network failure is not retried; both spinners are hidden and the user is told
                // to try later.
                loadingSpinner.setVisibility(View.GONE);
                if (moreSpinner.getVisibility() == View.VISIBLE) {
                    moreSpinner.setVisibility(View.GONE);
                }
                Toast.makeText(ClickOnCategories_Group.this, "Error - Try Again Later", Toast.LENGTH_SHORT).show();
                Log.d("ClickOnCategories_Group", "onFailure: " + t.getMessage());
            }
        });
    }

    /**
     * The ad ids come from MyApplication's static fields, which stay empty strings until the
     * settings request has succeeded.
     */
    private void setupAds() {

        bannerAd = new com.facebook.ads.AdView(ClickOnCategories_Group.this, MyApplication.bannerSmallId, AdSize.BANNER_HEIGHT_50);

        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(bannerAd);

        bannerAd.loadAd();

        bannerAd2 = new com.facebook.ads.AdView(ClickOnCategories_Group.this, MyApplication.bannerSmallId, AdSize.BANNER_HEIGHT_50);

        LinearLayout adContainer1 = findViewById(R.id.banner_container1);
        adContainer1.addView(bannerAd2);

        bannerAd2.loadAd();

        interstitialAd = new InterstitialAd(this, MyApplication.fullScreenId);
        interstitialAd.loadAd();
    }


    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow acts like back and returns to the previous screen.
        super.onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.click_on_categories_group);

        // Facebook Initialization
        com.facebook.ads.AudienceNetworkAds.initialize(this);

        // To Enable Back Button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        try {
            // getExtras() is null when the activity is started without extras; the catch then
            // keeps the default category and toasts the exception message.
            category = getIntent().getExtras().getString("category");
        } catch (Exception e) {
            Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        getSupportActionBar().setTitle(category);

        // Setup Ads
        setupAds();

        recyclerView = findViewById(R.id.recyclerView);
        loadingSpinner = findViewById(R.id.spin_kit);
        moreSpinner = findViewById(R.id.spin_kit1);

        groups = new ArrayList<>();

        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(getApplicationContext(), R.anim.layout_animation_fall_down);
        recyclerView.setLayoutAnimation(animation);

        layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new GroupsAdapter(getApplicationContext(), groups));

        // Runs only after the adapter and spinners are set, because the response callback uses
        // both.
        loadGroups();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    loadingMore = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                totalItemCount = layoutManager.getItemCount();
                visibleItemCount = layoutManager.getChildCount();

                // While the small spinner shows, the previous page is still on its way.
                if (loadingMore && moreSpinner.getVisibility() != View.VISIBLE) {
                    // True when the last item is on screen. For example, first visible 10 plus 5
                    // children equals 15 items, so a load starts.
                    if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
                        loadingMore = false;
                        moreSpinner.setVisibility(View.VISIBLE);
                        // With zero delay, the load runs on the next pass of the main looper,
                        // after the current scroll callback returns.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadGroups();
                            }
                        }, 0);
                    }
                }

            }
        });
    }

    // Destroy Banner Ads
    @Override
    protected void onDestroy() {
        // Each ad view is released here; the null checks cover the case where setupAds never ran.
        if (bannerAd != null) {
            bannerAd.destroy();
        }

        if (bannerAd2 != null) {
            bannerAd2.destroy();
        }

        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    // Resume Full Screen Ads
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, and also right after onCreate while the ad is
        // still loading. A loaded ad is shown; otherwise another load is started for a later
        // resume.
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            interstitialAd.loadAd();
        }
    }
}
