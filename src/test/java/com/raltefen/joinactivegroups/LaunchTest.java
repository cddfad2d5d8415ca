package com.raltefen.joinactivegroups;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.raltefen.joinactivegroups.JoinGroups.GroupsHome;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppTestBase {

    private String routeAfterSplash() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void settingsReachTheApplicationAndSplashOpensGroupsHome() {
        assertEquals("true", MyApplication.isGroup);
        assertEquals("http://127.0.0.1:8080/", MyApplication.webUrl);
        assertEquals("+910000000000", MyApplication.whatsappNumber);
        assertEquals("banner-small-id", MyApplication.bannerSmallId);
        assertEquals(GroupsHome.class.getName(), routeAfterSplash());
    }

    @Test
    public void onlyFalseInAnyCaseOpensWeb() {
        MyApplication.isGroup = "FaLsE";
        assertEquals(Web.class.getName(), routeAfterSplash());
        MyApplication.isGroup = "trick";
        assertEquals(GroupsHome.class.getName(), routeAfterSplash());
    }
}
