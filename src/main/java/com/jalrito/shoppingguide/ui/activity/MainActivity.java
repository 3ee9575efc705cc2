/*
 * Hosts six bottom tabs, each with one fragment page. Pages are created in onCreate and added to
 * the content frame the first time their tab is shown. After that they are only hidden and shown,
 * so each keeps its state. currentTab tracks the visible page and also decides which page's static
 * key handler sees key presses first.
 */
package com.jalrito.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;

import com.dataoke.shoppingguide.app513230.R;
import com.jalrito.shoppingguide.ui.fragment.base.BaseFragment;
import com.jalrito.shoppingguide.ui.fragment.index.IndexBroadcastFragment;
import com.jalrito.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.jalrito.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.jalrito.shoppingguide.ui.fragment.index.IndexPersonalFragment;
import com.jalrito.shoppingguide.ui.fragment.index.IndexShopCarFragment;
import com.jalrito.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.jalrito.shoppingguide.util.PackageUtil;

/**
 * 首页: 底部导航六个标签，每次显示其中一个页面
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Index i here matches index i in pages, and onClick finds the tab by this order.
     */
    private static final int[] TAB_IDS = {R.id.rbt_main_today, R.id.rbt_main_nine_nine,
            R.id.rbt_main_ddq, R.id.rbt_main_broadcast, R.id.rbt_main_shop_car, R.id.rbt_main_personal};

    private final BaseFragment[] pages = new BaseFragment[TAB_IDS.length];
    /**
     * -1 means nothing is shown yet, so the first showTab has nothing to hide.
     */
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Runs before any page is created.
        PackageUtil.init(this);

        pages[0] = IndexTodayNewsFragment.newInstance(getString(R.string.tab_today));
        pages[1] = IndexNineNineFragment.newInstance(getString(R.string.tab_nine_nine));
        pages[2] = new IndexDdqFragment();
        pages[3] = new IndexBroadcastFragment();
        pages[4] = new IndexShopCarFragment();
        pages[5] = IndexPersonalFragment.newInstance(getString(R.string.tab_personal));
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        // Shows the today tab at start; with currentTab at -1, this adds the page rather than
        // refreshing it.
        showTab(0);
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == view.getId()) {
                showTab(i);
            }
        }
    }

    /**
     * 显示第 index 个页面，首次显示时才添加；再次点击今日标签时刷新
     */
    private void showTab(int index) {
        // A tap on the tab already shown skips the transaction; only the today tab reacts, by
        // refreshing its data.
        if (index == currentTab) {
            if (index == 0) {
                IndexTodayNewsFragment.refreshData();
            }
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(pages[currentTab]);
        }
        if (pages[index].isAdded()) {
            transaction.show(pages[index]);
        } else {
            transaction.add(R.id.frame_main_content, pages[index]);
        }
        // commitNow applies the change at once, so isAdded is already true for this page on the
        // next call.
        transaction.commitNow();
        currentTab = index;
        ((RadioButton) findViewById(TAB_IDS[index])).setChecked(true);
    }

    /**
     * 先交给当前页面处理返回键，未处理时由本页面处理(返回键退出)
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // Tab 1 has no case and falls to default, so its keys go straight to the activity.
        switch (currentTab) {
            case 0:
                handled = IndexTodayNewsFragment.onBackKey(keyCode, event);
                break;
            case 2:
                handled = IndexDdqFragment.isNotBackKey(keyCode, event);
                break;
            case 3:
                handled = IndexBroadcastFragment.isNotBackKey(keyCode, event);
                break;
            case 4:
                handled = IndexShopCarFragment.isBackKeyEvent(keyCode, event);
                break;
            case 5:
                handled = IndexPersonalFragment.isBackKeyEvent(keyCode, event);
                break;
            default:
                handled = false;
                break;
        }
        // Short-circuits: a true from the page skips the activity's default handling.
        return handled || super.onKeyDown(keyCode, event);
    }
}
