package com.jalrito.shoppingguide.ui.fragment.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dataoke.shoppingguide.app513230.R;
import com.jalrito.shoppingguide.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

/**
 * The cart tab in MainActivity; Robolectric's WebView stands in for the browser.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexShopCarFragmentTest {

    private static final String CART = "http://h5.m.taobao.com/mlapp/cart.html";

    private MainActivity activity;
    private WebView webView;
    private ShadowWebView shadowWebView;
    private View backToCart;

    @Before
    public void showCart() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.rbt_main_shop_car).performClick();
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(200));
        webView = activity.findViewById(R.id.webview_shop_car);
        shadowWebView = shadowOf(webView);
        backToCart = activity.findViewById(R.id.linear_shop_car_top_load_base);
    }

    private boolean open(String url) {
        return shadowWebView.getWebViewClient().shouldOverrideUrlLoading(webView, url);
    }

    /**
     * Whether the cart consumed back, or left it to the activity, which finishes.
     */
    private boolean backConsumed() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return !activity.isFinishing();
    }

    @Test
    public void showingTheTabLoadsTheCartAndItsControlsWork() {
        assertEquals(CART, shadowWebView.getLastLoadedUrl());
        activity.findViewById(R.id.linear_shop_car_top_refresh).performClick();
        assertEquals(1, shadowWebView.getReloadInvocations());

        WebViewClient client = shadowWebView.getWebViewClient();
        client.onPageStarted(webView, "http://h5.m.taobao.com/item.html", null);
        assertTrue(backToCart.isShown());
        assertTrue(activity.findViewById(R.id.tv_fix).isShown());
        ProgressBar progress = activity.findViewById(R.id.progress_shop_car);
        assertTrue(progress.isShown());
        shadowWebView.getWebChromeClient().onProgressChanged(webView, 60);
        assertEquals(60, progress.getProgress());
        shadowWebView.getWebChromeClient().onReceivedTitle(webView, "Item");
        assertEquals("Item", ((TextView) activity.findViewById(R.id.tv_shop_car_top_title)).getText().toString());
        client.onPageFinished(webView, "http://h5.m.taobao.com/item.html");
        assertFalse(progress.isShown());

        backToCart.performClick();
        assertEquals(CART, shadowWebView.getLastLoadedUrl());
        assertTrue(shadowWebView.wasClearHistoryCalled());
        client.onPageStarted(webView, CART, null);
        assertFalse(backToCart.isShown());
        assertFalse(activity.findViewById(R.id.tv_fix).isShown());
    }

    @Test
    public void appLinksOpenOnlyWhenTheAppIsInstalledAndWebLinksLoadInTheView() {
        assertTrue(open("taobao://item.taobao.com/item.htm?id=1"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        PackageInfo taobao = new PackageInfo();
        taobao.packageName = "com.taobao.taobao";
        shadowOf(activity.getPackageManager()).installPackage(taobao);
        assertTrue(open("taobao://item.taobao.com/item.htm?id=1"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("taobao://item.taobao.com/item.htm?id=1"), intent.getData());
        assertTrue(open("tmall://page.tm/shop"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        assertFalse(open("https://h5.m.taobao.com/item.html?id=2"));
        assertEquals("https://h5.m.taobao.com/item.html?id=2", shadowWebView.getLastLoadedUrl());
    }

    @Test
    public void backStepsBackInTheViewUnlessOnTheFlaggedCartPage() {
        open("https://h5.m.taobao.com/item.html?id=2");
        shadowWebView.setCanGoBack(true);
        assertTrue(backConsumed());
        assertEquals(1, shadowWebView.getGoBackInvocations());

        open("https://h5.m.taobao.com/awp/base/cart.html");
        assertFalse(backConsumed());
        assertEquals(1, shadowWebView.getGoBackInvocations());
    }
}
