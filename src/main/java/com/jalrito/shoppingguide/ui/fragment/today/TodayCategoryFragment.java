/*
 * Shows one category's goods in a two-column grid with pull-to-refresh and acts as the view for
 * TodayCategoryPresenter, which is built over this fragment in initPresenter and reaches the
 * widgets through the getters. The category id comes from the "cid" argument read in
 * inflateLayout. onCreateView binds the views, and initView configures the grid before asking
 * loadData for the first load. loadData requests the header, banner and goods list only when the
 * fragment is visible and the list has no adapter; later visits only report the scroll position.
 */
package com.jalrito.shoppingguide.ui.fragment.today;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app513230.R;
import com.jalrito.shoppingguide.presenter.fragment.GoodsListPresenter;
import com.jalrito.shoppingguide.presenter.fragment.TodayCategoryPresenterImpl;
import com.jalrito.shoppingguide.presenter.fragment.contract.TodayCategoryPresenter;
import com.jalrito.shoppingguide.ui.fragment.view.TodayCategoryView;
import com.jalrito.shoppingguide.ui.fragment.base.BaseFragment;
import com.jalrito.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.jalrito.shoppingguide.ui.widget.BetterRecyclerView;
import com.jalrito.shoppingguide.util.SpaceItemDecoration;

/**
 * 今日优惠子分类商品列表
 */

public class TodayCategoryFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, TodayCategoryView {
    /**
     * Fields marked with Bind stay null until ButterKnife.bind runs in onCreateView and become
     * null again after the unbind in onDestroyView().
     */
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.rgp_goods_list_order_by)
    RadioGroup rgpGoodsListOrderBy;
    @Bind(R.id.rbt_order_by_average)
    RadioButton rbt_order_by_average;
    @Bind(R.id.rbt_order_by_latest)
    RadioButton rbt_order_by_latest;
    @Bind(R.id.rbt_order_by_sell)
    RadioButton rbt_order_by_sell;
    @Bind(R.id.rbt_order_by_price)
    RadioButton rbt_order_by_price;
    @Bind(R.id.linear_order)
    LinearLayout linearOrder;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    /**
     * Created in initView and shared with the presenter through getLayoutManager. loadData reads
     * it only in the branch where the list already has an adapter.
     */
    private GridLayoutManager layoutManager;
    /**
     * Set by initPresenter. loadData and onRefresh dereference it without a check, so
     * initPresenter must have run before either is called.
     */
    private TodayCategoryPresenter presenter;
    /**
     * Starts as an empty string and is replaced only by a non-empty "cid" argument, so getCid
     * returns "" rather than null when no category was passed.
     */
    private String cid = "";

    @Override
    protected void loadData() {
        // 验证当前Fragment可见并且视图已经创建完毕
        if (isVisible && isViewCreated) {
            // Position 1 is the default for a first load, and it is overwritten below when an
            // adapter already exists. Example: returning to a grid whose last visible item is
            // index 7 leaves the presenter at 7, while an empty layout gives -1 from
            // findLastVisibleItemPosition.
            presenter.setCurrentPosition(1);
            // 若当前RecyclerView还没有初始化，则初始化，否则改变Layout
            if (recyclerGoodsList.getAdapter() == null) {
                // A missing adapter marks a list that has never been filled, so the header, banner
                // and list are requested once per created view; later visible calls skip them.
                presenter.loadHeader();
                presenter.loadBanner();
                presenter.loadGoodsList(GoodsListPresenter.TYPE_FIRST_LOAD);
            } else {
                presenter.setCurrentPosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initView() {
        // Declares that item changes do not alter the RecyclerView's own size, so adapter updates
        // skip a relayout of the list container.
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10003, 8));
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // The flag must be set before loadData, which does no work while it is false. If the
        // fragment is not yet visible, this call does nothing and the first load waits for a later
        // loadData call.
        isViewCreated = true;
        loadData();
    }

    //初始化Presenter
    @Override
    public void initPresenter() {
        this.presenter = new TodayCategoryPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public String getCid() {
        return cid;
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
        // The floating button, to-top, counter and cut-line getters return widgets that
        // IndexTodayNewsFragment holds statically, so both fragments in this package drive the
        // same shared controls.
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
    public RadioGroup getOrderRadioGroup() {
        return rgpGoodsListOrderBy;
    }

    @Override
    public LinearLayout getOrderLayout() {
        return linearOrder;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding searches the view that super.onCreateView returns, so it must follow that call.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public View getCutLineView() {
        return IndexTodayNewsFragment.getCutLineView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh reloads the same three parts as the first load, but passes TYPE_REFRESH
        // instead of TYPE_FIRST_LOAD.
        presenter.loadHeader();
        presenter.loadBanner();
        presenter.loadGoodsList(GoodsListPresenter.TYPE_REFRESH);
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_toady_category, container, false);
        // getArguments() must be non-null, so the fragment has to be created with an argument
        // Bundle. A missing "cid" key yields null, and TextUtils.isEmpty treats null and "" alike,
        // so cid keeps its default in both cases; an argument of "12" replaces it.
        String cidArg = getArguments().getString("cid");
        if (!TextUtils.isEmpty(cidArg)) {
            cid = cidArg;
        }
        // Logs the chosen id at error level on every layout inflation.
        Log.e("tabName------------>>>", "cid" + cid);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbind runs after super.onDestroyView(). Every bound view field is null from here on, so presenter
        // callbacks must not touch them afterwards.
        ButterKnife.unbind(this);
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
