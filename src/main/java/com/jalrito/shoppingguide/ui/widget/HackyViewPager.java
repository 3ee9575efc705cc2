/*
 * A ViewPager with only the attribute constructor that layout inflation uses; it changes no
 * behaviour.
 */
package com.jalrito.shoppingguide.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 今日新品分类 ViewPager
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
