package com.raltefen.joinactivegroups;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.raltefen.joinactivegroups.JoinGroups.GroupsHome;
import com.video.status.activegrouplinks.R;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

import server.GroupsServer;

/**
 * Runs the tests against the server stand-in with its shipped data, which the application (created
 * by Robolectric from the manifest before each test) asks for its settings.
 */
public abstract class AppTestBase {
    protected static GroupsServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new GroupsServer("stubs/server/groups.json", 0);
        useStandIn();
    }

    /** Points the app's API back at the server stand-in. */
    protected static void useStandIn() {
        System.setProperty("api.url", "http://127.0.0.1:" + server.port() + "/");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("api.url");
    }

    @Before
    public void awaitSettings() throws Exception {
        await(() -> !MyApplication.isGroup.isEmpty());
    }

    @After
    public void forgetSettings() {
        MyApplication.isGroup = MyApplication.webUrl = MyApplication.whatsappNumber = "";
        MyApplication.bannerSmallId = MyApplication.bannerBigId = MyApplication.fullScreenId = "";
    }

    /** Lets the main looper run the answers as they come until the condition holds. */
    protected static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /** The text of a view in a list's row. */
    protected static String rowText(RecyclerView list, int row, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    /** A tap on a bottom navigation item of GroupsHome. */
    protected static void selectTab(GroupsHome home, int item) {
        ((BottomNavigationView) home.findViewById(R.id.bottomNavigationView)).setSelectedItemId(item);
        home.getSupportFragmentManager().executePendingTransactions();
    }

    /** A finger drags the list up past its end. */
    protected static void dragToEnd(RecyclerView list) {
        long time = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        float y = list.getHeight() - 1;
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 40; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + i, MotionEvent.ACTION_MOVE, x, y - 100 * i, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 41, MotionEvent.ACTION_UP, x, y - 4000, 0));
    }
}
