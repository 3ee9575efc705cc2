package com.jalrito.shoppingguide.presenter.fragment;

import com.jalrito.shoppingguide.presenter.fragment.contract.TodayCategoryPresenter;
import com.jalrito.shoppingguide.ui.fragment.view.TodayCategoryView;

public class TodayCategoryPresenterImpl implements TodayCategoryPresenter {

    private final TodayCategoryView view;

    public TodayCategoryPresenterImpl(TodayCategoryView view) {
        this.view = view;
    }

    @Override
    public void setCurrentPosition(int position) {
    }

    @Override
    public void loadHeader() {
    }

    @Override
    public void loadBanner() {
    }

    @Override
    public void loadGoodsList(int type) {
    }

    @Override
    public void setPage(int page) {
    }

    @Override
    public void reset() {
    }

    @Override
    public void clearCache() {
    }

    @Override
    public void requestData(int type) {
    }
}
