/*
 * Calls the category view makes; setCurrentPosition and reset are satisfied by methods inherited
 * from GoodsListPresenter.
 */
package com.jalrito.shoppingguide.presenter.fragment.contract;

/**
 * 今日优惠子分类商品列表 presenter
 */
public interface TodayCategoryPresenter {

    void setCurrentPosition(int position);

    void loadHeader();

    void loadBanner();

    void loadGoodsList(int type);

    void setPage(int page);

    void reset();

    void clearCache();

    void requestData(int type);
}
