/*
 * Shows goods from a JSON array in a RecyclerView, optionally preceded by one row that holds all
 * the banners. Positions are offset by bannerRows(), which is 1 when any banner exists and 0
 * otherwise, so the goods index is the position minus that offset. The view type decides which
 * view onCreateViewHolder builds and how onBindViewHolder fills it. Both setters replace the whole
 * array and redraw every row.
 */
package com.jalrito.shoppingguide.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app513230.R;
import com.jalrito.shoppingguide.util.HttpUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品列表适配器: 每项显示图片、标题、价格和销量；有轮播图时第一行是轮播图
 */
public class GoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Values returned by getItemViewType; GoodsListPresenter's span lookup compares against
     * TYPE_BANNER to give the banner row every column.
     */
    public static final int TYPE_BANNER = 1;
    public static final int TYPE_GOODS = 2;

    private JSONArray goods = new JSONArray();
    private JSONArray banners = new JSONArray();

    /**
     * Expects a non-null array, because getItemCount calls length() on it; the array is kept as
     * given.
     */
    public void setGoods(JSONArray goods) {
        this.goods = goods;
        notifyDataSetChanged();
    }

    public void setBanners(JSONArray banners) {
        this.banners = banners;
        notifyDataSetChanged();
    }

    /**
     * All banners share a single row, so this is at most 1 however many banners there are.
     */
    private int bannerRows() {
        return banners.length() > 0 ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // Example: 3 banners and 10 goods give 11 items; position 0 is the banner row and
        // positions 1 to 10 map to goods 0 to 9.
        return bannerRows() + goods.length();
    }

    @Override
    public int getItemViewType(int position) {
        return position < bannerRows() ? TYPE_BANNER : TYPE_GOODS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_BANNER) {
            // A plain LinearLayout, horizontal by default, that gets one inflated banner view per
            // entry at bind time; MATCH_PARENT width lets it fill the full-span row.
            view = new LinearLayout(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false);
        }
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract; every lookup
        // goes through itemView at bind time.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        if (getItemViewType(position) == TYPE_BANNER) {
            LinearLayout row = (LinearLayout) view;
            // Cleared first because a recycled banner row still holds the views from its last
            // bind; without this, banners would pile up on each rebind.
            row.removeAllViews();
            for (int i = 0; i < banners.length(); i++) {
                JSONObject banner = banners.optJSONObject(i);
                View item = LayoutInflater.from(row.getContext()).inflate(R.layout.item_banner, row, false);
                ((TextView) item.findViewById(R.id.tv_banner_title)).setText(banner.optString("title"));
                HttpUtil.loadImage(item.findViewById(R.id.image_banner_pic), banner.optString("pic"));
                row.addView(item);
            }
            return;
        }
        // Subtracts the banner offset, so goods index 0 sits at position 1 when a banner row
        // exists.
        JSONObject item = goods.optJSONObject(position - bannerRows());
        ((TextView) view.findViewById(R.id.tv_goods_title)).setText(item.optString("title"));
        ((TextView) view.findViewById(R.id.tv_goods_price)).setText(
                view.getContext().getString(R.string.goods_price, item.optString("price")));
        ((TextView) view.findViewById(R.id.tv_goods_sales)).setText(
                view.getContext().getString(R.string.goods_sales, item.optInt("sales")));
        HttpUtil.loadImage(view.findViewById(R.id.image_goods_pic), item.optString("pic"));
    }
}
