/*
 * Lets a presenter drive a 9.9 goods list screen: its host activity, list and grid layout manager,
 * the tag whose goods it shows, and the sort radio group. It also exposes the pull-to-refresh
 * layout, the floating button with its current and total counters and back-to-top part, and the
 * loading and error-reload views.
 */
package com.jalrito.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.jalrito.shoppingguide.ui.widget.BetterRecyclerView;

/**
 * 九块九列表 view 层
 */
public interface NineNineListView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    String getCategoryTag();

    RadioGroup getOrderRadioGroup();

    SwipeToLoadLayout getSwipeLayout();

    GridLayoutManager getLayoutManager();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    LinearLayout getToTopLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();
}
