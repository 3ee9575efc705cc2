/*
 * Loads the goods list for one category id, with that category's banners as the first row. Each
 * public load first rebinds the views through loadHeader. The first load therefore fires two
 * requests, banners and goods, whose replies may arrive in either order. setPage and clearCache
 * only touch stored state.
 */
package com.jalrito.shoppingguide.presenter.fragment;

import android.net.Uri;

import com.jalrito.shoppingguide.presenter.fragment.contract.TodayCategoryPresenter;
import com.jalrito.shoppingguide.ui.fragment.view.TodayCategoryView;

/**
 * 今日优惠分类页: 该分类(cid)的轮播图和商品
 */
public class TodayCategoryPresenterImpl extends GoodsListPresenter implements TodayCategoryPresenter {

    private final TodayCategoryView view;

    public TodayCategoryPresenterImpl(TodayCategoryView view) {
        this.view = view;
    }

    @Override
    protected String filter() {
        // Example: cid "12" gives "&cid=12".
        return "&cid=" + Uri.encode(view.getCid());
    }

    @Override
    protected void firstLoad() {
        // Overrides the base method so that the retry button refetches the banners as well as the
        // goods.
        loadBanner();
        loadGoodsList(TYPE_FIRST_LOAD);
    }

    /**
     * 排序栏
     */
    @Override
    public void loadHeader() {
        bindViews(view.getHostActivity(), view.getRecyclerGoodsList(), view.getLayoutManager(),
                view.getSwipeToLoadLayout(), view.getLoadingLayout(), view.getErrorReloadLayout(),
                view.getErrorReloadButton(), view.getOrderRadioGroup(), view.getFloatBtnLayout(),
                view.getFloatBtnNumLayout(), view.getCurrentNumText(), view.getTotalNumText(),
                view.getToTopLayout());
    }

    @Override
    public void loadBanner() {
        loadHeader();
        // Encoded here because loadBanners appends the cid as is.
        loadBanners(Uri.encode(view.getCid()));
    }

    @Override
    public void loadGoodsList(int type) {
        loadHeader();
        loadGoods(type);
    }

    @Override
    public void setPage(int page) {
        setCurrentPosition(page);
    }

    @Override
    public void clearCache() {
        // Clears the stored goods, total and position held by GoodsListPresenter; no files are
        // touched.
        reset();
    }

    @Override
    public void requestData(int type) {
        loadGoodsList(type);
    }
}
