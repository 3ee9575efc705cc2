/*
 * Connects the views of a TodayCategoryFragment layout to the fragment's Bind fields and later
 * releases them. bind looks up each of thirteen views by resource id under source, casts it to the
 * declared field type and stores it on target, while unbind sets the same thirteen fields to null.
 * ButterKnife.bind and ButterKnife.unbind in the fragment reach these two methods, so the fields
 * hold views only between those calls.
 */
package com.jalrito.shoppingguide.ui.fragment.today;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app513230.R;

/**
 * The bound on T lets the binder accept TodayCategoryFragment or any subclass of it as the target.
 */
public class TodayCategoryFragment$$ViewBinder<T extends com.jalrito.shoppingguide.ui.fragment.today.TodayCategoryFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws when the id is absent from source, and castView throws when the
        // found view is not of the field's type. The quoted text only names the field in that
        // error. The id swipe_target differs from the field name, so renaming the field means
        // changing the string, not the id.
        target.recyclerGoodsList = finder.castView(
                finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'"),
                R.id.swipe_target, "field 'recyclerGoodsList'");

        target.mSwipeToLoadLayout = finder.castView(
                finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"),
                R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");

        target.rgpGoodsListOrderBy = finder.castView(
                finder.findRequiredView(source, R.id.rgp_goods_list_order_by, "field 'rgpGoodsListOrderBy'"),
                R.id.rgp_goods_list_order_by, "field 'rgpGoodsListOrderBy'");

        // The four ordering radio buttons use field names spelled like their ids, unlike the
        // camel-case fields around them.
        target.rbt_order_by_average = finder.castView(
                finder.findRequiredView(source, R.id.rbt_order_by_average, "field 'rbt_order_by_average'"),
                R.id.rbt_order_by_average, "field 'rbt_order_by_average'");

        target.rbt_order_by_latest = finder.castView(
                finder.findRequiredView(source, R.id.rbt_order_by_latest, "field 'rbt_order_by_latest'"),
                R.id.rbt_order_by_latest, "field 'rbt_order_by_latest'");

        target.rbt_order_by_sell = finder.castView(
                finder.findRequiredView(source, R.id.rbt_order_by_sell, "field 'rbt_order_by_sell'"),
                R.id.rbt_order_by_sell, "field 'rbt_order_by_sell'");

        target.rbt_order_by_price = finder.castView(
                finder.findRequiredView(source, R.id.rbt_order_by_price, "field 'rbt_order_by_price'"),
                R.id.rbt_order_by_price, "field 'rbt_order_by_price'");

        target.linearOrder = finder.castView(
                finder.findRequiredView(source, R.id.linear_order, "field 'linearOrder'"),
                R.id.linear_order, "field 'linearOrder'");

        target.imageErrorReminder = finder.castView(
                finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'"),
                R.id.image_error_reminder, "field 'imageErrorReminder'");

        target.tvErrorReminder = finder.castView(
                finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'"),
                R.id.tv_error_reminder, "field 'tvErrorReminder'");

        target.btnErrorReload = finder.castView(
                finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'"),
                R.id.btn_error_reload, "field 'btnErrorReload'");

        target.linearErrorReload = finder.castView(
                finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'"),
                R.id.linear_error_reload, "field 'linearErrorReload'");

        target.linearLoading = finder.castView(
                finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'"),
                R.id.linear_loading, "field 'linearLoading'");
    }

    @Override
    public void unbind(T target) {
        // Every field assigned in bind is cleared here. A field added to bind but not to this list
        // would keep the destroyed view reachable from the fragment.
        target.recyclerGoodsList = null;
        target.mSwipeToLoadLayout = null;
        target.rgpGoodsListOrderBy = null;
        target.rbt_order_by_average = null;
        target.rbt_order_by_latest = null;
        target.rbt_order_by_sell = null;
        target.rbt_order_by_price = null;
        target.linearOrder = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
        target.linearLoading = null;
    }
}
