package com.jalrito.shoppingguide.presenter.fragment;

import com.jalrito.shoppingguide.presenter.fragment.contract.PersonalPresenter;
import com.jalrito.shoppingguide.ui.fragment.view.FragmentHost;

public class PersonalPresenterImpl implements PersonalPresenter {

    private final FragmentHost host;

    public PersonalPresenterImpl(FragmentHost host) {
        this.host = host;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void openTaobaoPage(int code) {
    }

    @Override
    public void openPersonalPage(int code) {
    }

    @Override
    public void clearCache() {
    }

    @Override
    public void share() {
    }

    @Override
    public void checkUpdate() {
    }
}
