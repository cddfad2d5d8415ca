/*
 * Checks the categories tab and ClickOnCategories_Group, which takes its category from the
 * "category" extra. The grid test opens a category through the intent the grid recorded, then
 * pages through its groups. The other tests reuse AppTestBase's shared paging scenarios and check
 * the screen without extras.
 */
package com.raltefen.joinactivegroups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltefen.joinactivegroups.JoinGroups.ClickOnCategories_Group;
import com.raltefen.joinactivegroups.JoinGroups.GroupsHome;
import com.squareup.picasso.PicassoProvider;
import com.video.status.activegrouplinks.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CategoriesTest extends AppTestBase {
    /**
     * Built once and shared by every buildActivity call below.
     */
    private static final Intent FUNNY = new Intent().putExtra("category", "FUNNY");

    @Test
    public void aTapOnTheGridOpensThatCategorysPagedGroups() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.video.status.activegrouplinks.com.squareup.picasso");
        GroupsHome home = Robolectric.buildActivity(GroupsHome.class).setup().get();
        selectTab(home, R.id.category_icon_menu);
        RecyclerView grid = home.findViewById(R.id.recyclerView);
        // Position 8 is off screen at first, so it is scrolled to and awaited before its holder
        // can be tapped. It is expected to be FUNNY.
        grid.scrollToPosition(8);
        await(() -> grid.findViewHolderForAdapterPosition(8) != null);
        assertEquals(20, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        grid.findViewHolderForAdapterPosition(8).itemView.performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();

        // Robolectric does not launch the recorded intent, so the screen is built from it
        // directly.
        ClickOnCategories_Group groups = Robolectric.buildActivity(ClickOnCategories_Group.class, opened).setup().get();
        assertEquals("FUNNY", groups.getSupportActionBar().getTitle());
        RecyclerView list = groups.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("Funny group", rowText(list, 0, R.id.textview1));
        dragToEnd(list);
        // GroupsServer's second FUNNY page holds one group, so the count goes from 10 to 11.
        await(() -> list.getAdapter().getItemCount() == 11);
        assertEquals("Funny group", rowText(list, 10, R.id.textview1));

        // Up navigation must report that it was handled and must finish the screen.
        assertTrue(groups.onSupportNavigateUp());
        assertTrue(groups.isFinishing());
    }

    @Test
    public void aFirstPageThatFailsEndsTheSpinnerWithAToast() throws Exception {
        firstPageFailuresEndTheSpinner(() -> Robolectric.buildActivity(ClickOnCategories_Group.class, FUNNY).setup().get());
    }

    @Test
    public void aSecondDragWhileTheNextPageLoadsAsksForNoOtherPage() throws Exception {
        aSecondDragWhileAPageLoadsAsksForNoOther(() -> Robolectric.buildActivity(ClickOnCategories_Group.class, FUNNY).setup().get());
    }

    @Test
    public void withoutExtrasAToastAndTheDefaultCategory() throws Exception {
        // Built with no intent extras. One toast is expected, and the screen falls back to
        // BUSINESS & FINANCE, whose GroupsServer data has four groups.
        ClickOnCategories_Group groups = Robolectric.buildActivity(ClickOnCategories_Group.class).setup().get();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("BUSINESS & FINANCE", groups.getSupportActionBar().getTitle());
        RecyclerView list = groups.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("Business & Finance group", rowText(list, 3, R.id.textview1));
    }
}
