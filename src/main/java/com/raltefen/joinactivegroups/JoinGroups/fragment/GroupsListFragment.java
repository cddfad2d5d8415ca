/*
 * Shows a paged list of groups that grows as the user scrolls. loadGroups requests the page named
 * by pageToken, appends the results to the list that GroupsAdapter also holds, stores the next
 * token and notifies the adapter. The scroll listener starts the next load only after a user drag
 * has reached the last item while the load-more spinner is hidden; that spinner's visibility
 * doubles as the in-flight flag. An unsuccessful HTTP response is retried at once until
 * failureCount reaches 3. A banner and an interstitial are created with the view, the interstitial
 * is shown on each resume when ready, and both are destroyed with the view.
 */
package com.raltefen.joinactivegroups.JoinGroups.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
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

public class GroupsListFragment extends Fragment {

    ArrayList<GroupItem> groups;
    RecyclerView recyclerView;
    SpinKitView progressView,loadMoreProgress;
    LinearLayoutManager layoutManager;
    /**
     * Empty for the first page, then replaced by the text of the last response's limit value.
     */
    String pageToken = "";
    /**
     * animationCount gates the fall-down animation so it plays only when the first page arrives.
     */
    int visibleItemCount, totalItemCount, pastVisibleItems, animationCount = 0;
    /**
     * Set only when the user starts a drag, so onScrolled calls caused by layout alone do not load
     * more pages.
     */
    Boolean userScrolled = false;
    /**
     * Starts at 1 and is incremented before the check: the first failed response makes it 2 and
     * retries, the second makes it 3 and gives up. It is never reset, so the count spans every
     * page for the life of the fragment.
     */
    int failureCount = 1;
    AdView bannerAd;
    private InterstitialAd interstitialAd;


    private void loadBannerAd(View v)
    {
        bannerAd = new AdView(getActivity(), MyApplication.bannerSmallId, AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = v.findViewById(R.id.banner_container);
        adContainer.addView(bannerAd);
        bannerAd.loadAd();
        // The interstitial is created here, in onCreateView, which runs before onResume
        // dereferences it.
        interstitialAd = new InterstitialAd(getActivity(), MyApplication.fullScreenId);
        interstitialAd.loadAd();
    }

    @Override
    public void onDestroyView() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }

        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Shows the interstitial on every resume while it is ready; otherwise it starts a load so
        // a later resume can show it.
        if(interstitialAd.isAdLoaded())
        {
            interstitialAd.show();
        }else
        {
            interstitialAd.loadAd();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_groups_list, container, false);

        AudienceNetworkAds.initialize(getActivity()) ;
        loadBannerAd(v);

        recyclerView = v.findViewById(R.id.recyclerView);
        progressView = v.findViewById(R.id.spin_kit);
        loadMoreProgress = v.findViewById(R.id.spin_kit1);
        groups = new ArrayList<>();

        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_animation_fall_down);
        recyclerView.setLayoutAnimation(controller);

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(new GroupsAdapter(getActivity(), groups));

        // The first page is requested before the scroll listener is attached; progressView covers
        // it until a callback hides it.
        loadGroups();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) userScrolled = true;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                visibleItemCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                // Example: 20 items, with 5 visible starting at position 15, gives 5 + 15 == 20,
                // so the last item is on screen and the next page is requested.
                pastVisibleItems = layoutManager.findFirstVisibleItemPosition();

                // load the next page once the user has scrolled to the last item, unless the
                // load-more spinner shows that the previous page is still on its way
                if (userScrolled && loadMoreProgress.getVisibility() != View.VISIBLE
                        && (visibleItemCount + pastVisibleItems == totalItemCount)) {
                    // The flag is cleared so this drag cannot trigger a second load. The visible
                    // spinner also blocks further loads until a callback hides it.
                    userScrolled = false;
                    loadMoreProgress.setVisibility(View.VISIBLE);
                    // A zero delay posts the load to a later pass of the main loop instead of
                    // starting it inside the scroll callback.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadGroups();
                        }
                    }, 0);
                }
            }
        });


        return v;
    }

    private void loadGroups() {
        ApiService groupsService = ApiClient.getClient().create(ApiService.class);
        Call<GroupsResponse> call = groupsService.getGroups(pageToken);
        call.enqueue(new Callback<GroupsResponse>() {
            @Override
            public void onResponse(Call<GroupsResponse> call, Response<GroupsResponse> response) {
                if (response.isSuccessful()) {
                    GroupsResponse groupsResponse = response.body();

                    // Results are appended to the same list the adapter reads, so
                    // notifyDataSetChanged below makes them visible.
                    groups.addAll(groupsResponse.getGroups());

                    // The next request sends this value as its page token.
                    pageToken = groupsResponse.getLimit().toString();

                    progressView.setVisibility(View.GONE);
                    if (loadMoreProgress.getVisibility() == View.VISIBLE)
                        loadMoreProgress.setVisibility(View.GONE);
                    recyclerView.getAdapter().notifyDataSetChanged();
                    if (animationCount == 0) {
                        recyclerView.scheduleLayoutAnimation();
                        animationCount ++;
                    }
                } else {
                    // On a retry, pageToken is unchanged, so the same page is requested again.
                    failureCount++;
                    if (failureCount >= 3) {
                        progressView.setVisibility(View.GONE);
                        loadMoreProgress.setVisibility(View.GONE);
                        // After giving up, both spinners are hidden, so a later drag to the end
                        // can trigger a new load.
                        Toast.makeText(recyclerView.getContext(), "Error - Try Again Later", Toast.LENGTH_SHORT).show();
                    } else {
                        loadGroups();
                    }
                }
            }

            @Override
            public void onFailure(Call<GroupsResponse> call, Throwable t) {
                // A network failure hides both spinners and says so. Nothing is retried until the
                // next drag to the end, or for the first page until the tab is opened again.
                progressView.setVisibility(View.GONE);
                if (loadMoreProgress.getVisibility() == View.VISIBLE)
                    loadMoreProgress.setVisibility(View.GONE);
                Toast.makeText(recyclerView.getContext(), "Error - Try Again Later", Toast.LENGTH_SHORT).show();
                // The throwable's message is logged under the tag "GroupsList".
                Log.d("GroupsList", "onFailure: " + t.getMessage());
            }
        });
    }
}
