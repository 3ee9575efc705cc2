/*
 * Base for the app's fragments. onCreateView runs a fixed chain of empty hooks for presenter
 * setup, inflation and view lookup, then returns whichever root view a subclass set. onViewCreated
 * then runs the init hooks. Each change of the pager hint or the hidden state recomputes isVisible
 * and, when it is true, runs the load hooks. Subclasses override only the hooks they need and may
 * rely on the order in which they are called.
 */
package com.jalrito.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 所有Fragment的基类: 创建presenter、填充布局、初始化视图，并在可见时加载数据
 */
public class BaseFragment extends Fragment {

    protected Activity hostActivity;
    /**
     * The latest attached fragment's activity, for the static methods of the index fragments.
     */
    protected static Activity activity;
    protected Context context;
    protected View rootView;
    protected View contentView;
    /**
     * True while the user can see this fragment: its pager page is selected and it isn't hidden.
     */
    protected boolean isVisible;
    protected boolean isViewInited;
    protected boolean isPrepared;
    protected boolean isViewCreated;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = getActivity();
        // Shared by all instances: every attach overwrites it, so it points at the activity of
        // whichever fragment attached last.
        activity = hostActivity;
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The hint or hidden state may have been set before the view existed, so visibility is
        // computed again here without running the load hooks.
        isVisible = getUserVisibleHint() && !isHidden();
        createPresenter();
        initPresenter();
        onInflateView(inflater, container, savedInstanceState);
        inflateContentView(inflater, container, savedInstanceState);
        inflateLayout(inflater, container, savedInstanceState);
        findViews(inflater, container, savedInstanceState);
        // A subclass must set contentView or rootView in one of the hooks above. contentView wins
        // when both are set; if neither is set, null is returned and the fragment has no view.
        return contentView != null ? contentView : rootView;
    }

    /**
     * Runs once the subclass's onCreateView, which binds the views, has returned.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initView();
        initListeners();
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager may call this before the fragment has a view, so overrides of the load hooks
        // must not assume views exist.
        onVisibilityChanged();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onVisibilityChanged();
    }

    private void onVisibilityChanged() {
        // The three load hooks run in order on every call that finds the fragment visible,
        // including repeated calls while it stays visible, so a hook that must load once needs its
        // own guard.
        isVisible = getUserVisibleHint() && !isHidden();
        if (isVisible) {
            loadGoods();
            loadData();
            loadDataIfReady();
        }
    }

    public void createPresenter() {
    }

    public void initPresenter() {
    }

    protected void onInflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void findViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initViews() {
    }

    protected void initView() {
    }

    protected void initListeners() {
    }

    protected void initData() {
    }

    protected void loadGoods() {
    }

    protected void loadData() {
    }

    protected void loadDataIfReady() {
    }
}
