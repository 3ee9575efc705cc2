/*
 * Shows the back-to-cart layout and tvFix whenever a page other than the shopping cart starts
 * loading, and hides both on the cart page.
 */
package com.jalrito.shoppingguide.util;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 购物车网页工具
 */
public class WebViewUtil {

    /**
     * 页面开始加载: 打开购物车以外的页面时显示"返回购物车"，回到购物车时隐藏
     */
    public static void handlePageStarted(Activity activity, String url, WebView webView,
                                         LinearLayout backToCartLayout, TextView tvFix) {
        int visibility = isCartUrl(url) ? View.GONE : View.VISIBLE;
        backToCartLayout.setVisibility(visibility);
        tvFix.setVisibility(visibility);
    }

    private static boolean isCartUrl(String url) {
        // A substring test, so either cart address matches with any scheme, query or fragment
        // around it.
        return url.contains("h5.m.taobao.com/mlapp/cart.html")
                || url.contains("h5.m.taobao.com/awp/base/cart.html");
    }
}
