/*
 * Shared set-up for the Robolectric tests. It starts one GroupsServer per test class and points
 * ApiClient at it through api.url. Its helpers answer from a MockWebServer instead, wait on the
 * main looper, read rows, switch tabs and drag lists. Each test waits for the application's
 * settings and clears them afterwards, so none leak into the next test. The two scenario methods
 * serve every paged list screen, which passes in how to open it.
 */
package com.raltefen.joinactivegroups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.raltefen.joinactivegroups.JoinGroups.GroupsHome;
import com.video.status.activegrouplinks.R;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowToast;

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
        // ApiClient reads this on each getClient call, so the switch applies from the next
        // request.
        System.setProperty("api.url", "http://127.0.0.1:" + server.port() + "/");
    }

    /** Points the app's API at a MockWebServer that gives these answers in turn. */
    protected static MockWebServer mockApi(MockResponse... answers) throws IOException {
        MockWebServer api = new MockWebServer();
        for (MockResponse answer : answers) {
            api.enqueue(answer);
        }
        // Answers are queued before start and served in order, one per request. api.url then takes
        // the server's own URL, which ends in a slash as Retrofit's base address requires.
        api.start();
        System.setProperty("api.url", api.url("/").toString());
        return api;
    }

    /** A page of ten groups and the limit to send for the next one. */
    protected static MockResponse page(String limit) {
        // Produces ten groups named "group 0" to "group 9", with a comma before each but the
        // first, and limit as a string. For example, page("10") ends with "limit":"10".
        StringBuilder groups = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            groups.append(i == 0 ? "" : ",").append("{\"name\":\"group ").append(i).append("\"}");
        }
        return new MockResponse().setBody("{\"groups\":[" + groups + "],\"limit\":\"" + limit + "\"}");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("api.url");
    }

    @Before
    public void awaitSettings() throws Exception {
        // The application asks GroupsServer for its settings when it is created. An empty isGroup
        // means that answer has not been applied yet.
        await(() -> !MyApplication.isGroup.isEmpty());
    }

    @After
    public void forgetSettings() {
        // Resets the static settings, so the next test's awaitSettings waits for its own
        // application's answer.
        MyApplication.isGroup = MyApplication.webUrl = MyApplication.whatsappNumber = "";
        MyApplication.bannerSmallId = MyApplication.bannerBigId = MyApplication.fullScreenId = "";
    }

    /** Lets the main looper run the answers as they come until the condition holds. */
    protected static void await(Callable<Boolean> condition) throws Exception {
        // Each round runs what is posted to the main looper, then checks the condition. The 10 ms
        // sleep lets network threads post their answers, and after 10 s the assertion fails with
        // "timed out".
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
        // The row must be laid out: an off-screen row has no holder, and this line then throws.
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    /** A tap on a bottom navigation item of GroupsHome. */
    protected static void selectTab(GroupsHome home, int item) {
        ((BottomNavigationView) home.findViewById(R.id.bottomNavigationView)).setSelectedItemId(item);
        home.getSupportFragmentManager().executePendingTransactions();
    }

    /** A finger drags the list up past its end. */
    protected static void dragToEnd(RecyclerView list) {
        // Starts at the bottom edge and moves up 100 px per move for 40 moves, 1 ms apart under
        // one down time. It then lifts where the last move ended, 4000 px above the start.
        long time = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        float y = list.getHeight() - 1;
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 40; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + i, MotionEvent.ACTION_MOVE, x, y - 100 * i, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 41, MotionEvent.ACTION_UP, x, y - 4000, 0));
    }

    /**
     * Opens a paged list screen against two non-2xx answers, then against a dropped connection:
     * each time its first page ends the spinner with a toast.
     */
    protected static void firstPageFailuresEndTheSpinner(Callable<Activity> open) throws Exception {
        // Three answers: the first screen uses two requests, a 500 and its one retry, and the
        // second screen gets the dropped connection. So the request count is 2, then 3.
        MockWebServer api = mockApi(new MockResponse().setResponseCode(500), new MockResponse().setResponseCode(500),
                new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        try {
            for (int requests : new int[]{2, 3}) {
                Activity screen = open.call();
                await(() -> screen.findViewById(R.id.spin_kit).getVisibility() == View.GONE);
                assertEquals(requests, api.getRequestCount());
                assertEquals("Error - Try Again Later", ShadowToast.getTextOfLatestToast());
            }
        } finally {
            useStandIn();
            api.shutdown();
        }
    }

    /**
     * Opens a paged list screen, drags to the end, then, while that page is on its way, scrolls
     * back a little and drags to the end again: only one request goes for the next page.
     */
    protected static void aSecondDragWhileAPageLoadsAsksForNoOther(Callable<Activity> open) throws Exception {
        // The second page is delayed 300 ms, so the second drag comes while it is on its way. The
        // third page is queued only so that any extra request would be answered and counted.
        MockWebServer api = mockApi(page("10"), page("20").setBodyDelay(300, TimeUnit.MILLISECONDS), page("30"));
        try {
            RecyclerView list = open.call().findViewById(R.id.recyclerView);
            await(() -> list.getAdapter().getItemCount() == 10);
            dragToEnd(list);
            // Runs the first drag's posts, then moves back 100 px so the next drag reaches the end
            // anew.
            shadowOf(Looper.getMainLooper()).idle();
            list.scrollBy(0, -100);
            dragToEnd(list);
            await(() -> list.getAdapter().getItemCount() == 20);
            assertEquals(2, api.getRequestCount());
        } finally {
            useStandIn();
            api.shutdown();
        }
    }
}
