/*
 * Robolectric tests of the launch route. Splash is started, the main looper is run three seconds
 * ahead so its delayed step fires, and the activity it then starts is read back. The tests check
 * that the expected settings are present in MyApplication's static fields. They also check that
 * only an isGroup of "false", in any letter case, leads to Web. Any other value reaches
 * GroupsHome, which shows the "Groups" title with a GroupsListFragment in R.id.relative.
 */
package com.raltefen.joinactivegroups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.raltefen.joinactivegroups.JoinGroups.GroupsHome;
import com.raltefen.joinactivegroups.JoinGroups.fragment.GroupsListFragment;
import com.video.status.activegrouplinks.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppTestBase {

    /**
     * If Splash starts nothing within the three seconds, this returns null, and routeAfterSplash
     * then fails with a NullPointerException.
     */
    private Intent afterSplash() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return shadowOf(splash).getNextStartedActivity();
    }

    private String routeAfterSplash() {
        return afterSplash().getComponent().getClassName();
    }

    @Test
    public void settingsReachTheApplicationAndSplashOpensGroupsHome() {
        assertEquals("true", MyApplication.isGroup);
        assertEquals("http://127.0.0.1:8080/", MyApplication.webUrl);
        assertEquals("+911234567890", MyApplication.whatsappNumber);
        assertEquals("banner-small-id", MyApplication.bannerSmallId);
        GroupsHome home = Robolectric.buildActivity(GroupsHome.class, afterSplash()).setup().get();
        assertEquals("Groups", home.getSupportActionBar().getTitle());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.relative) instanceof GroupsListFragment);
    }

    @Test
    public void onlyFalseInAnyCaseOpensWeb() {
        MyApplication.isGroup = "FaLsE";
        assertEquals(Web.class.getName(), routeAfterSplash());
        MyApplication.isGroup = "trick";
        assertEquals(GroupsHome.class.getName(), routeAfterSplash());
    }
}
