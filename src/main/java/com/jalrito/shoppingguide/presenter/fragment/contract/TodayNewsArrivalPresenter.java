/*
 * Calls for the new arrivals list; setCurrentPosition comes from GoodsListPresenter.
 */
package com.jalrito.shoppingguide.presenter.fragment.contract;

/**
 * 今日优惠-新品发布 presenter
 */
public interface TodayNewsArrivalPresenter {

    void setCurrentPosition(int position);

    void loadGoodsList();
}
