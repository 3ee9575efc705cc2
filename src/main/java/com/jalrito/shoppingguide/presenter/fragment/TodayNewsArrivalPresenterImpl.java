/*
 * Loads a list of all goods with no filter, newest first. The views are bound without a loading
 * view or sort bar, so the sort stays fixed and no loading indicator appears. Whether a call
 * counts as a refresh is read from the swipe layout.
 */
package com.jalrito.shoppingguide.presenter.fragment;

import com.jalrito.shoppingguide.presenter.fragment.contract.TodayNewsArrivalPresenter;
import com.jalrito.shoppingguide.ui.fragment.view.TodayNewsArrivalView;

/**
 * 今日优惠-新品发布: 所有商品，最新的在前
 */
public class TodayNewsArrivalPresenterImpl extends GoodsListPresenter implements TodayNewsArrivalPresenter {

    private final TodayNewsArrivalView view;

    public TodayNewsArrivalPresenterImpl(TodayNewsArrivalView view) {
        this.view = view;
        // Replaces the base default SORTS[0]; with no sort bar bound, nothing changes it later.
        sort = "latest";
    }

    @Override
    protected String filter() {
        return "";
    }

    /**
     * 下拉刷新时(转圈中)同时重置悬浮按钮
     */
    @Override
    public void loadGoodsList() {
        bindViews(view.getHostActivity(), view.getRecyclerNewsArrival(), view.getLayoutManager(),
                view.getSwipeToLoadLayout(), null, view.getErrorReloadLayout(), view.getErrorReloadButton(),
                null, view.getFloatBtnLayout(), view.getFloatBtnNumLayout(), view.getCurrentNumText(),
                view.getTotalNumText(), view.getToTopLayout());
        // Read after bindViews; in either case, loadGoods stops the spinner when the reply
        // arrives.
        boolean refreshing = view.getSwipeToLoadLayout().isRefreshing();
        if (refreshing) {
            view.resetNewsHeader();
        }
        loadGoods(refreshing ? TYPE_REFRESH : TYPE_FIRST_LOAD);
    }
}
