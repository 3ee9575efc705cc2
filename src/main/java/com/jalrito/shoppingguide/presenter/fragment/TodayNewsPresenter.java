package com.jalrito.shoppingguide.presenter.fragment;

import com.jalrito.shoppingguide.ui.fragment.view.TodayNewsView;

public class TodayNewsPresenter {

    private final TodayNewsView view;

    public TodayNewsPresenter(TodayNewsView view) {
        this.view = view;
    }

    public void loadTitle() {
    }

    public void loadHotSearch() {
    }

    public void loadCategories() {
    }

    public void refreshCategories() {
    }

    public void initCategoryGrid() {
    }
}
