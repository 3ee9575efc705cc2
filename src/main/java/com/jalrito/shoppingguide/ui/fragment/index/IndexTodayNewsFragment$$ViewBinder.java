/*
 * Copies the fragment's layout views into its fields and clears them again. bind() resolves each
 * view id against the source and stores the cast result in the matching field of the target
 * fragment. unbind() sets the same twelve fields back to null, so a view binding never outlives
 * the view it came from.
 */
package com.jalrito.shoppingguide.ui.fragment.index;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app513230.R;
import com.jalrito.shoppingguide.ui.widget.HackyViewPager;

public class IndexTodayNewsFragment$$ViewBinder<T extends com.jalrito.shoppingguide.ui.fragment.index.IndexTodayNewsFragment>
        implements butterknife.ButterKnife.ViewBinder<T> {
    public IndexTodayNewsFragment$$ViewBinder() {
    }

    /**
     * Each of the twelve fields takes two steps. findRequiredView looks the id up in the source
     * and fails with the quoted field description if the view is absent. castView then converts
     * the View to the field's declared type, such as FrameLayout for tab or HackyViewPager for
     * viewPagerTodayNew. One missing or mistyped view therefore aborts the whole bind.
     */
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image_title_today_logo, "field \'imageTitleTodayLogo\'");
        target.imageTitleTodayLogo = finder.castView(view, R.id.image_title_today_logo, "field \'imageTitleTodayLogo\'");
        view = finder.findRequiredView(source, R.id.linear_title_today_search, "field \'linearTitleTodaySearch\'");
        target.linearTitleTodaySearch = finder.castView(view, R.id.linear_title_today_search, "field \'linearTitleTodaySearch\'");
        view = finder.findRequiredView(source, R.id.linear_index_title_logo, "field \'linearIndexTitleLogo\'");
        target.linearIndexTitleLogo = finder.castView(view, R.id.linear_index_title_logo, "field \'linearIndexTitleLogo\'");
        view = finder.findRequiredView(source, R.id.tv_title_today_hot_search_desc, "field \'tvTitleTodayHotSearchDesc\'");
        target.tvTitleTodayHotSearchDesc =
                finder.castView(view, R.id.tv_title_today_hot_search_desc, "field \'tvTitleTodayHotSearchDesc\'");
        view = finder.findRequiredView(source, R.id.linear_today_deploy, "field \'linearTodayDeploy\'");
        target.linearTodayDeploy = finder.castView(view, R.id.linear_today_deploy, "field \'linearTodayDeploy\'");
        view = finder.findRequiredView(source, R.id.linear_tab, "field \'linearTab\'");
        target.linearTab = finder.castView(view, R.id.linear_tab, "field \'linearTab\'");
        view = finder.findRequiredView(source, R.id.tab, "field \'tab\'");
        target.tab = finder.castView(view, R.id.tab, "field \'tab\'");
        // The layout id and the field name differ here: R.id.viewpager fills viewPagerTodayNew,
        // and the error text names the field, not the id.
        view = finder.findRequiredView(source, R.id.viewpager, "field \'viewPagerTodayNew\'");
        target.viewPagerTodayNew = finder.castView(view, R.id.viewpager, "field \'viewPagerTodayNew\'");
        view = finder.findRequiredView(source, R.id.image_error_reminder, "field \'imageErrorReminder\'");
        target.imageErrorReminder = finder.castView(view, R.id.image_error_reminder, "field \'imageErrorReminder\'");
        view = finder.findRequiredView(source, R.id.tv_error_reminder, "field \'tvErrorReminder\'");
        target.tvErrorReminder = finder.castView(view, R.id.tv_error_reminder, "field \'tvErrorReminder\'");
        view = finder.findRequiredView(source, R.id.btn_error_reload, "field \'btnErrorReload\'");
        target.btnErrorReload = finder.castView(view, R.id.btn_error_reload, "field \'btnErrorReload\'");
        view = finder.findRequiredView(source, R.id.linear_error_reload, "field \'linearErrorReload\'");
        target.linearErrorReload = finder.castView(view, R.id.linear_error_reload, "field \'linearErrorReload\'");
    }

    /**
     * Covers exactly the twelve fields bind() assigns, so anything added to bind() must also be
     * nulled here. After this call the target's bound fields read as null until the next bind().
     */
    public void unbind(T target) {
        target.imageTitleTodayLogo = null;
        target.linearTitleTodaySearch = null;
        target.linearIndexTitleLogo = null;
        target.tvTitleTodayHotSearchDesc = null;
        target.linearTodayDeploy = null;
        target.linearTab = null;
        target.tab = null;
        target.viewPagerTodayNew = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
    }
}
