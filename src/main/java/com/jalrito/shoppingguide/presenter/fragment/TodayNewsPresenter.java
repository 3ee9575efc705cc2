/*
 * Builds the today tab: the logo and hot-search text come from config, and a ViewPager's pages
 * come from the categories list. showCategories always puts the new arrivals page first and then
 * one category page per entry. It keeps titles in the same order, so the category grid's position
 * i matches page i. The pager adapter is created on the first successful load and reused
 * afterwards, where setData replaces all the pages.
 */
package com.jalrito.shoppingguide.presenter.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app513230.R;
import com.jalrito.shoppingguide.adapter.BaseFragmentAdapter;
import com.jalrito.shoppingguide.ui.fragment.base.BaseFragment;
import com.jalrito.shoppingguide.ui.fragment.today.TodayCategoryFragment;
import com.jalrito.shoppingguide.ui.fragment.today.TodayNewsArrivalFragment;
import com.jalrito.shoppingguide.ui.fragment.view.TodayNewsView;
import com.jalrito.shoppingguide.util.HttpUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 -> 今日新品: 标题 logo、热搜词、分类页面和分类弹窗
 */
public class TodayNewsPresenter {

    private final TodayNewsView view;
    /**
     * Null until the first categories reply; later replies reuse it.
     */
    private BaseFragmentAdapter pagerAdapter;
    /**
     * 页面标题，与 ViewPager 的页面顺序相同
     */
    private final List<String> titles = new ArrayList<>();

    public TodayNewsPresenter(TodayNewsView view) {
        this.view = view;
    }

    public void loadTitle() {
        HttpUtil.getJson(view.getHostActivity(), "config", new HttpUtil.Callback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                HttpUtil.loadImage(view.getTitleLogoView(), result.optString("logo"));
                // Shown only after config succeeds; a failure leaves its visibility unchanged.
                view.getTitleLogoLayout().setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    public void loadHotSearch() {
        HttpUtil.getJson(view.getHostActivity(), "config", new HttpUtil.Callback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                view.getHotSearchDescView().setText(result.optString("hotSearch"));
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    /**
     * 新品页在前，之后每个分类一页；读取失败时显示重新加载
     */
    public void loadCategories() {
        // Registered on every call, replacing the previous listener, so a retry always goes
        // through refreshCategories.
        view.getErrorReloadLayout().findViewById(R.id.btn_error_reload).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        refreshCategories();
                    }
                });
        HttpUtil.getJson(view.getHostActivity(), "categories", new HttpUtil.Callback<JSONArray>() {
            @Override
            public void onSuccess(JSONArray result) {
                showCategories(result);
                view.getErrorReloadLayout().setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Exception e) {
                // Any existing pages stay in place under the error view.
                view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 重新读取分类，替换原有页面
     */
    public void refreshCategories() {
        loadCategories();
    }

    private void showCategories(JSONArray categories) {
        titles.clear();
        List<BaseFragment> fragments = new ArrayList<>();
        // Example: categories [{name:"Food", cid:"3"}] give titles [new arrivals, "Food"] and two
        // fragments, the second with argument cid "3".
        titles.add(view.getHostActivity().getString(R.string.today_news_arrival));
        fragments.add(new TodayNewsArrivalFragment());
        for (int i = 0; i < categories.length(); i++) {
            JSONObject category = categories.optJSONObject(i);
            titles.add(category.optString("name"));
            Bundle args = new Bundle();
            args.putString("cid", category.optString("cid"));
            TodayCategoryFragment fragment = new TodayCategoryFragment();
            // The cid travels in the fragment's arguments bundle under the key "cid".
            fragment.setArguments(args);
            fragments.add(fragment);
        }
        if (pagerAdapter == null) {
            // Uses the child fragment manager because the pages live inside this view's fragment.
            pagerAdapter = new BaseFragmentAdapter(view.getFragment().getChildFragmentManager(),
                    view.getHostActivity());
            // setData runs before setAdapter, so the pager sees the full list as soon as it is
            // attached.
            pagerAdapter.setData(new ArrayList<>(titles), fragments);
            view.getViewPager().setAdapter(pagerAdapter);
        } else {
            pagerAdapter.setData(new ArrayList<>(titles), fragments);
        }
        // Re-attached after every load so the tab strip shows the current titles.
        view.getSmartTabLayout().setViewPager(view.getViewPager());
    }

    /**
     * 分类弹窗的列表，位置 i 对应第 i 页
     */
    public void initCategoryGrid() {
        // simple_list_item_1 shows each title as one line of text.
        view.getGridView().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                android.R.layout.simple_list_item_1, titles));
    }
}
