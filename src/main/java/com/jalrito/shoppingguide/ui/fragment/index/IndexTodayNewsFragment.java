/*
 * Drives the "today's new items" page under the home screen. It shows a tab strip and view pager,
 * a search entry, and a category pop-up that slides open from a deploy button. Views come from two
 * sources: ButterKnife-bound instance fields, and views found in findViews() and kept in static
 * fields. Static methods such as refreshData, resetHeader and onBackKey reach the most recently
 * created instance through those statics. A static presenter does the loading and pulls views back
 * through the TodayNewsView getters. popState records whether the category pop-up is open (1) or
 * closed (0). togglePopVisible keeps it in step with the pop-up's animations.
 */
package com.jalrito.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app513230.R;
import com.jalrito.shoppingguide.presenter.fragment.TodayNewsPresenter;
import com.jalrito.shoppingguide.ui.activity.GoodsSearchActivity;
import com.jalrito.shoppingguide.ui.fragment.view.TodayNewsView;
import com.jalrito.shoppingguide.ui.fragment.base.BaseFragment;
import com.jalrito.shoppingguide.ui.widget.HackyViewPager;
import com.jalrito.shoppingguide.util.LogUtil;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * 首页 -> 今日新品 fragment
 */
public class IndexTodayNewsFragment extends BaseFragment implements View.OnClickListener,
        TodayNewsView {

    // ================================================================================
    // ======================================ButterKnife_Bind Views====================
    // ================================================================================
    @Bind(R.id.image_title_today_logo)
    ImageView imageTitleTodayLogo;
    @Bind(R.id.linear_title_today_search)
    LinearLayout linearTitleTodaySearch;
    @Bind(R.id.tv_title_today_hot_search_desc)
    TextView tvTitleTodayHotSearchDesc;
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.viewpager)
    HackyViewPager viewPagerTodayNew;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_index_title_logo)
    LinearLayout linearIndexTitleLogo;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;

    // ================================================================================
    // ======================================Field Define=====================
    // ================================================================================
    private static TodayNewsPresenter presenter; //presenter
    /**
     * 0 means the category pop-up is closed and 1 means it is open. initView starts it at 0, and
     * only togglePopVisible changes it afterwards.
     */
    private static int popState; // 弹窗现实状态
    private static TextView chosenTypeText; // 弹窗中标注的文本信息
    private static ImageView deployImage; // 切换分类图标
    private static LinearLayout popLayout; // 弹窗布局
    private SmartTabLayout tabLayout; // 标签tab布局
    private static GridView deployGrid; // 切换分类按钮列表
    private static Animation rotateAnim; // 图标旋转动画
    private static Animation popAnim; // 弹窗显示动画
    /**
     * Holds a listener that closes the pop-up. It is made clickable again when the dismiss
     * animation ends.
     */
    private static View popCloseView; // 弹窗中非布局区域 点击时触发消失
    private static Animation layoutDismissAnim;// 弹窗布局消失动画

    private static LinearLayout titleNewLayout;
    private static View cutLineView; // 分类标签切换 下面的分割线

    private static LinearLayout toTopLayout; // 回到顶部
    private static LinearLayout floatBtnNumLayout; // 显示位置和总数

    private static TextView totalNumText; // 总数
    private static TextView currentNumText; // 当前位置

    private static RelativeLayout floatBtnLayout; // 悬浮按钮

    // ================================================================================
    // ======================================Getters for Fields====================
    // ================================================================================
    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static View getCutLineView() {
        return cutLineView;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static TextView getCurrentNumText() {
        return currentNumText;
    }

    public static TextView getTotalNumText() {
        return totalNumText;
    }

    public static LinearLayout getToTopLayout() {
        return toTopLayout;
    }

    /**
     * 隐藏悬浮按钮并清空位置和总数
     */
    public static void resetHeader() {
        // Relies on findViews() having already assigned the static float-button views. Called
        // before that, these fields are still null.
        floatBtnLayout.setVisibility(View.GONE);
        currentNumText.setText("");
        totalNumText.setText("");
    }

    // ================================================================================
    // ======================================Methods for Activity====================
    // ================================================================================
    public static void refreshData() {
        // Uses refreshCategories, whereas the first load in initView uses loadCategories. The
        // presenter must already exist, which initPresenter arranges.
        presenter.loadTitle();
        presenter.loadHotSearch();
        presenter.refreshCategories();
    }

    /**
     * 切换tab标签
     */
    private void switchTab(int pagerItemPosition) {
        // Closing first means a pop-up opened over the pager is dismissed before the page scrolls
        // to the chosen category.
        togglePopVisible(false);
        viewPagerTodayNew.setCurrentItem(pagerItemPosition, true);

    }

    public static boolean onBackKey(int keyCode, KeyEvent event) {
        // The result starts as true, so any key other than back returns true. Back with the pop-up
        // on screen closes it and returns true. Back with no pop-up returns false, leaving the
        // caller to handle the key.
        boolean flag = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (popLayout.isShown()) {
                togglePopVisible(false);
            } else {
                flag = false;
            }
        }
        return flag;
    }

    // ================================================================================
    // ======================================Fragment Life Cycle====================
    // ================================================================================
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void findViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching, because the caller attaches rootView. Every static view
        // below is looked up in this fresh layout, replacing whatever an earlier instance stored
        // there.
        rootView = inflater.inflate(R.layout.fragment_index_today, container, false);
        popLayout = rootView
                .findViewById(R.id.layout_today_pop);
        deployImage = rootView.findViewById(R.id.img_today_deploy);
        deployGrid = rootView.findViewById(R.id.grid_today_deploy_pop);
        chosenTypeText = rootView
                .findViewById(R.id.tv_today_chose_type);
        popCloseView = rootView.findViewById(R.id.view_pop_close);
        currentNumText = rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNumLayout = rootView.findViewById(R.id.linear_float_btn_num);
        toTopLayout = rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = rootView.findViewById(R.id.relative_float_btn);
        titleNewLayout = rootView.findViewById(R.id.linear_title_today_new);
        cutLineView = rootView.findViewById(R.id.view_cut_line);
    }

    @Override
    protected void initView() {
        // The custom tab layout is inflated into the bound FrameLayout. tabLayout is then found
        // inside it, so getSmartTabLayout() returns null until this has run.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_custom_smart_text_tab, tab, false);
        tab.addView(view);
        tabLayout = tab.findViewById(R.id.custom_smart_text_tab);
        presenter.loadTitle();
        presenter.loadHotSearch();
        presenter.loadCategories();
        linearTitleTodaySearch.setOnClickListener(this);

        // Resets the shared state, because a static field may still hold 1 from a previous
        // instance.
        popState = 0;

        // 点击非分类弹窗处 关闭弹窗
        popCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                togglePopVisible(false);
            }
        });

        // 展开按钮
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Gives rotateAnim a value before togglePopVisible calls reset() on it. Without
                // this, the first opening would dereference a null animation.
                rotateAnim = AnimationUtils.loadAnimation(activity,
                        R.anim.anim_rorate_deploy_0_180);
                deployImage.setAnimation(rotateAnim);
                // 打开弹窗
                if (popState == 0) {
                    // The grid is set up again every time the pop-up opens, so it reflects the
                    // presenter's current categories.
                    initPopGrid();
                    togglePopVisible(true);
                }
                // 关闭弹窗
                else if (popState == 1) {
                    togglePopVisible(false);
                    // Runs only on the close path. Opening leaves the pager's focusability
                    // unchanged.
                    viewPagerTodayNew.setFocusable(false);
                }
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initPresenter() {
        // Stores into a static, so the latest fragment's presenter replaces any earlier one for
        // all static callers.
        presenter = new TodayNewsPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the view returned by the base class, which is expected to be
        // the rootView inflated in findViews().
        ButterKnife.bind(this, v);
        LogUtil.log("Frag_status------->", "onCreateView");
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields once the base teardown has run. The TodayNewsView getters backed
        // by them then return null.
        ButterKnife.unbind(this);
        LogUtil.log("Frag_status------->", "onDestroyView");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("Frag_status------->", "onResume");
    }

    // 初始化GridView
    private void initPopGrid() {
        // The presenter fills the grid, and its cell positions are passed straight through as
        // pager positions. For example, tapping the third cell (i = 2) selects page 2.
        presenter.initCategoryGrid();
        deployGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Also hides the float button, since its position and total counts belonged to the
                // page being left.
                switchTab(i);
                floatBtnLayout.setVisibility(View.GONE); // 切换的时候隐藏悬浮按钮
            }
        });
    }

    /**
     * 打开搜索界面
     */
    private void openSearch() {
        // 收起弹窗
        togglePopVisible(false);
        // The pop-up is closed before the search screen starts, so it is not still open on return.
        Intent intent = new Intent(activity,
                GoodsSearchActivity.class);
        activity.startActivity(intent);

    }

    /**
     * 生成新的对象fragment
     */
    public static IndexTodayNewsFragment newInstance(String arg) {
        Bundle bundle = new Bundle();
        // The argument is stored under the key "tag". Nothing in this class reads it back.
        bundle.putString("tag", arg);
        IndexTodayNewsFragment todayNewsFragment = new IndexTodayNewsFragment();
        todayNewsFragment.setArguments(bundle);
        return todayNewsFragment;
    }

    /**
     * 弹窗控制
     */
    private static void togglePopVisible(boolean isVisible) {
        if (isVisible) {
            // Assumes rotateAnim is non-null. On this path the deploy click handler assigns it
            // just beforehand.
            rotateAnim.reset();
            rotateAnim = AnimationUtils.loadAnimation(activity,
                    R.anim.anim_rorate_deploy_0_180);
            deployImage.startAnimation(rotateAnim);

            // 在显示前将布局显示
            popLayout.setVisibility(View.VISIBLE);

            popAnim = AnimationUtils.loadAnimation(activity,
                    R.anim.anim_pop_rdgp_show);
            deployGrid.startAnimation(popAnim);
            chosenTypeText.setVisibility(View.VISIBLE);
            // Set at once, so a second deploy tap while the show animation runs takes the close
            // branch.
            popState = 1;
        } else {
            // 当布局显示时，关闭弹窗
            if (popLayout.isShown()) {

                // Plays the reverse rotation (180 to 360), so the deploy icon returns to its
                // starting orientation.
                rotateAnim.reset();
                rotateAnim = AnimationUtils.loadAnimation(activity,
                        R.anim.anim_rorate_deploy_180_360);
                deployImage.startAnimation(rotateAnim);

                popAnim = AnimationUtils.loadAnimation(activity,
                        R.anim.anim_pop_rdgp_dismiss);
                deployGrid.startAnimation(popAnim);

                layoutDismissAnim = AnimationUtils
                        .loadAnimation(activity,
                                R.anim.anim_pop_layout_dismiss);

                // Registered right after startAnimation. The listener acts through the animation's
                // start and end callbacks.
                popAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        chosenTypeText.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Hiding waits for the end of the dismiss animation. Hiding straight away
                        // would cut the grid's exit animation off.
                        popCloseView.setClickable(true);
                        // 结束后都布局进行隐藏
                        popLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

                // Set before the animation finishes, so popState already reads closed while the
                // pop-up is still fading out.
                popState = 0;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the search bar registers this fragment as its click listener. Clicks from any
            // other id fall through to default and do nothing.
            case R.id.linear_title_today_search:
                // 搜索页面打开
                openSearch();
                break;
            default:
                break;
        }
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    /**
     * These TodayNewsView accessors hand the presenter the bound views. The ButterKnife-bound ones
     * return null after the unbind in onDestroyView().
     */
    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public TextView getHotSearchDescView() {
        return tvTitleTodayHotSearchDesc;
    }


    @Override
    public LinearLayout getTitleLogoLayout() {
        return linearIndexTitleLogo;
    }

    @Override
    public GridView getGridView() {
        return deployGrid;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPagerTodayNew;
    }

    @Override
    public ImageView getTitleLogoView() {
        return imageTitleTodayLogo;
    }

    @Override
    public SmartTabLayout getSmartTabLayout() {
        return tabLayout;
    }
}
