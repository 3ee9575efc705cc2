/*
 * A grid decoration that pads every cell by space pixels on all four sides and gives items
 * spanning the whole row no padding.
 */
package com.jalrito.shoppingguide.util;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格列表的间距: 每个格子四周留出 space，占满整行的条目(如轮播图)不留
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    /**
     * @param type  列表类型编号
     * @param space 间距
     */
    public SpaceItemDecoration(int type, int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Assumes the list uses a GridLayoutManager; any other manager fails this cast.
        GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        // With 2 spans, a banner of span size 2 gets no inset, while side-by-side cells get space
        // each, so the gap between them is twice space.
        if (params.getSpanSize() == manager.getSpanCount()) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(space, space, space, space);
        }
    }
}
