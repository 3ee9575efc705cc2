package com.jalrito.shoppingguide.ui.activity;

import android.app.Activity;

/**
 * 商品搜索
 */
public class GoodsSearchActivity extends Activity {
}
