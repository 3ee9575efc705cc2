package com.jalrito.shoppingguide.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import com.dataoke.shoppingguide.app513230.R;
import com.jalrito.shoppingguide.ui.fragment.index.IndexBroadcastFragment;
import com.jalrito.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.jalrito.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.jalrito.shoppingguide.ui.fragment.index.IndexPersonalFragment;
import com.jalrito.shoppingguide.ui.fragment.index.IndexShopCarFragment;
import com.jalrito.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final int[] TABS = {R.id.rbt_main_today, R.id.rbt_main_nine_nine, R.id.rbt_main_ddq,
            R.id.rbt_main_broadcast, R.id.rbt_main_shop_car, R.id.rbt_main_personal};
    private static final Class<?>[] PAGES = {IndexTodayNewsFragment.class, IndexNineNineFragment.class,
            IndexDdqFragment.class, IndexBroadcastFragment.class, IndexShopCarFragment.class,
            IndexPersonalFragment.class};

    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    private Fragment shownPage() {
        Fragment shown = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                assertEquals("one page at a time", null, shown);
                shown = fragment;
            }
        }
        return shown;
    }

    private void tap(int tab) {
        activity.findViewById(TABS[tab]).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pressBack() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void startsOnTodayAndEachTabShowsItsPage() {
        assertTrue(shownPage() instanceof IndexTodayNewsFragment);
        assertTrue(((RadioButton) activity.findViewById(R.id.rbt_main_today)).isChecked());
        for (int i = TABS.length - 1; i >= 0; i--) {
            tap(i);
            assertEquals(PAGES[i], shownPage().getClass());
            assertTrue(((RadioButton) activity.findViewById(TABS[i])).isChecked());
            assertTrue(shownPage().getView().isShown());
        }
        tap(1);
        ViewPager pager = shownPage().getView().findViewById(R.id.viewpager);
        String[] names = activity.getResources().getStringArray(R.array.nine_nine_tab_name);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(names[0], pager.getAdapter().getPageTitle(0));
        assertEquals(names[1], pager.getAdapter().getPageTitle(1));
        tap(2);
        assertTrue(activity.findViewById(R.id.linear_title_ddq_to_ytd).isShown());
        assertTrue(activity.findViewById(R.id.linear_title_ddq_to_tmr).isShown());
        tap(3);
        assertEquals(48, ((ProgressBar) shownPage().getView().findViewById(R.id.bar_ProgressBar)).getProgress());
    }

    @Test
    public void backClosesTheTodayPopupFirst() {
        activity.findViewById(R.id.linear_today_deploy).performClick();
        View popup = activity.findViewById(R.id.layout_today_pop);
        assertTrue(popup.isShown());
        pressBack();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(popup.isShown());
        assertFalse(activity.isFinishing());
        pressBack();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backLeavesTheAppFromTheOtherTabs() {
        for (int i = 1; i < TABS.length; i++) {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            controller.get().findViewById(TABS[i]).performClick();
            controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            assertTrue(PAGES[i].getSimpleName(), controller.get().isFinishing());
        }
    }
}
