/*
 * Shows a two-column, pull-to-refresh goods list for one category tag and acts as the view half of
 * a presenter pair. onInflateView inflates the layout and takes the tag from the arguments,
 * onCreateView binds the views, and initViews sets up the grid before calling loadGoods. loadGoods
 * runs only while isVisible and isViewInited are both true. It either starts a first load or, if
 * the list already has an adapter, only moves the presenter's page. The presenter reads this
 * fragment's views through the getters, including floating-button views that come from static
 * getters on IndexNineNineFragment.
 */
package com.jalrito.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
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
import com.jalrito.shoppingguide.presenter.fragment.NineNineListPresenterImpl;
import com.jalrito.shoppingguide.presenter.fragment.contract.NineNineListPresenter;
import com.jalrito.shoppingguide.ui.fragment.contract.NineNineListView;
import com.jalrito.shoppingguide.ui.fragment.base.BaseFragment;
import com.jalrito.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.jalrito.shoppingguide.ui.widget.BetterRecyclerView;
import com.jalrito.shoppingguide.util.SpaceItemDecoration;

/**
 * 九块九列表
 */
public class NineNineListFragment extends BaseFragment
        implements OnRefreshListener, OnItemClickListener, NineNineListView {

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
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

    /**
     * Made by createPresenter. loadGoods and onRefresh call it without a null check, so it must
     * exist before either of them runs.
     */
    private NineNineListPresenter presenter;
    /**
     * Created in initViews and handed out by getLayoutManager. loadGoods reads it once the list
     * already has an adapter.
     */
    private GridLayoutManager layoutManager;
    @Bind(R.id.rbt_order_by_average)
    RadioButton rbtOrderByAverage;
    @Bind(R.id.rbt_order_by_latest)
    RadioButton rbtOrderByLatest;
    @Bind(R.id.rbt_order_by_sell)
    RadioButton rbtOrderBySell;
    @Bind(R.id.rbt_order_by_price)
    RadioButton rbtOrderByPrice;
    @Bind(R.id.rgp_goods_list_order_by)
    RadioGroup rgpGoodsListOrderBy;

    /**
     * Stays "" when the argument is missing or empty, so getCategoryTag never returns null.
     */
    private String categoryTag = "";
    @Bind(R.id.linear_order)
    LinearLayout linearOrder;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    public NineNineListFragment() {
        // Required empty public constructor
    }

    /**
     * Stores data under the "categoryTag" key that onInflateView reads back. A null or empty value
     * leaves the tag as "".
     */
    public static NineNineListFragment newInstance(String data) {
        Bundle args = new Bundle();
        args.putString("categoryTag", data);
        NineNineListFragment fragment = new NineNineListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 读取商品
     */
    @Override
    protected void loadGoods() {
        // isViewInited is set in initViews and cleared in onDestroyView, so this does nothing
        // before the views are ready or after they are gone.
        if (isVisible && isViewInited) {
            presenter.setPage(1);
            // No adapter means nothing has been shown yet, so a first load is started. With an
            // adapter the list is kept and only the page changes: if item 23 is the last visible
            // position, the page becomes 23 rather than staying at 1.
            if (recyclerGoodsList.getAdapter() == null) {
                // Without a host activity the first load is skipped and the page simply stays 1.
                if (hostActivity != null) {

                    // reset runs before requestData, so the first load starts from the presenter's
                    // reset state.
                    presenter.reset();
                    presenter.requestData(GoodsListPresenter.TYPE_FIRST_LOAD);
                }
            } else {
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
        // Span count 2 gives two goods per row.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10006, 8));
        // Set before loadGoods, because its guard needs it; the refresh listener is attached only
        // afterwards.
        isViewInited = true;
        loadGoods();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }


    @Override
    public void createPresenter() {
        presenter = new NineNineListPresenterImpl(this);
    }

    //*************************************调用 view 层的方法**********************************************

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getCategoryTag() {
        return categoryTag;
    }

    @Override
    public RadioGroup getOrderRadioGroup() {
        return rgpGoodsListOrderBy;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        // The float-button views belong to IndexNineNineFragment and are reached through its
        // static getters, so every NineNineListFragment instance gets the same views.
        return IndexNineNineFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexNineNineFragment.getFloatBtnNumLayout();
    }

    @Override
    public TextView getCurrentNumText() {
        return IndexNineNineFragment.getCurrentNumText();
    }

    @Override
    public TextView getTotalNumText() {
        return IndexNineNineFragment.getTotalNumText();
    }

    @Override
    public LinearLayout getToTopLayout() {
        return IndexNineNineFragment.getFloatBtnToTopLayout();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs on the root view that super returns, so every id the ViewBinder requires
        // must be in that layout.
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
    public void onAttach(Context context) {
        super.onAttach(context);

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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onRefresh() {
        // A refresh passes TYPE_REFRESH, where loadGoods passes TYPE_FIRST_LOAD. It neither resets
        // the presenter nor sets the page here.
        presenter.requestData(GoodsListPresenter.TYPE_REFRESH);
    }

    @Override
    protected void onInflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_nine_nine_list, container, false);
        String data = getArguments().getString("categoryTag");
        if (!TextUtils.isEmpty(data)) {
            categoryTag = data;
        }
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super.onDestroyView() nulls every bound view, so getters such as getRecyclerView
        // return null from then on, and loadGoods waits for the next initViews.
        ButterKnife.unbind(this);
        isViewInited = false;
    }
}
