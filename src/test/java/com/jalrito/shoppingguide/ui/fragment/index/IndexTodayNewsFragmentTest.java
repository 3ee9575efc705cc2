package com.jalrito.shoppingguide.ui.fragment.index;

import static com.jalrito.shoppingguide.GoodsServerRule.titles;
import static com.jalrito.shoppingguide.GoodsServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app513230.R;
import com.jalrito.shoppingguide.GoodsServerRule;
import com.jalrito.shoppingguide.ui.activity.GoodsSearchActivity;
import com.jalrito.shoppingguide.ui.activity.MainActivity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * The Today tab in MainActivity, against the goods server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexTodayNewsFragmentTest {

    private static final List<String> PAGES = Arrays.asList("New arrivals", "Clothing", "Food", "Home", "Beauty");

    @Rule
    public GoodsServerRule server = new GoodsServerRule();

    private MainActivity activity;
    private ViewPager pager;

    @Before
    public void startApp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        pager = activity.findViewById(R.id.viewpager);
    }

    private void waitForPages() {
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == PAGES.size());
    }

    private void idle() {
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void showsTheLogoTheHotWordsAndAPageForEachCategory() {
        waitFor(() -> activity.findViewById(R.id.linear_index_title_logo).isShown()
                && ((ImageView) activity.findViewById(R.id.image_title_today_logo)).getDrawable() != null);
        assertEquals("socks  green tea  lip balm",
                ((TextView) activity.findViewById(R.id.tv_title_today_hot_search_desc)).getText().toString());
        waitForPages();
        SmartTabLayout tabs = activity.findViewById(R.id.custom_smart_text_tab);
        for (int i = 0; i < PAGES.size(); i++) {
            assertEquals(PAGES.get(i), pager.getAdapter().getPageTitle(i));
            assertEquals(PAGES.get(i), ((TextView) tabs.getTabAt(i)).getText().toString());
        }
    }

    @Test
    public void thePopupListsThePagesAndAPickShowsThatPage() {
        waitForPages();
        View popup = activity.findViewById(R.id.layout_today_pop);
        activity.findViewById(R.id.linear_today_deploy).performClick();
        assertTrue(popup.isShown());
        GridView grid = activity.findViewById(R.id.grid_today_deploy_pop);
        for (int i = 0; i < PAGES.size(); i++) {
            assertEquals(PAGES.get(i), grid.getAdapter().getItem(i));
        }
        grid.performItemClick(null, 2, 2);
        idle();
        assertEquals(2, pager.getCurrentItem());
        assertFalse(popup.isShown());

        activity.findViewById(R.id.linear_today_deploy).performClick();
        assertTrue(popup.isShown());
        activity.findViewById(R.id.view_pop_close).performClick();
        idle();
        assertFalse(popup.isShown());
    }

    @Test
    public void reTappingTheTabReloadsThePagesAndReloadRecoversFromAnError() {
        waitForPages();
        final Fragment before = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        activity.findViewById(R.id.rbt_main_today).performClick();
        waitFor(() -> ((FragmentPagerAdapter) pager.getAdapter()).getItem(1) != before);
        assertFalse(before.isAdded());
        assertEquals(PAGES.size(), pager.getAdapter().getCount());

        server.stop();
        activity.findViewById(R.id.rbt_main_today).performClick();
        ViewGroup frame = (ViewGroup) pager.getParent();
        View error = frame.getChildAt(frame.getChildCount() - 1);
        assertEquals(R.id.linear_error_reload, error.getId());
        waitFor(error::isShown);
        restart();
        error.findViewById(R.id.btn_error_reload).performClick();
        waitFor(() -> !error.isShown());
        assertNotSame(before, ((FragmentPagerAdapter) pager.getAdapter()).getItem(1));
    }

    @Test
    public void theSearchBarOpensTheSearchWhichListsTheMatchingGoods() {
        activity.findViewById(R.id.linear_title_today_search).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsSearchActivity.class.getName(), intent.getComponent().getClassName());
        GoodsSearchActivity search = Robolectric.buildActivity(GoodsSearchActivity.class, intent).setup().get();
        RecyclerView list = search.findViewById(R.id.recycler_goods_search);
        TextView message = search.findViewById(R.id.tv_goods_search_message);

        ((EditText) search.findViewById(R.id.edit_goods_search)).setText("TEA");
        search.findViewById(R.id.btn_goods_search).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        idle();
        assertEquals(Arrays.asList("Green tea", "Oolong tea"), titles(list));
        assertFalse(message.isShown());

        ((EditText) search.findViewById(R.id.edit_goods_search)).setText("  ");
        search.findViewById(R.id.btn_goods_search).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(search.getString(R.string.search_empty_word), message.getText().toString());
    }

    private void restart() {
        try {
            server.start();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
