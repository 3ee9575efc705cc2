/*
 * Hosts the nine-nine free-shipping section as a ViewPager of two NineNineListFragment pages,
 * switched with a SmartTabLayout strip. inflateContentView inflates the layout and stores its five
 * floating-button views in static fields. Other classes reach those views through the static
 * getters. onCreateView binds the @Bind fields, and initViews inflates the custom tab strip into
 * tab, reads the tab titles, creates the pages once and links the strip to the pager through a new
 * adapter. onDestroyView unbinds the fields and sets the static fields to null.
 */
package com.jalrito.shoppingguide.ui.fragment.index;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app513230.R;
import com.jalrito.shoppingguide.adapter.BaseFragmentAdapter;
import com.jalrito.shoppingguide.ui.fragment.NineNineListFragment;
import com.jalrito.shoppingguide.ui.fragment.base.BaseFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Fragment - 首页 - 底部导航 - 九块九包邮 - 父类
 * <p>
 */
public class IndexNineNineFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Data数据-底部导航对应Fragment数据
     */
    private List<BaseFragment> fragmentList = new ArrayList<>();
    /**
     * Replaced on every initViews call, so each new view gets a fresh adapter over the same
     * fragmentList.
     */
    private BaseFragmentAdapter pagerAdapter;

    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.view_cut_line)
    View viewCutLine;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    /**
     * These static fields are shared by all instances. Each inflateContentView overwrites them, so
     * the getters return the views of the most recently inflated instance; onDestroyView clears them.
     */
    private static RelativeLayout floatBtnLayout;
    private static TextView currentNumText;
    private static TextView totalNumText;
    private static LinearLayout floatBtnNumLayout;
    private static LinearLayout floatBtnToTopLayout;

    private SmartTabLayout tabLayout;
    private String[] tabNames;

    /**
     * 新建实例
     */
    public static IndexNineNineFragment newInstance(String strArgs) {
        // The argument is stored under the key "tag"; this class never reads it back.
        Bundle args = new Bundle();
        args.putString("tag", strArgs);
        IndexNineNineFragment fragment = new IndexNineNineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_index_nine_nine, container, false);
        // Each lookup searches only this instance's contentView, and the result overwrites
        // whatever an earlier instance stored.
        currentNumText = contentView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = contentView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNumLayout = contentView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = contentView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = contentView.findViewById(R.id.relative_float_btn);
    }

    @Override
    protected void initViews() {
        /**
         * SmartTabLayout Init，菜单标题设置
         */
        tab.addView(LayoutInflater.from(getActivity()).
                inflate(R.layout.layout_custom_smart_text_tab_nine, tab, false));
        // The SmartTabLayout is found inside the custom layout just added to tab, so the addView
        // call must come first.
        tabLayout = tab.
                findViewById(R.id.custom_smart_text_tab);
        // The array needs at least two entries, because indexes 0 and 1 are read below.
        tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);

        // Titles and fragments are passed to the adapter as parallel lists, two titles for two
        // pages, in the same order. A view made again keeps the two pages made the first time.
        if (fragmentList.isEmpty()) {
            fragmentList.add(NineNineListFragment.newInstance(tabNames[0]));
            fragmentList.add(NineNineListFragment.newInstance(tabNames[1]));
        }


        /**
         * ViewPager对应Fragment的设置
         */
        pagerAdapter = new BaseFragmentAdapter(getChildFragmentManager(), context);
        // Arrays.asList wraps the array as a fixed-size list; title i labels fragmentList page i.
        pagerAdapter.setData(Arrays.asList(tabNames), fragmentList);
        viewpager.setAdapter(pagerAdapter);

        /**
         * 将TabLayout与ViewPager结合起来
         */
        tabLayout.setViewPager(viewpager);

        // A limit of 2 keeps up to two pages on each side of the current one, so both pages stay
        // alive while the user swipes.
        viewpager.setOffscreenPageLimit(2);
    }

    @Override
    public void loadData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View bgView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, bgView);
        return bgView;
    }

    @Override
    protected void initListeners() {
    }

    /**
     * These getters return null until some instance has inflated its content view, and again once
     * its view is destroyed.
     */
    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static TextView getCurrentNumText() {
        return currentNumText;
    }

    public static TextView getTotalNumText() {
        return totalNumText;
    }

    public static LinearLayout getFloatBtnToTopLayout() {
        return floatBtnToTopLayout;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Nulling the statics after unbind makes the getters return null until another instance
        // inflates its view.
        floatBtnLayout = null;
        currentNumText = null;
        totalNumText = null;
        floatBtnNumLayout = null;
        floatBtnToTopLayout = null;
    }

    @Override
    public void onClick(View view) {
    }
}
