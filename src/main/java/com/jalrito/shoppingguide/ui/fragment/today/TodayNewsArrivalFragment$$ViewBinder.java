/*
 * Connects six views of a TodayNewsArrivalFragment layout to its Bind fields and releases them.
 * bind finds each view by id under source and casts it to the field type; a missing or mistyped
 * view makes the lookup throw, with the quoted field name in the error. unbind nulls the same six
 * fields.
 */
package com.jalrito.shoppingguide.ui.fragment.today;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app513230.R;

public class TodayNewsArrivalFragment$$ViewBinder<T extends com.jalrito.shoppingguide.ui.fragment.today.TodayNewsArrivalFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // The list is bound from swipe_target, the same id the category list uses, under a
        // different field name.
        target.recyclerNewsArrival = finder.castView(
                finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerNewsArrival'"),
                R.id.swipe_target, "field 'recyclerNewsArrival'");

        target.mSwipeToLoadLayout = finder.castView(
                finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"),
                R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");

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
    }

    @Override
    public void unbind(T target) {
        // Each field set in bind is cleared here, so the fragment holds no views after its view is
        // destroyed.
        target.recyclerNewsArrival = null;
        target.mSwipeToLoadLayout = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
    }
}
