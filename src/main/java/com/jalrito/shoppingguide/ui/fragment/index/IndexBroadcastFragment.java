/*
 * Shows the broadcast tab of the home screen. It inflates its layout through BaseFragment's
 * inflateContentView hook, and onCreateView then binds ten @Bind view fields to the result.
 * initViews sets the progress bar value, and onDestroyView unbinds the fields again. initListeners
 * and loadData are empty.
 */
package com.jalrito.shoppingguide.ui.fragment.index;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app513230.R;
import com.jalrito.shoppingguide.ui.fragment.base.BaseFragment;
import com.jalrito.shoppingguide.ui.widget.AvaterCircleImageView;

/**
 * Fragment - 首页 - 底部导航 - 直播
 *
 */
public class IndexBroadcastFragment extends BaseFragment {
    @Bind(R.id.view_cut_line)
    View viewCutLine;
    @Bind(R.id.image_bac)
    ImageView imageBac;
    @Bind(R.id.tv_bac)
    TextView tvBac;
    @Bind(R.id.setting_img_user_avater)
    AvaterCircleImageView settingImgUserAvater;
    @Bind(R.id.bar_ProgressBar)
    ProgressBar barProgressBar;
    @Bind(R.id.item_free_next_week_recycler_goods_pic)
    ImageView itemFreeNextWeekRecyclerGoodsPic;
    @Bind(R.id.linear_free_next_week_to_taobao_detail)
    LinearLayout linearFreeNextWeekToTaobaoDetail;
    @Bind(R.id.item_free_next_week_recycler_goods_name)
    TextView itemFreeNextWeekRecyclerGoodsName;
    @Bind(R.id.item_free_next_week_recycler_goods_vote_rank)
    TextView itemFreeNextWeekRecyclerGoodsVoteRank;

    @Bind(R.id.tv_item_ddq_origin_price)
    TextView tvItemDdqOriginPrice;
    @Override
    protected void initViews() {
        // Handler() attaches to the looper of the current thread, so the posted Runnable runs on a
        // later pass of that loop, not inside initViews.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The bar is filled to 48 out of its maximum, which the layout defines.
                barProgressBar.setProgress(48);
            }
        });
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false means container only supplies layout parameters; the fragment machinery
        // attaches the view itself.
        contentView = inflater.inflate(R.layout.fragment_index_broadcast,container,false);
    }

    @Override
    public void loadData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View bgView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs after super.onCreateView, so the fields are looked up in the view that the
        // base class returns.
        ButterKnife.bind(this, bgView);
        return bgView;
    }


    /**
     * 禁用返回按钮
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // Returns true for every key code except KEYCODE_BACK; the event argument is not read.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound fields back to null after the base class tears down the view.
        ButterKnife.unbind(this);
    }

}
