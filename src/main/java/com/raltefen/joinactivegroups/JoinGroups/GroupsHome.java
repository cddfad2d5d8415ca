/*
 * Main screen of the group section. A bottom navigation bar swaps three fragments into one
 * container, the toolbar offers rate and contact items, and back opens an exit dialog that carries
 * a large banner ad. onCreate also starts OneSignal push notifications. adView is shared by the
 * dialog and onDestroy: each new dialog releases the previous dialog's ad before creating its own,
 * and onDestroy releases the last one.
 */
package com.raltefen.joinactivegroups.JoinGroups;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.onesignal.OneSignal;
import com.video.status.activegrouplinks.R;
import com.raltefen.joinactivegroups.JoinGroups.fragment.AddGroupFragment;
import com.raltefen.joinactivegroups.JoinGroups.fragment.CategoriesFragment;
import com.raltefen.joinactivegroups.JoinGroups.fragment.GroupsListFragment;
import com.raltefen.joinactivegroups.MyApplication;

public class GroupsHome extends AppCompatActivity {
    AdView adView;
    BottomNavigationView bottomNav;
    Fragment currentFragment;

    /**
     * Replacing keeps a single fragment in the container. No back stack entry is added, so back
     * does not step through earlier tabs.
     */
    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.relative, fragment);
        transaction.commit();
    }

    /**
     * The dialog most recently shown; the cancel button reads it to dismiss.
     */
    Dialog exitDialog = null;

    @Override
    public void onBackPressed() {
        // Builds a new dialog on each back press. It is not cancelable, so only its two buttons
        // close it.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(GroupsHome.this);
        dialogBuilder.setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(GroupsHome.this);
        View dialogView = inflater.inflate(R.layout.exit_dialog, null);
        dialogBuilder.setView(dialogView);

        Button exit = dialogView.findViewById(R.id.exit);
        Button cancel = dialogView.findViewById(R.id.cancel);

        // The ad of the dialog cancelled before is released before its field is reused.
        if (adView != null) {
            adView.destroy();
        }
        // A 250-high rectangle ad using the big banner id from the remote settings.
        adView = new AdView(GroupsHome.this, MyApplication.bannerBigId, AdSize.RECTANGLE_HEIGHT_250);

        LinearLayout adContainer = dialogView.findViewById(R.id.banner_container);
        adContainer.addView(adView);

        adView.loadAd();

        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes this activity and any below it in the task.
                finishAffinity();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is created before exitDialog is assigned below; by the time a click
                // arrives, the field holds this dialog.
                if (exitDialog != null) {
                    exitDialog.dismiss();
                }
            }
        });

        exitDialog = dialogBuilder.create();
        exitDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.groups_home);

        // Facebook Initialization
        com.facebook.ads.AudienceNetworkAds.initialize(GroupsHome.this);

        bottomNav = findViewById(R.id.bottomNavigationView);

        getSupportActionBar().setTitle("Groups");
        // Groups is the tab shown first, matching the title set above.
        currentFragment = new GroupsListFragment();
        showFragment(currentFragment);

        // Notifications that arrive while the app is open are shown as system notifications, and
        // the device is unsubscribed when the user turns notifications off.
        OneSignal.Builder notificationBuilder = OneSignal.startInit(this);
        notificationBuilder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        notificationBuilder.unsubscribeWhenNotificationsAreDisabled(true);
        notificationBuilder.init();

        bottomNav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Each selection creates a new fragment instance, so a tab does not keep its state
                // when revisited.
                switch (item.getItemId()) {

                    case R.id.category_icon_menu:
                        getSupportActionBar().setTitle("Categories");
                        currentFragment = new CategoriesFragment();
                        break;

                    case R.id.addgroup_icon_menu:
                        getSupportActionBar().setTitle("Add Your Group");
                        currentFragment = new AddGroupFragment();
                        break;

                    case R.id.group_icon_menu:
                        getSupportActionBar().setTitle("Groups");
                        currentFragment = new GroupsListFragment();
                        break;

                    default:
                        // Unknown items count as handled but leave the shown fragment unchanged.
                        return true;

                }

                showFragment(currentFragment);

                return true;
            }
        });
    }

    @Override

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.rate_on_toolbar, menu);
        return true;

    }

    // Destroy Banner Ads
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Tries the store app's market scheme first, and falls back to the store web page when no
        // app handles it.
        if (item.getItemId() == R.id.rate) {
            // Rate Button Code
            try {

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            } catch (ActivityNotFoundException ex) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        } else if (item.getItemId()== R.id.buy_app) {

            // Preset number, replaced by the number from the remote settings.
            String number = "+910000000000";

            try {
                number = MyApplication.whatsappNumber;
            } catch (Exception e) {

            }
            final String message = "Hello";
            // Opens a chat link with the number and the preset text through a VIEW intent.
            Intent sendIntent = new Intent("android.intent.action.VIEW",
                    Uri.parse(String.format("https://api.whatsapp.com/send?phone=%s&text=%s", number, message)));
            startActivity(sendIntent);
        }
        // Returns true for every item, so no item reaches the superclass handler.
        return true;
    }
}
