/*
 * Holds the logic shared by the goods-list screens. Subclasses call bindViews with the current
 * views and then loadGoods, which fetches page 1 for the current sort and the subclass filter. On
 * reply, the goods and banners go to a GoodsAdapter that is created on the RecyclerView the first
 * time. The loading view shows only on TYPE_FIRST_LOAD, and every reply ends by hiding it and
 * stopping the swipe refresh. The view fields are used by callbacks that arrive later, so
 * bindViews must run before any load.
 */
package com.jalrito.shoppingguide.presenter.fragment;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.jalrito.shoppingguide.adapter.GoodsAdapter;
import com.jalrito.shoppingguide.util.HttpUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品列表的共用部分(九块九列表、分类页、新品页): 读取第一页商品、排序栏、刷新、出错重试和悬浮按钮。
 * 子类在每次请求前用 bindViews 交来当前的视图。
 */
public abstract class GoodsListPresenter {

    /**
     * Request kinds for loadGoods; only TYPE_FIRST_LOAD is tested there, so any other value,
     * TYPE_REFRESH included, skips the loading view.
     */
    public static final int TYPE_REFRESH = 70001;
    public static final int TYPE_FIRST_LOAD = 70002;
    /**
     * 排序栏四个按钮依次对应的排序方式
     */
    private static final String[] SORTS = {"average", "latest", "sell", "price"};

    /**
     * Sent as the sort query parameter; a subclass may set a different starting value in its
     * constructor.
     */
    protected String sort = SORTS[0];
    /**
     * Overwritten by the scroll listener with the last visible position; setCurrentPosition lets
     * the view put a value back.
     */
    private int currentPosition;
    /**
     * The server's total from the last successful load, shown as the denominator in the float
     * button.
     */
    private int total;
    private JSONArray goods = new JSONArray();
    /**
     * Kept here so that showList can pass both arrays to the adapter, whichever reply arrives
     * first.
     */
    private JSONArray banners = new JSONArray();

    private Activity activity;
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private SwipeToLoadLayout swipeLayout;
    private View loadingLayout;
    private View errorLayout;
    private RelativeLayout floatBtnLayout;
    private View floatBtnNumLayout;
    private TextView currentNumText;
    private TextView totalNumText;
    private View toTopLayout;

    /**
     * 商品筛选条件，如 "&cid=1"，没有则为 ""
     */
    protected abstract String filter();

    /**
     * 首次读取，出错后的重新加载按钮也调用它
     */
    protected void firstLoad() {
        loadGoods(TYPE_FIRST_LOAD);
    }

    /**
     * loadingLayout 与 orderGroup 可为 null(页面没有时)
     */
    protected void bindViews(Activity activity, RecyclerView recyclerView, GridLayoutManager layoutManager,
                             SwipeToLoadLayout swipeLayout, View loadingLayout, View errorLayout,
                             Button reloadButton, RadioGroup orderGroup, RelativeLayout floatBtnLayout,
                             View floatBtnNumLayout, TextView currentNumText, TextView totalNumText,
                             View toTopLayout) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
        this.swipeLayout = swipeLayout;
        this.loadingLayout = loadingLayout;
        this.errorLayout = errorLayout;
        this.floatBtnLayout = floatBtnLayout;
        this.floatBtnNumLayout = floatBtnNumLayout;
        this.currentNumText = currentNumText;
        this.totalNumText = totalNumText;
        this.toTopLayout = toTopLayout;

