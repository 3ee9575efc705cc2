/*
 * Lets a presenter drive one Today category goods list: the list with its grid layout manager and
 * pull-to-refresh layout, and the category id it loads. It also exposes the sort bar with its
 * radio group and divider, the floating button with its counters and back-to-top part, and the
 * loading and error-reload views.
 */
package com.jalrito.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.jalrito.shoppingguide.ui.widget.BetterRecyclerView;

/**
 * 今日优惠子分类商品列表 view 层
 */
public interface TodayCategoryView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerGoodsList();

    String getCid();

    SwipeToLoadLayout getSwipeToLoadLayout();

    GridLayoutManager getLayoutManager();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getToTopLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    LinearLayout getFloatBtnNumLayout();

    View getCutLineView();

    RadioGroup getOrderRadioGroup();

    LinearLayout getOrderLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();
}
