/*
 * Lets the user submit a new group: a name, a link and one of 20 fixed categories. onCreateView
 * initialises the ad SDK, then places two banners and preloads an interstitial. It fills the
 * category spinner and wires the submit button. A click validates the inputs locally, then
 * enqueues ApiService.addGroup through Retrofit, hiding the button and showing a spinner until a
 * callback restores them. A reply whose status is "true" shows the interstitial if ready, toasts
 * success and clears the form; any other status gets a rejection toast. onDestroyView destroys all
 * three ads, which is why the callbacks return early once the view is gone.
 */
package com.raltefen.joinactivegroups.JoinGroups.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.github.ybq.android.spinkit.SpinKitView;
import com.video.status.activegrouplinks.R;
import com.raltefen.joinactivegroups.ApiClient;
import com.raltefen.joinactivegroups.ApiService;
import com.raltefen.joinactivegroups.JoinGroups.Model.AddGroupPojo;
import com.raltefen.joinactivegroups.MyApplication;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

public class AddGroupFragment extends Fragment {
    private EditText groupNameInput, groupLinkInput;
    private Spinner categorySpinner;
    private Button submitButton;
    private ArrayList<String> categories;
    /**
     * Written only by the spinner listener, so it stays null until the spinner reports its first
     * selection; whatever it holds at click time is what gets sent.
     */
    private String selectedCategory;
    SpinKitView progressView;

    /**
     * Created in loadAds and destroyed in onDestroyView; the fields are not cleared afterwards.
     */
    AdView topBannerAd,bottomBannerAd;
    private InterstitialAd interstitialAd;


    //load banner and interstitial ads
    private void loadAds(View view)
    {
        //load top small banner ad
        topBannerAd = new AdView(getActivity(),MyApplication.bannerSmallId, AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = view.findViewById(R.id.banner_container);
        adContainer.addView(topBannerAd);
        topBannerAd.loadAd();

        //load bottom big banner ad
        bottomBannerAd = new AdView(getActivity(),MyApplication.bannerBigId, AdSize.RECTANGLE_HEIGHT_250);
        LinearLayout bottomAdContainer = view.findViewById(R.id.banner_container1);
        bottomAdContainer.addView(bottomBannerAd);
        bottomBannerAd.loadAd();

        //load interstitial ad
        interstitialAd = new InterstitialAd(getActivity(), MyApplication.fullScreenId);
        // Preloaded here so it can be shown immediately after a successful submission.
        interstitialAd.loadAd();

    }



    @Override
    public void onDestroyView() {
        if (topBannerAd != null) {
            topBannerAd.destroy();
        }
        if (bottomBannerAd != null) {
            bottomBannerAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // The ads are destroyed before the superclass tears the view down.
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_add_group, container, false);

        AudienceNetworkAds.initialize(getActivity());
        loadAds(v);


        groupNameInput = v.findViewById(R.id.edittext_groupname);
        groupLinkInput = v.findViewById(R.id.edittext_grouplink);
        // A fresh list is built each time the view is created. Entries are sent verbatim,
        // including the trailing space in the pets entry, so editing a string changes the category
        // value the server receives.
        categories = new ArrayList<>();

        categories.add("BUSINESS & FINANCE");
        categories.add("VIDEO & AUDIO");
        categories.add("BUY & SELL");
        categories.add("LOVE");
        categories.add("FITNESS & HEALTH");
        categories.add("PETS & ANIMALS ");
        categories.add("ART & DESIGN");
        categories.add("NEW FRIENDS");
        categories.add("FUNNY");
        categories.add("EDUCATION & SCHOOL");
        categories.add("ENTERTAINMENTS");
        categories.add("FOOD & DRINKS");
        categories.add("NEWS & POLITICS");
        categories.add("SPORTS");
        categories.add("SPIRITUAL");
        categories.add("COMMUNITY");
        categories.add("PLACES & TRAVELS");
        categories.add("TECHNOLOGY");
        categories.add("MEDICAL");
        categories.add("OTHER");
        categorySpinner = v.findViewById(R.id.spinner);
        progressView = v.findViewById(R.id.spin_kit);
        submitButton = v.findViewById(R.id.add_groups);



        // Spinner position i maps to categories.get(i) in the listener, so adapter and list must
        // stay in the same order.
        categorySpinner.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.support_simple_spinner_dropdown_item, categories));
        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Child 0 of the spinner is the view showing the current selection, and it is
                // recoloured each time the selection changes.
                selectedCategory = categories.get(i);
                ((TextView) adapterView.getChildAt(0)).setTextColor(getResources().getColor(R.color.colorPrimary));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(groupNameInput.getText().toString().trim())) {
                    groupNameInput.setError("Please Enter Correct Group Name");
                    groupNameInput.requestFocus();
                }
                else if (TextUtils.isEmpty(groupLinkInput.getText().toString().trim())) {
                    groupLinkInput.setError("Please Enter Correct Group Link");
                    groupLinkInput.requestFocus();
                }
                else if(! groupLinkInput.getText().toString().startsWith("https://chat.whatsapp.com/"))
                {
                    groupLinkInput.setError("Please Enter Correct Group Link");
                    groupLinkInput.requestFocus();
                } else {
                    // Hiding the button stops a second submission while the request is in flight;
                    // both callbacks make it visible again.
                    submitButton.setVisibility(View.GONE);
                    progressView.setVisibility(View.VISIBLE);

                    ApiService apiService = ApiClient.getClient().create(ApiService.class);
                    Call<AddGroupPojo> call = apiService.addGroup(

                            groupNameInput.getText().toString().trim(),
                            groupLinkInput.getText().toString().trim(),
                            selectedCategory
                    );
                    call.enqueue(new Callback<AddGroupPojo>() {
                        @Override
                        public void onResponse(Call<AddGroupPojo> call, Response<AddGroupPojo> response) {
                            // The user has left the form: its views and ads are gone.
                            if (getView() == null) return;
                            if (response.isSuccessful()) {

                                // The status is compared to "true" ignoring case, and every other
                                // value is reported with the adult-content message.
                                if(response.body().getStatus().equalsIgnoreCase("true"))
                                {
                                    // If the interstitial is not ready, it is only loaded here, so
                                    // it can be shown after a later success.
                                    if(interstitialAd.isAdLoaded())
                                        interstitialAd.show();
                                    else
                                        interstitialAd.loadAd();

                                    Toast.makeText(getActivity(), "Group Added Successfully", Toast.LENGTH_SHORT).show();
                                    groupNameInput.setText("");
                                    groupLinkInput.setText("");
                                    // Returns the spinner to the first category after the inputs
                                    // are cleared.
                                    categorySpinner.setSelection(0);
                                }
                                else
                                {
                                    Toast.makeText(getActivity(), "Adult Group Not allowed - Type Another Name", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(getActivity(), "Error - Try Again Later", Toast.LENGTH_LONG).show();
                            }
                            // Reached on every branch of a response, so the form is usable again
                            // whether or not the group was added.
                            submitButton.setVisibility(View.VISIBLE);
                            progressView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure(Call<AddGroupPojo> call, Throwable t) {
                            // As in onResponse, nothing is touched once the view, and with it the
                            // ads, has been destroyed.
                            if (getView() == null) return;
                            Toast.makeText(getActivity(), "Error - Try Again Later", Toast.LENGTH_LONG).show();
                            submitButton.setVisibility(View.VISIBLE);
                            progressView.setVisibility(View.GONE);
                        }
                    });
                }
            }
        });
        return v;
    }
}
