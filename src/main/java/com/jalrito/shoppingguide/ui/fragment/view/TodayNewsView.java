/*
 * Lets a presenter build the Today home page: the fragment itself as a BaseFragment, its host
 * activity, the hot-search text, the title logo and its layout, a grid view, the category pager
 * with its tab strip, and the error-reload layout.
 */
package com.jalrito.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrito.shoppingguide.ui.fragment.base.BaseFragment;
import com.jalrito.shoppingguide.ui.widget.HackyViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * 首页 -> 今日新品 view 层
 */
public interface TodayNewsView {

    BaseFragment getFragment();

    Activity getHostActivity();

    LinearLayout getErrorReloadLayout();

    TextView getHotSearchDescView();

    LinearLayout getTitleLogoLayout();

    GridView getGridView();

    HackyViewPager getViewPager();

    ImageView getTitleLogoView();

    SmartTabLayout getSmartTabLayout();
}
