/*
 * Shows the new-arrival goods in a two-column grid with pull-to-refresh and acts as the view for
 * TodayNewsArrivalPresenter, which is built over this fragment in initPresenter. It follows the
 * same flow as TodayCategoryFragment, with three differences: it reads no category argument, it
 * loads only the goods list with one call used for both the first load and refresh, and it lets
 * the presenter reset IndexTodayNewsFragment's header through resetNewsHeader. Its floating-button
 * getters return the same static widgets as TodayCategoryFragment's.
 */
package com.jalrito.shoppingguide.ui.fragment.today;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app513230.R;
import com.jalrito.shoppingguide.presenter.fragment.TodayNewsArrivalPresenterImpl;
import com.jalrito.shoppingguide.presenter.fragment.contract.TodayNewsArrivalPresenter;
import com.jalrito.shoppingguide.ui.fragment.view.TodayNewsArrivalView;
import com.jalrito.shoppingguide.ui.fragment.base.BaseFragment;
import com.jalrito.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.jalrito.shoppingguide.util.SpaceItemDecoration;

/**
 * 今日优惠-新品发布
 */

public class TodayNewsArrivalFragment extends BaseFragment implements OnRefreshListener, ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener, TodayNewsArrivalView {

    /**
     * Bound fields hold views only between ButterKnife.bind in onCreateView and ButterKnife.unbind
     * in onDestroyView.
     */
    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    private GridLayoutManager layoutManager;
    /**
     * Set by initPresenter and dereferenced without a check in loadData and onRefresh.
     */
    private TodayNewsArrivalPresenter presenter;

    @Override
    protected void loadData() {
        // 验证当前Fragment可见并且视图已经创建完毕
        if (isVisible && isViewCreated) {
            // Starts the presenter at position 1. A reused list replaces this with the last
            // visible index, for example 5 when items 0 to 5 are on screen.
            presenter.setCurrentPosition(1);
            if (recyclerNewsArrival.getAdapter() == null) {
                // Unlike the category tab there is no load type, so this call is the same as the
                // refresh in onRefresh.
                presenter.loadGoodsList();
            } else {
                presenter.setCurrentPosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initView() {
        recyclerNewsArrival.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        recyclerNewsArrival.addItemDecoration(new SpaceItemDecoration(10001, 8));
        // Set before loadData, which skips all work while the flag is false.
        isViewCreated = true;
        loadData();
        // The refresh listener is attached after the first loadData, the reverse of
        // TodayCategoryFragment. Both run in this one call, so no refresh gesture is handled in
        // between.
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    //初始化Presenter
    @Override
    public void initPresenter() {
        this.presenter = new TodayNewsArrivalPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public RecyclerView getRecyclerNewsArrival() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        return IndexTodayNewsFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getToTopLayout() {
        return IndexTodayNewsFragment.getToTopLayout();
    }

    @Override
    public TextView getCurrentNumText() {
        return IndexTodayNewsFragment.getCurrentNumText();
    }

    @Override
    public TextView getTotalNumText() {
        return IndexTodayNewsFragment.getTotalNumText();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexTodayNewsFragment.getFloatBtnNumLayout();
    }

    @Override
    public View getCutLineView() {
        return IndexTodayNewsFragment.getCutLineView();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void resetNewsHeader() {
        // Delegates to a static method, so the presenter resets the parent screen's header rather
        // than anything owned here.
        IndexTodayNewsFragment.resetHeader();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow super.onCreateView, whose returned view is searched for the bound
        // ids.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onRefresh() {
        // Refresh reloads only the goods list, since this tab has no header or banner loads.
        presenter.loadGoodsList();
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unlike TodayCategoryFragment, no fragment arguments are read.
        rootView = inflater.inflate(R.layout.fragment_today_news_arrival, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbind follows super.onDestroyView, and afterwards every bound field is null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
