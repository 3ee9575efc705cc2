/*
 * Actions the personal page triggers: load config, open pages by code, clear cache, share, and
 * update.
 */
package com.jalrito.shoppingguide.presenter.fragment.contract;

/**
 * 个人中心 presenter
 */
public interface PersonalPresenter {

    void loadData();

    void openTaobaoPage(int code);

    void openPersonalPage(int code);

    void clearCache();

    void share();

    void checkUpdate();
}
