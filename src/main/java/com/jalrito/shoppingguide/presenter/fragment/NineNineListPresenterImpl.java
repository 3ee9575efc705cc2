/*
 * Loads the goods list filtered by the view's category tag. Each requestData call rebinds all
 * views from the view, which re-registers the listeners, and then loads page 1. setPage only
 * stores a position for the float button.
 */
package com.jalrito.shoppingguide.presenter.fragment;

import android.net.Uri;

import com.jalrito.shoppingguide.presenter.fragment.contract.NineNineListPresenter;
import com.jalrito.shoppingguide.ui.fragment.contract.NineNineListView;

/**
 * 九块九列表: 该标签(categoryTag)的商品
 */
public class NineNineListPresenterImpl extends GoodsListPresenter implements NineNineListPresenter {

    private final NineNineListView view;

    public NineNineListPresenterImpl(NineNineListView view) {
        this.view = view;
    }

    @Override
    protected String filter() {
        // The tag is URL-encoded so that spaces or "&" stay inside the parameter; for example, tag
        // "a b" becomes "&tag=a%20b".
        return "&tag=" + Uri.encode(view.getCategoryTag());
    }

    @Override
    public void setPage(int page) {
        // Stores the page number in the list-position field, the same field that the scroll
        // listener overwrites.
        setCurrentPosition(page);
    }

    @Override
    public void requestData(int type) {
        bindViews(view.getHostActivity(), view.getRecyclerView(), view.getLayoutManager(), view.getSwipeLayout(),
                view.getLoadingLayout(), view.getErrorReloadLayout(), view.getErrorReloadButton(),
                view.getOrderRadioGroup(), view.getFloatBtnLayout(), view.getFloatBtnNumLayout(),
                view.getCurrentNumText(), view.getTotalNumText(), view.getToTopLayout());
        loadGoods(type);
    }
}
