/*
 * Shows the personal tab: a screen of rows that each hand one action to a PersonalPresenter, plus
 * a top logo image that the presenter can reach through the FragmentHost methods. Views are bound
 * in onCreateView and released in onDestroyView. initPresenter creates the presenter with this
 * fragment as its host, and initListeners makes this fragment the click listener of eleven rows
 * and then marks the view prepared. Data loads only through loadDataIfReady, once both the visible
 * and prepared flags inherited from BaseFragment are set, so whichever of the two comes last
 * triggers presenter.loadData.
 */
package com.jalrito.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app513230.R;
import com.jalrito.shoppingguide.presenter.fragment.PersonalPresenterImpl;
import com.jalrito.shoppingguide.presenter.fragment.contract.PersonalPresenter;
import com.jalrito.shoppingguide.ui.fragment.base.BaseFragment;
import com.jalrito.shoppingguide.ui.fragment.view.FragmentHost;

public class IndexPersonalFragment extends BaseFragment implements View.OnClickListener, FragmentHost {

    @Bind(R.id.linear_to_myorder)
    LinearLayout linearToMyorder;
    @Bind(R.id.linear_to_mycar)
    LinearLayout linearToMycar;
    @Bind(R.id.linear_to_logistics)
    LinearLayout linearToLogistics;
    @Bind(R.id.linear_to_after_sale)
    LinearLayout linearToAfterSale;
    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot;
    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion;
    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService;
    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs;
    @Bind(R.id.linear_personal_clear_cache)
    LinearLayout linearPersonalClearCache;
    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare;
    @Bind(R.id.linear_personal_update)
    LinearLayout linearPersonalUpdate;
    @Bind(R.id.image_personal_top_logo)
    ImageView imagePersonalTopLogo;
    private PersonalPresenter presenter;

    /**
     * The tag goes into the argument bundle so it survives fragment recreation; nothing in this
     * class reads it back.
     */
    public static IndexPersonalFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexPersonalFragment fragment = new IndexPersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * presenter must already exist when both flags are true, so initPresenter has to have run by
     * then. There is no guard against repeats, so each call with both flags set loads again.
     */
    @Override
    protected void loadDataIfReady() {
        if (isVisible && isPrepared) {
            presenter.loadData();
        }
    }

    @Override
    protected void initListeners() {
        linearToMyorder.setOnClickListener(this);
        linearToMycar.setOnClickListener(this);
        linearToLogistics.setOnClickListener(this);
        linearToAfterSale.setOnClickListener(this);
        linearPersonalFoot.setOnClickListener(this);
        linearPersonalSuggestion.setOnClickListener(this);
        linearPersonalService.setOnClickListener(this);
        linearPersonalAboutUs.setOnClickListener(this);
        linearPersonalClearCache.setOnClickListener(this);
        linearPersonalShare.setOnClickListener(this);
        linearPersonalUpdate.setOnClickListener(this);

        // 延迟加载
        isPrepared = true;
        // The flag is set before this call so that, if the fragment is already visible, this call
        // is what starts the first load.
        loadDataIfReady();
    }

    @Override
    public void initPresenter() {
        // Passing this as host gives the presenter access to getHostActivity and getTopLogo.
        presenter = new PersonalPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        // Returns null while the fragment is not attached to an activity.
        return getActivity();
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container adds the inflated view itself.
        rootView = inflater.inflate(R.layout.fragment_index_personal, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs after super.onCreateView, so the returned view must be the inflated root
        // holding all twelve bound ids.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, every bound field is null, so getTopLogo returns null and the rows must not
        // be touched until the next onCreateView.
        ButterKnife.unbind(this);
    }

    @Override
    public ImageView getTopLogo() {
        // Null before onCreateView binds and after onDestroyView unbinds.
        return imagePersonalTopLogo;
    }

    /**
     * 判断返回键是否已经执行
     * 1:true  --代表返回键已执行
     * 2：false --代表返回键未执行，应由子类完成返回键逻辑或有MainAvtivity完成返回键逻辑
     */
    public static boolean isBackKeyEvent(int keyCode, KeyEvent event) {
        // Returns false for the back key and true for every other key, so a back press is always
        // left to the caller; event is not read.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    @Override
    public void onClick(View v) {
        // Each row maps to one presenter call. The four order rows pass codes to openTaobaoPage
        // and the four info rows pass codes to openPersonalPage, whose meaning lies with the
        // presenter. The top logo has no listener, and default covers any other view.
        switch (v.getId()) {
            case R.id.linear_to_myorder:
                presenter.openTaobaoPage(30002);
                break;
            case R.id.linear_to_mycar:
                presenter.openTaobaoPage(30001);
                break;
            case R.id.linear_to_logistics:
                presenter.openTaobaoPage(30003);
                break;
            case R.id.linear_to_after_sale:
                presenter.openTaobaoPage(30004);
                break;
            case R.id.linear_personal_foot:
                presenter.openPersonalPage(20005);
                break;
            case R.id.linear_personal_suggestion:
                presenter.openPersonalPage(20006);
                break;
            case R.id.linear_personal_service:
                presenter.openPersonalPage(20007);
                break;
            case R.id.linear_personal_about_us:
                presenter.openPersonalPage(20008);
                break;
            case R.id.linear_personal_clear_cache:
                presenter.clearCache();
                break;
            case R.id.linear_personal_share:
                presenter.share();
                break;
            case R.id.linear_personal_update:
                presenter.checkUpdate();
                break;
            default:
                break;
        }
    }
}
