/*
 * Starts the real MainActivity against GoodsServer and checks the goods lists through their views.
 * Covered are the order of goods on a Today category page and the 9.9 tabs, the sort bar, the
 * floating counter and back-to-top button, and refresh with error-reload. It also covers keeping
 * the 9.9 pages across a view rebuild. page reaches a list fragment through its index page's
 * pager, and assertShows compares the top visible titles once they appear.
 */
package com.jalrito.shoppingguide.presenter.fragment;

import static com.jalrito.shoppingguide.GoodsServerRule.titles;
import static com.jalrito.shoppingguide.GoodsServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app513230.R;
import com.jalrito.shoppingguide.GoodsServerRule;
import com.jalrito.shoppingguide.adapter.GoodsAdapter;
import com.jalrito.shoppingguide.ui.activity.MainActivity;
import com.jalrito.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.jalrito.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * The goods lists as the app joins them: MainActivity, its Today and 9.9 pages, their pagers, the
 * list fragments, their presenters and the goods server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsListPresenterTest {

    @Rule
    public GoodsServerRule server = new GoodsServerRule();

    /**
     * Built lazily by page, once per test, since JUnit makes a new instance for each test; the
     * server-down test builds it itself first.
     */
    private MainActivity activity;

    private Fragment page(Class<?> indexPage, int position) {
        if (activity == null) {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        // page assumes the Today page is showing at launch, so only the 9.9 tab is clicked.
        if (indexPage == IndexNineNineFragment.class) {
            activity.findViewById(R.id.rbt_main_nine_nine).performClick();
        }
        Fragment index = null;
        // Keeps the last top-level fragment of the wanted class.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (indexPage.isInstance(fragment)) {
                index = fragment;
            }
        }
        final ViewPager pager = index.getView().findViewById(R.id.viewpager);
        // The pages come from the server, so this waits until the pager has more than position
        // pages.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > position);
        pager.setCurrentItem(position, false);
        // getItem must hand back the fragment the pager already shows; the view-rebuild test
        // asserts it stays the same instance.
        final Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
        waitFor(() -> page.getView() != null);
        return page;
    }

    private static RecyclerView list(Fragment page) {
        return page.getView().findViewById(R.id.swipe_target);
    }

    private static void assertShows(List<String> expected, final RecyclerView list) {
        // Waiting for two titles rather than all of them lets short screens pass; a list that
        // never shows two titles times out.
        waitFor(() -> titles(list).size() >= 2);
        List<String> shown = titles(list);
        // Only the common prefix is compared: with four expected titles and three on screen, the
        // first three must match.
        int size = Math.min(expected.size(), shown.size());
        assertEquals(expected.subList(0, size), shown.subList(0, size));
    }

    @Test
    public void categoryPageShowsItsBannersAboveItsGoodsAndTheSortBarReordersThem() {
        final Fragment clothing = page(IndexTodayNewsFragment.class, 1);
        RecyclerView list = list(clothing);
        assertShows(Arrays.asList("Cotton T-shirt", "Wool socks", "Denim shorts", "Sun hat"), list);
        // Position 0 is a banner row taking two spans, and the adapter holds that row plus ten
        // goods.
        waitFor(() -> list.getAdapter().getItemViewType(0) == GoodsAdapter.TYPE_BANNER);
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanSizeLookup().getSpanSize(0));
        assertEquals(1 + 10, list.getAdapter().getItemCount());
        waitFor(() -> ((ViewGroup) list.getChildAt(0)).getChildCount() == 2);

        clothing.getView().findViewById(R.id.rbt_order_by_sell).performClick();
        // Sorting reloads the list asynchronously, so the test waits for the new first title
        // before comparing.
        waitFor(() -> titles(list).contains("Rain jacket") && titles(list).indexOf("Rain jacket") == 0);
        assertShows(Arrays.asList("Rain jacket", "Denim shorts", "Running shorts", "Linen shirt"), list);
        clothing.getView().findViewById(R.id.rbt_order_by_price).performClick();
        waitFor(() -> titles(list).indexOf("Cotton T-shirt") == 0);
        assertShows(Arrays.asList("Cotton T-shirt", "Denim shorts", "Sun hat", "Knit scarf"), list);
    }

    @Test
    public void eachNineNineTabShowsItsOwnTagsGoods() {
        // The two 9.9 tabs must start with different goods, so each tab has to request its own
        // tag.
        assertShows(Arrays.asList("Denim shorts", "Knit scarf", "Rain jacket", "Green tea"),
                list(page(IndexNineNineFragment.class, 0)));
        assertShows(Arrays.asList("Cotton T-shirt", "Sun hat", "Linen shirt", "Canvas belt"),
                list(page(IndexNineNineFragment.class, 1)));
    }

    @Test
    public void theNineNinePageKeepsItsTwoListsWhenItsViewIsMadeAgainAndLetsGoOfTheOldViews() {
        Fragment first = page(IndexNineNineFragment.class, 0);
        Fragment index = first.getParentFragment();
        // Detaching destroys the index page's view, after which its static float-button layout
        // must be null so the old views are not kept.
        activity.getSupportFragmentManager().beginTransaction().detach(index).commitNow();
        assertNull(IndexNineNineFragment.getFloatBtnLayout());
        activity.getSupportFragmentManager().beginTransaction().attach(index).commitNow();
        assertEquals(2, ((ViewPager) index.getView().findViewById(R.id.viewpager)).getAdapter().getCount());
        // After attaching again, the pager still has two pages, and the first page is the very
        // fragment seen before, still showing its goods.
        assertSame(first, page(IndexNineNineFragment.class, 0));
        assertShows(Arrays.asList("Denim shorts", "Knit scarf", "Rain jacket", "Green tea"), list(first));
    }

    @Test
    public void newArrivalsComeNewestFirstAndTheFloatButtonFollowsTheScroll() {
        RecyclerView list = list(page(IndexTodayNewsFragment.class, 0));
        // New arrivals are expected newest first, and at the top of the list the float button is
        // hidden.
        assertShows(Arrays.asList("Nail kit", "Canvas belt", "Door mat", "Cotton pads"), list);
        View floatButton = activity.findViewById(R.id.relative_float_btn);
        assertFalse(floatButton.isShown());

        long time = SystemClock.uptimeMillis();
        // A drag from y=400 up to y=0 in 20-pixel steps, 20 ms apart, scrolls the list down;
        // during the drag the float button shows its position counter.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 400, 0));
        for (int y = 380; y >= 0; y -= 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + 400 - y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        assertEquals(RecyclerView.SCROLL_STATE_DRAGGING, list.getScrollState());
        assertTrue(floatButton.isShown());
        assertTrue(activity.findViewById(R.id.linear_float_btn_num).isShown());
        // Once the list settles, the current count reads the last visible position plus one, the
        // total reads 40, and the button swaps its counter for back-to-top.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 1000, MotionEvent.ACTION_UP, 100, 0, 0));
        waitFor(() -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
        GridLayoutManager layoutManager = (GridLayoutManager) list.getLayoutManager();
        assertEquals(String.valueOf(layoutManager.findLastVisibleItemPosition() + 1),
                ((TextView) activity.findViewById(R.id.tv_float_btn_num_current)).getText().toString());
        assertEquals("40", ((TextView) activity.findViewById(R.id.tv_float_btn_num_total)).getText().toString());
        assertFalse(activity.findViewById(R.id.linear_float_btn_num).isShown());
        View toTop = activity.findViewById(R.id.linear_float_btn_to_top);
        assertTrue(toTop.isShown());

        // Back-to-top scrolls to the first item, where the float button hides again.
        toTop.performClick();
        waitFor(() -> layoutManager.findFirstVisibleItemPosition() == 0);
        assertFalse(floatButton.isShown());
    }

    @Test
    public void refreshReloadsAndStopsTheSpinnerAndAnErrorShowsUntilReloadRecovers() {
        Fragment newArrivals = page(IndexTodayNewsFragment.class, 0);
        RecyclerView list = list(newArrivals);
        assertShows(Arrays.asList("Nail kit", "Canvas belt"), list);
        SwipeToLoadLayout swipe = newArrivals.getView().findViewById(R.id.swipeToLoadLayout);
        View error = newArrivals.getView().findViewById(R.id.linear_error_reload);

        // With the server stopped, the spinner is switched on as a pull would, and onRefresh is
        // called directly on the page, which implements OnRefreshListener.
        server.stop();
        swipe.setRefreshing(true);
        ((OnRefreshListener) newArrivals).onRefresh();
        // The failed reload must stop the spinner and show the error layout.
        waitFor(() -> !swipe.isRefreshing());
        assertTrue(error.isShown());

        // restart binds the same port again, so the page's next request reaches the server.
        restart();
        error.findViewById(R.id.btn_error_reload).performClick();
        waitFor(() -> !error.isShown());
        assertShows(Arrays.asList("Nail kit", "Canvas belt"), list);
    }

    @Test
    public void aFirstLoadWithTheServerDownShowsTheErrorAndReloadRecovers() {
        server.stop();
        // Built after stopping the server so that the very first load fails.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment list = page(IndexNineNineFragment.class, 0);
        View error = list.getView().findViewById(R.id.linear_error_reload);
        waitFor(error::isShown);
        assertFalse(list.getView().findViewById(R.id.linear_loading).isShown());

        restart();
        error.findViewById(R.id.btn_error_reload).performClick();
        // Checked right after the click, before the looper runs, so reload must show the loading
        // layout synchronously.
        assertTrue(list.getView().findViewById(R.id.linear_loading).isShown());
        assertShows(Arrays.asList("Denim shorts", "Knit scarf"), list(list));
        assertFalse(error.isShown());
        assertFalse(list.getView().findViewById(R.id.linear_loading).isShown());
    }

    private void restart() {
        try {
            // Wraps the checked IOException so the tests need no throws clause.
            server.start();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
