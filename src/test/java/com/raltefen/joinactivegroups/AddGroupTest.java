/*
 * Drives the Add tab of GroupsHome: fill both fields, tap Add Group, then check the toast, the
 * field errors and the Groups list. submit waits until the button is visible again before it reads
 * the newest toast. Answers come from GroupsServer unless a test swaps in a MockWebServer. Such a
 * test undoes the swap with useStandIn before shutdown, so later tests reach GroupsServer again.
 */
package com.raltefen.joinactivegroups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.raltefen.joinactivegroups.JoinGroups.GroupsHome;
import com.squareup.picasso.PicassoProvider;
import com.video.status.activegrouplinks.R;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddGroupTest extends AppTestBase {

    private static GroupsHome openTab(int item) {
        GroupsHome home = Robolectric.buildActivity(GroupsHome.class).setup().get();
        selectTab(home, item);
        return home;
    }

    /** Fills the form and taps Add Group. */
    private static void tapAdd(GroupsHome home, String name, String link) {
        ((EditText) home.findViewById(R.id.edittext_groupname)).setText(name);
        ((EditText) home.findViewById(R.id.edittext_grouplink)).setText(link);
        home.findViewById(R.id.add_groups).performClick();
    }

    /** Fills the form, taps Add Group and waits for the answer's toast. */
    private static String submit(GroupsHome home, String name, String link) throws Exception {
        tapAdd(home, name, link);
        // The button's return to VISIBLE ends the wait, so the toast is read only after that
        // point.
        await(() -> home.findViewById(R.id.add_groups).getVisibility() == View.VISIBLE);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void anAddedGroupShowsFirstInGroups() throws Exception {
        GroupsHome home = openTab(R.id.addgroup_icon_menu);
        Spinner categories = home.findViewById(R.id.spinner);
        // Waits for the category spinner's rows before selecting. Position 13 must be the SPORTS
        // category, which the list row check below confirms.
        await(() -> categories.getChildCount() > 0);
        categories.setSelection(13);
        // The name goes out lower case with spaces around it. The list must show it trimmed and
        // capitalised, and both fields must be emptied after success.
        assertEquals("Group Added Successfully", submit(home, " chess club ", "https://chat.whatsapp.com/Chess"));
        assertEquals("", ((EditText) home.findViewById(R.id.edittext_groupname)).getText().toString());
        assertEquals("", ((EditText) home.findViewById(R.id.edittext_grouplink)).getText().toString());

        GroupsHome groups = openTab(R.id.group_icon_menu);
        RecyclerView list = groups.findViewById(R.id.recyclerView);
        // GroupsServer's first page holds ten rows, and the new group must now be the first of
        // them.
        await(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("Chess club", rowText(list, 0, R.id.textView));
        assertEquals("SPORTS", rowText(list, 0, R.id.textview1));
    }

    @Test
    public void eachBadFieldIsRefusedInTurnWithItsError() {
        GroupsHome home = openTab(R.id.addgroup_icon_menu);
        EditText name = home.findViewById(R.id.edittext_groupname);
        EditText link = home.findViewById(R.id.edittext_grouplink);
        View add = home.findViewById(R.id.add_groups);

        name.setText("  ");
        add.performClick();
        assertEquals("Please Enter Correct Group Name", name.getError().toString());
        assertNull(link.getError());

        name.setText("Chess club");
        link.setText(" ");
        add.performClick();
        assertEquals("Please Enter Correct Group Link", link.getError().toString());

        // Cleared first, so the next assertion proves that this click set the error again.
        link.setError(null);
        link.setText("https://chat.example/Chess");
        add.performClick();
        assertEquals("Please Enter Correct Group Link", link.getError().toString());
        assertEquals(View.VISIBLE, add.getVisibility());
    }

    @Test
    public void anotherStatusOrAFailureKeepsTheFormWithItsToast() throws Exception {
        GroupsHome home = openTab(R.id.addgroup_icon_menu);
        assertEquals("Adult Group Not allowed - Type Another Name",
                submit(home, "adult chat", "https://chat.whatsapp.com/Adult"));
        assertEquals("adult chat", ((EditText) home.findViewById(R.id.edittext_groupname)).getText().toString());

        // DISCONNECT_AT_START closes the socket before any answer, so the call fails instead of
        // returning a status.
        MockWebServer api = mockApi(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        try {
            assertEquals("Error - Try Again Later", submit(home, "Chess club", "https://chat.whatsapp.com/Chess"));
        } finally {
            useStandIn();
            api.shutdown();
        }
    }

    @Test
    public void anAnswerThatComesAfterTheUserLeftTheFormIsDropped() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.video.status.activegrouplinks.com.squareup.picasso");
        GroupsHome home = openTab(R.id.addgroup_icon_menu);
        MockWebServer api = mockApi(new MockResponse().setBody("{\"status\":\"true\"}"));
        try {
            tapAdd(home, "Chess club", "https://chat.whatsapp.com/Chess");
            // The user leaves for the category tab before the answer is back. Picasso's provider,
            // registered above, is in place for that tab.
            selectTab(home, R.id.category_icon_menu);
            // takeRequest blocks until the request reaches the mock. The sleep then lets its
            // answer come back before the looper runs the callback, which must show no toast.
            api.takeRequest();
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, ShadowToast.shownToastCount());
        } finally {
            useStandIn();
            api.shutdown();
        }
    }
}
