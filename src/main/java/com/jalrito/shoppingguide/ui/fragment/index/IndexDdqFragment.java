/*
 * Shows the Ddq tab of the home screen. It inflates fragment_index_ddq_td through BaseFragment's
 * hook and binds its title bars, list and swipe layout in onCreateView. initViews creates a
 * LinearLayoutManager, and onDestroyView unbinds the views. initListeners and loadData are empty.
 */
package com.jalrito.shoppingguide.ui.fragment.index;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app513230.R;
import com.jalrito.shoppingguide.ui.fragment.base.BaseFragment;

/**
 * Fragment - 首页 - 底部导航 - Ddq
 *
 */
public class IndexDdqFragment extends BaseFragment {

    @Bind(R.id.linear_title_ddq_to_ytd)
    LinearLayout linearTitleDdqToYtd;
    @Bind(R.id.linear_title_ddq_to_tmr)
    LinearLayout linearTitleDdqToTmr;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Created in initViews from the fragment's context, so it is null before that call.
     */
    private LinearLayoutManager layoutManager;

    @Override
    protected void initViews() {
        // The context field comes from BaseFragment.
        layoutManager = new LinearLayoutManager(context);

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With false, container only supplies layout parameters and the view is not attached here.
        contentView = inflater.inflate(R.layout.fragment_index_ddq_td,container,false);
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

    /**
     * 禁用返回按钮
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // Gives false only for the back key and true for any other key code.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
