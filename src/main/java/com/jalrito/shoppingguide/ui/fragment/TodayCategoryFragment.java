/*
 * Shows a two-column, pull-to-refresh goods list for one category id, with an order radio group,
 * as the view half of a presenter pair. The id arrives as the "cid" argument, which onInflateView
 * reads while inflating the layout. onCreateView then binds the views, and initViews sets up the
 * grid, attaches the refresh listener and calls loadGoods. loadGoods acts only while isVisible and
 * isViewInited are both true. It either starts a first load with a cleared cache or, when an
 * adapter exists, only moves the presenter's page. The presenter reads the views through the
 * getters, several of which come from static getters on IndexTodayNewsFragment.
 */
package com.jalrito.shoppingguide.ui.fragment;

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
 * 今日新品 列表排序
 */
public class TodayCategoryFragment extends BaseFragment
        implements OnRefreshListener, OnItemClickListener, TodayCategoryView {

    // ***************************************************************列表
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    // ************************************************************presenter、layoutManager
    private TodayCategoryPresenter presenter;
    /**
     * Created in initViews and passed to the presenter through getLayoutManager. loadGoods reads
     * it once the list has an adapter.
     */
    private GridLayoutManager layoutManager;

    @Bind(R.id.rbt_order_by_average)
    RadioButton rbt_order_by_average;
    @Bind(R.id.rbt_order_by_latest)
    RadioButton rbt_order_by_latest;
    @Bind(R.id.rbt_order_by_sell)
    RadioButton rbt_order_by_sell;
    @Bind(R.id.rbt_order_by_price)
    RadioButton rbt_order_by_price;
    @Bind(R.id.rgp_goods_list_order_by)
    RadioGroup rgpGoodsListOrderBy;
    /**
     * Handed to the presenter by getOrderLayout; the radio group goes through getOrderRadioGroup.
     */
    @Bind(R.id.linear_order)
    LinearLayout linearOrder;

    /**
     * The "" default is kept when the "cid" argument is missing or empty, so getCid never
     * returns null.
     */
    private String categoryId = "";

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
     * Puts cid in the arguments under the "cid" key that onInflateView reads back.
     */
    public static TodayCategoryFragment newInstance(String tabName, String cid) {
        Bundle args = new Bundle();
        args.putString("cid", cid);
        TodayCategoryFragment fragment = new TodayCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 读取商品
     */
    @Override
    protected void loadGoods() {
        // Skips the call while the inherited isVisible flag is false, and until initViews has set
        // isViewInited.
        if (isVisible && isViewInited) {
            presenter.setPage(1);
            // With no adapter yet, the presenter is reset and its cache cleared before the
            // first-load request. Unlike NineNineListFragment, there is no hostActivity check
            // here.
            if (recyclerGoodsList.getAdapter() == null) {
                presenter.reset();
                presenter.clearCache();
                presenter.requestData(GoodsListPresenter.TYPE_FIRST_LOAD);
            } else {
                // An adapter means goods are already shown, so only the page moves, to the last
                // visible position. For example, it becomes 15 when item 15 is the last one on
                // screen.
                presenter.setPage(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    /**
     * fragment 初始化
     */
    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        // Span count 2 puts two goods in each row.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10003, 8));
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // isViewInited is set just before loadGoods because its guard checks it. The refresh
        // listener is already attached at this point.
        isViewInited = true;
        loadGoods();
    }


    @Override
    public void createPresenter() {
        // Passes this fragment as the view, so the presenter works through the getters below.
        presenter = new TodayCategoryPresenterImpl(this);
    }

    //*************************************调用 view 层的方法**********************************************
    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public String getCid() {
        return categoryId;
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
        // The float-button, counter, to-top and cut-line views belong to IndexTodayNewsFragment
        // and come from its static getters, so every instance of this fragment gets the same
        // views.
        return IndexTodayNewsFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexTodayNewsFragment.getFloatBtnNumLayout();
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
    public LinearLayout getToTopLayout() {
        return IndexTodayNewsFragment.getToTopLayout();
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
        // Binding runs on the root view that super returns, so that layout must hold every id the
        // ViewBinder requires.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Item clicks are accepted but do nothing.
     */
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
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onRefresh() {
        // A refresh passes TYPE_REFRESH, where loadGoods passes TYPE_FIRST_LOAD. It does not clear
        // the cache or reset the page.
        presenter.requestData(GoodsListPresenter.TYPE_REFRESH);
    }

    @Override
    protected void onInflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_toady_category, container, false);
        String data = getArguments().getString("cid");
        if (!TextUtils.isEmpty(data)){
            categoryId = data;
        }
        // Logs the chosen cid at error level on every inflation, including when it is the ""
        // default.
        Log.e("tabName------------>>>", "cid" + categoryId);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super.onDestroyView() nulls every bound view, so getters such as getRecyclerGoodsList
        // return null from then on.
        ButterKnife.unbind(this);
    }
}