        // setOnClickListener replaces any earlier listener, so repeated bindViews calls leave a
        // single retry action that calls the subclass's firstLoad.
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                firstLoad();
            }
        });
        if (orderGroup != null) {
            orderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Example: checking the third button gives child index 2 and sort "sell", and
                    // the list then reloads from page 1 with the loading view.
                    sort = SORTS[group.indexOfChild(group.findViewById(checkedId))];
                    loadGoods(TYPE_FIRST_LOAD);
                }
            });
        }
        // Cleared first because bindViews runs before every request; without this, each request
        // would add another listener.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                updateFloatButton(newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Passes the current scroll state, so a fling keeps the counter updated while the
                // list is still moving.
                updateFloatButton(recyclerView.getScrollState());
            }
        });
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
    }

    /**
     * 丢弃已读取的列表和位置
     */
    public void reset() {
        // Banners and sort are left as they are, and the adapter keeps showing its old items until
        // the next load calls showList.
        goods = new JSONArray();
        total = 0;
        currentPosition = 0;
    }

    /**
     * 读取第一页商品；首次读取时显示加载中，刷新时由下拉的转圈表示
     */
    protected void loadGoods(int type) {
        if (type == TYPE_FIRST_LOAD && loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
        // Only page 1 is ever requested, and filter() is appended as is, so it must be empty or
        // start with "&". Example: sort "price" with cid 5 gives "goods?page=1&sort=price&cid=5".
        HttpUtil.getJson(activity, "goods?page=1&sort=" + sort + filter(), new HttpUtil.Callback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                total = result.optInt("total");
                goods = result.optJSONArray("list");
                showList();
                errorLayout.setVisibility(View.GONE);
                finishLoading();
            }

            @Override
            public void onFailure(Exception e) {
                // Goods and total are left unchanged, so any earlier list stays under the error
                // view.
                errorLayout.setVisibility(View.VISIBLE);
                finishLoading();
            }
        });
    }

    /**
     * 读取分类的轮播图，作为列表第一行(占满两列)
     */
    protected void loadBanners(String cid) {
        // cid must already be encoded for a query string. A failure is ignored, so the list simply
        // has no banner row.
        HttpUtil.getJson(activity, "banners?cid=" + cid, new HttpUtil.Callback<JSONArray>() {
            @Override
            public void onSuccess(JSONArray result) {
                banners = result;
                // If the goods reply has not created the adapter yet, the banners wait in the
                // field and loadGoods' showList adds them later, so the two replies can arrive in
                // either order.
                if (recyclerView.getAdapter() != null) {
                    showList();
                }
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    private void showList() {
        final GoodsAdapter adapter;
        // The adapter and span lookup are set up once, on the first reply; later replies cast the
        // RecyclerView's adapter, which assumes it only ever holds a GoodsAdapter.
        if (recyclerView.getAdapter() == null) {
            adapter = new GoodsAdapter();
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Example: with a span count of 2 and a banner row, position 0 takes 2 columns
                    // and every goods item takes 1.
                    return adapter.getItemViewType(position) == GoodsAdapter.TYPE_BANNER
                            ? layoutManager.getSpanCount() : 1;
                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            adapter = (GoodsAdapter) recyclerView.getAdapter();
        }
        adapter.setBanners(banners);
        adapter.setGoods(goods);
    }

    private void finishLoading() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
        // Stops the pull-to-refresh spinner on every reply, whether or not it was spinning.
        swipeLayout.setRefreshing(false);
    }

    /**
     * 悬浮按钮: 前几行可见时隐藏；滚动时显示当前位置和总数，停下时显示回到顶部
     */
    private void updateFloatButton(int scrollState) {
        // Stored on every scroll event, so the view can read back where the list was.
        currentPosition = layoutManager.findLastVisibleItemPosition();
        // A first visible position of 0, or -1 when the list is empty, hides the button.
        if (layoutManager.findFirstVisibleItemPosition() <= 0) {
            floatBtnLayout.setVisibility(View.GONE);
            return;
        }
        boolean resting = scrollState == RecyclerView.SCROLL_STATE_IDLE;
        floatBtnLayout.setVisibility(View.VISIBLE);
        // While the list moves, the counter shows; at rest, the back-to-top control replaces it.
        floatBtnNumLayout.setVisibility(resting ? View.GONE : View.VISIBLE);
        toTopLayout.setVisibility(resting ? View.VISIBLE : View.GONE);
        // Positions are 0-based, so 1 is added, and a banner row counts as a position. Example: a
        // last visible position of 19 shows "20" out of total.
        currentNumText.setText(String.valueOf(currentPosition + 1));
        totalNumText.setText(String.valueOf(total));
        // The float button may be shared by several lists: the one scrolled last owns it.
        toTopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Jumps straight to the top without animation, then hides the button directly.
                recyclerView.scrollToPosition(0);
                floatBtnLayout.setVisibility(View.GONE);
            }
        });
    }
}
