package com.jalrito.shoppingguide.presenter.fragment;

import com.jalrito.shoppingguide.presenter.fragment.contract.NineNineListPresenter;
import com.jalrito.shoppingguide.ui.fragment.contract.NineNineListView;

public class NineNineListPresenterImpl implements NineNineListPresenter {

    private final NineNineListView view;

    public NineNineListPresenterImpl(NineNineListView view) {
        this.view = view;
    }

    @Override
    public void setPage(int page) {
    }

    @Override
    public void reset() {
    }

    @Override
    public void requestData(int type) {
    }
}
