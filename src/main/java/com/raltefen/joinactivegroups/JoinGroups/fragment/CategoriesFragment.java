/*
 * Shows the 20 group categories as a two-column grid with a banner ad above it. onCreateView
 * initialises the ad SDK, places the banner and builds two parallel lists, names and image URLs,
 * where index i of one belongs to index i of the other. It hands both lists to CategoriesAdapter
 * and plays a fall-down layout animation on the first layout. onDestroyView destroys the banner.
 */
package com.raltefen.joinactivegroups.JoinGroups.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.video.status.activegrouplinks.R;
import com.raltefen.joinactivegroups.MyApplication;

import java.util.ArrayList;

public class CategoriesFragment extends Fragment {
    /**
     * Parallel lists: position i in each describes the same tile.
     */
    private ArrayList<String> categoryImages, categoryNames;
    RecyclerView recyclerView;


    AdView bannerAd;

    /**
     * Expects the inflated view to contain banner_container, and runs after the SDK is initialised
     * in onCreateView.
     */
    private void loadBannerAd(View v) {
        bannerAd = new AdView(getActivity(), MyApplication.bannerSmallId, AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = v.findViewById(R.id.banner_container);
        adContainer.addView(bannerAd);
        bannerAd.loadAd();
    }

    @Override
    public void onDestroyView() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        // The banner is destroyed before the view is torn down, so it does not outlive the layout
        // it was added to.
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_categories, container, false);

        AudienceNetworkAds.initialize(getActivity()) ;
        loadBannerAd(v);

        recyclerView = v.findViewById(R.id.recyclerView);

        // Rebuilt on every view creation, so returning to the tab starts from fresh lists.
        categoryNames = new ArrayList<>();
        categoryImages = new ArrayList<>();

        // The names match AddGroupFragment's spinner list in order and spelling, including the
        // trailing space in the pets entry, and each name is what a tap passes on as the category.
        categoryNames.add("BUSINESS & FINANCE");
        categoryNames.add("VIDEO & AUDIO");
        categoryNames.add("BUY & SELL");
        categoryNames.add("LOVE");
        categoryNames.add("FITNESS & HEALTH");
        categoryNames.add("PETS & ANIMALS ");
        categoryNames.add("ART & DESIGN");
        categoryNames.add("NEW FRIENDS");
        categoryNames.add("FUNNY");
        categoryNames.add("EDUCATION & SCHOOL");
        categoryNames.add("ENTERTAINMENTS");
        categoryNames.add("FOOD & DRINKS");
        categoryNames.add("NEWS & POLITICS");
        categoryNames.add("SPORTS");
        categoryNames.add("SPIRITUAL");
        categoryNames.add("COMMUNITY");
        categoryNames.add("PLACES & TRAVELS");
        categoryNames.add("TECHNOLOGY");
        categoryNames.add("MEDICAL");
        categoryNames.add("OTHER");

        // Each URL must sit at the same index as its name. Adding or moving a category means
        // editing both lists at that index. The file types differ per image, so every URL is
        // written out in full.
        categoryImages.add("http://groups-media.example/public/categoryimages/BUSINESS.jpg");
        categoryImages.add("http://groups-media.example/public/categoryimages/VIDEO.jpg");
        categoryImages.add("http://groups-media.example/public/categoryimages/BUY.jpg");
        categoryImages.add("http://groups-media.example/public/categoryimages/LOVE.jpg");
        categoryImages.add("http://groups-media.example/public/categoryimages/FITNESS.webp");
        categoryImages.add("http://groups-media.example/public/categoryimages/PETS.jpeg");
        categoryImages.add("http://groups-media.example/public/categoryimages/ART.jpeg");
        categoryImages.add("http://groups-media.example/public/categoryimages/FRIENDS.jpeg");
        categoryImages.add("http://groups-media.example/public/categoryimages/FUNNY.jpeg");
        categoryImages.add("http://groups-media.example/public/categoryimages/EDUCATION.jpg");
        categoryImages.add("http://groups-media.example/public/categoryimages/ENTERTAINMENTS.jpeg");
        categoryImages.add("http://groups-media.example/public/categoryimages/FOOD.png");
        categoryImages.add("http://groups-media.example/public/categoryimages/NEWS.png");
        categoryImages.add("http://groups-media.example/public/categoryimages/SPORTS.jpeg");
        categoryImages.add("http://groups-media.example/public/categoryimages/SPIRITUAL.jpg");
        categoryImages.add("http://groups-media.example/public/categoryimages/COMMUNITY.jpeg");
        categoryImages.add("http://groups-media.example/public/categoryimages/PLACES.jpeg");
        categoryImages.add("http://groups-media.example/public/categoryimages/TECHNOLOGY.jpeg");
        categoryImages.add("http://groups-media.example/public/categoryimages/MEDICAL.jpg");
        categoryImages.add("http://groups-media.example/public/categoryimages/OTHER.jpeg");

        // The layout animation is attached before the adapter, and scheduleLayoutAnimation is
        // called after it, so the animation plays on the grid's first layout.
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_animation_fall_down);
        recyclerView.setLayoutAnimation(controller);

        // Two columns, so the 20 tiles form 10 rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        recyclerView.setAdapter(new CategoriesAdapter(getActivity(), categoryImages, categoryNames));

        recyclerView.scheduleLayoutAnimation();

        return v;
    }
}
