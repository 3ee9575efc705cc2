/*
 * Lets a presenter drive the Today new-arrivals list: its plain RecyclerView, grid layout manager
 * and pull-to-refresh layout, the floating button with its counters and back-to-top part, a
 * divider view, the error-reload views, and resetNewsHeader.
 */
package com.jalrito.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 今日优惠-新品发布 view 层
 */
public interface TodayNewsArrivalView {

    Activity getHostActivity();

    RecyclerView getRecyclerNewsArrival();

    SwipeToLoadLayout getSwipeToLoadLayout();

    GridLayoutManager getLayoutManager();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getToTopLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    LinearLayout getFloatBtnNumLayout();

    View getCutLineView();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    void resetNewsHeader();
}
