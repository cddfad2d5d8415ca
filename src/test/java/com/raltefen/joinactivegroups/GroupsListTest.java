/*
 * Checks the Groups tab's list: the first page and paging from GroupsServer, and the retry rule
 * for failed pages against queued MockWebServer answers. It also checks what a row tap starts for
 * each isGroup setting and how GroupsAdapter shows names. Pages are asked for by limit in a form
 * body, so the mock's recorded bodies show which page each request wanted.
 */
package com.raltefen.joinactivegroups;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltefen.joinactivegroups.JoinGroups.GroupsHome;
import com.raltefen.joinactivegroups.JoinGroups.Model.GroupItem;
import com.raltefen.joinactivegroups.JoinGroups.adapter.GroupsAdapter;
import com.video.status.activegrouplinks.R;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class GroupsListTest extends AppTestBase {

    @Test
    public void firstPageThenADragToTheEndLoadsTheNext() throws Exception {
        GroupsHome home = Robolectric.buildActivity(GroupsHome.class).setup().get();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        // The first page holds ten groups. spin_kit, the first-page spinner, must be gone once
        // they show.
        await(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("Stock market tips", rowText(list, 0, R.id.textView));
        assertEquals("Business & Finance group", rowText(list, 0, R.id.textview1));
        assertEquals(View.GONE, home.findViewById(R.id.spin_kit).getVisibility());

        // The second page adds ten more, and spin_kit1, the load-more spinner, is hidden again.
        dragToEnd(list);
        await(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("Crypto news daily", rowText(list, 10, R.id.textView));
        assertEquals(View.GONE, home.findViewById(R.id.spin_kit1).getVisibility());
    }

    /**
     * Opens a fresh GroupsHome, lets the first page load, then drags for a second page whose
     * request must fail. The load-more spinner shows at once and hides after the failure, and the
     * ten rows stay.
     */
    private static void loadMoreAgainst(MockWebServer api) throws Exception {
        GroupsHome home = Robolectric.buildActivity(GroupsHome.class).setup().get();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 10);
        dragToEnd(list);
        assertEquals(View.VISIBLE, home.findViewById(R.id.spin_kit1).getVisibility());
        await(() -> home.findViewById(R.id.spin_kit1).getVisibility() == View.GONE);
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void aNon2xxAnswerIsRetriedOnceInAllAndAFailureHidesTheLoadMoreSpinner() throws Exception {
        // Five answers are shared by two loadMoreAgainst calls. The first screen's first page gets
        // a 500, then page("10") on its one retry, and its load-more gets the second 500, which is
        // not retried. The second screen's first page takes the other page("10"), and its
        // load-more gets the dropped connection.
        MockWebServer api = mockApi(new MockResponse().setResponseCode(500), page("10"),
                new MockResponse().setResponseCode(500), page("10"),
                new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        try {
            // first page: a 500, then the retry answers; the next 500 is not retried
            loadMoreAgainst(api);
            assertEquals(3, api.getRequestCount());
            // Skips the first request's body. The retry sent an empty limit, as a first page does,
            // and the load-more sent the limit from page("10").
            api.takeRequest();
            assertEquals("limit=", api.takeRequest().getBody().readUtf8());
            assertEquals("limit=10", api.takeRequest().getBody().readUtf8());
            // a dropped connection
            loadMoreAgainst(api);
            assertEquals(5, api.getRequestCount());
        } finally {
            useStandIn();
            api.shutdown();
        }
    }

    @Test
    public void aFirstPageThatFailsEndsTheSpinnerWithAToast() throws Exception {
        firstPageFailuresEndTheSpinner(() -> Robolectric.buildActivity(GroupsHome.class).setup().get());
    }

    @Test
    public void aSecondDragWhileTheNextPageLoadsAsksForNoOtherPage() throws Exception {
        aSecondDragWhileAPageLoadsAsksForNoOther(() -> Robolectric.buildActivity(GroupsHome.class).setup().get());
    }

    @Test
    public void aRowOpensItsLinkOrWebForTrickOrAChooserWhenNoAppAnswers() throws Exception {
        GroupsHome home = Robolectric.buildActivity(GroupsHome.class).setup().get();
        ShadowActivity shadow = shadowOf(home);
        RecyclerView list = home.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 10);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        // With the settings GroupsServer gave, each of these three views starts a view intent
        // straight to row 1's link.
        for (int id : new int[]{R.id.join, R.id.cardview, R.id.relativeLayout}) {
            row.findViewById(id).performClick();
            Intent opened = shadow.getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(Uri.parse("https://chat.whatsapp.com/Group0002"), opened.getData());
        }

        // TRICK sends a row tap to the Web screen instead of the link.
        MyApplication.isGroup = "TRICK";
        row.performClick();
        assertEquals(Web.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // With "true" and activity checking on, only a chooser is registered. The row must start a
        // chooser that wraps a view intent for the same link.
        MyApplication.isGroup = "true";
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName chooser = new ComponentName("android", "Chooser");
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(chooser);
        IntentFilter chooses = new IntentFilter(Intent.ACTION_CHOOSER);
        chooses.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(chooser, chooses);
        row.performClick();
        Intent opened = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, opened.getAction());
        assertEquals(Uri.parse("https://chat.whatsapp.com/Group0002"),
                opened.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getData());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void namesAreCapitalisedAndAnEmptyNameIsShownAsItIs() {
        // Builds the adapter directly on two hand-made groups, outside any RecyclerView, to read
        // what onBindViewHolder writes into textView. The first letter is upper-cased, and an
        // empty name stays empty.
        GroupsHome home = Robolectric.buildActivity(GroupsHome.class).setup().get();
        ArrayList<GroupItem> groups = new ArrayList<>();
        for (String name : new String[]{"x", ""}) {
            GroupItem group = new GroupItem();
            group.name = name;
            groups.add(group);
        }
        RecyclerView.Adapter adapter = new GroupsAdapter(home, groups);
        FrameLayout parent = new FrameLayout(home);
        String[] shown = new String[2];
        for (int i = 0; i < 2; i++) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(holder, i);
            shown[i] = ((TextView) holder.itemView.findViewById(R.id.textView)).getText().toString();
        }
        assertEquals("X", shown[0]);
        assertEquals("", shown[1]);
    }
}
