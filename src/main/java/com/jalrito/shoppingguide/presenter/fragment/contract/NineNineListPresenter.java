/*
 * Calls the nine-nine list view makes: store a position, drop loaded goods, and request data.
 */
package com.jalrito.shoppingguide.presenter.fragment.contract;

/**
 * 九块九列表 presenter
 */
public interface NineNineListPresenter {

    void setPage(int page);

    void reset();

    void requestData(int type);
}
