/*
 * Checks GroupsHome's own behaviour: the bottom navigation swapping fragments in R.id.relative
 * under matching titles with a banner ad present, the menu items that start outside activities,
 * and the back-press exit dialog. Robolectric only records started activities, so each check reads
 * the data of the next recorded intent.
 */
package com.raltefen.joinactivegroups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.ViewGroup;

import com.facebook.ads.AdView;
import com.raltefen.joinactivegroups.JoinGroups.GroupsHome;
import com.raltefen.joinactivegroups.JoinGroups.fragment.AddGroupFragment;
import com.raltefen.joinactivegroups.JoinGroups.fragment.CategoriesFragment;
import com.raltefen.joinactivegroups.JoinGroups.fragment.GroupsListFragment;
import com.video.status.activegrouplinks.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GroupsHomeTest extends AppTestBase {

    /**
     * Selecting through the navigation view runs the same listener a tap would.
     * executePendingTransactions in selectTab makes the new fragment readable at once.
     */
    private static void assertTab(GroupsHome home, int item, String title, Class<?> fragment) {
        selectTab(home, item);
        assertEquals(title, home.getSupportActionBar().getTitle());
        assertEquals(fragment, home.getSupportFragmentManager().findFragmentById(R.id.relative).getClass());
        assertTrue(((ViewGroup) home.findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void bottomNavigationShowsEachTabUnderItsTitle() {
        GroupsHome home = Robolectric.buildActivity(GroupsHome.class).setup().get();
        // Groups is the tab shown first.
        assertEquals("Groups", home.getSupportActionBar().getTitle());
        assertTab(home, R.id.category_icon_menu, "Categories", CategoriesFragment.class);
        assertTab(home, R.id.addgroup_icon_menu, "Add Your Group", AddGroupFragment.class);
        assertTab(home, R.id.group_icon_menu, "Groups", GroupsListFragment.class);
    }

    @Test
    public void rateOpensTheStoreOrElseItsWebPageAndWhatsAppOpensTheContactLink() {
        GroupsHome home = Robolectric.buildActivity(GroupsHome.class).setup().get();
        // By default Robolectric starts any intent without checking for a handler, so the store
        // intent goes through.
        shadowOf(home).clickMenuItem(R.id.rate);
        assertEquals(Uri.parse("market://details?id=com.video.status.activegrouplinks"),
                shadowOf(home).getNextStartedActivity().getData());

        // From here an intent with no matching activity fails to start. Only a browser for http
        // and https is registered, so the store intent has no handler and the web page's intent is
        // started instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("browser", "Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        web.addDataScheme("https");
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(browser, web);
        shadowOf(home).clickMenuItem(R.id.rate);
        assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=com.video.status.activegrouplinks"),
                shadowOf(home).getNextStartedActivity().getData());

        // buy_app starts a view intent whose https link the browser registered above can answer.
        shadowOf(home).clickMenuItem(R.id.buy_app);
        assertEquals(Uri.parse("https://api.whatsapp.com/send?phone=+911234567890&text=Hello"),
                shadowOf(home).getNextStartedActivity().getData());
    }

    @Test
    public void backOpensTheExitDialogWhereCancelDismissesAndExitCloses() {
        GroupsHome home = Robolectric.buildActivity(GroupsHome.class).setup().get();
        // The first back press shows the dialog, with its own banner ad, instead of finishing.
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((ViewGroup) dialog.findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);
        // Cancel must only dismiss the dialog. The activity stays alive for the second back press.
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit).performClick();
        assertTrue(home.isFinishing());
    }
}
