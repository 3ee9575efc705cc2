package com.jalrito.shoppingguide.presenter.fragment;

import com.jalrito.shoppingguide.presenter.fragment.contract.TodayNewsArrivalPresenter;
import com.jalrito.shoppingguide.ui.fragment.view.TodayNewsArrivalView;

public class TodayNewsArrivalPresenterImpl implements TodayNewsArrivalPresenter {

    private final TodayNewsArrivalView view;

    public TodayNewsArrivalPresenterImpl(TodayNewsArrivalView view) {
        this.view = view;
    }

    @Override
    public void setCurrentPosition(int position) {
    }

    @Override
    public void loadGoodsList() {
    }
}
