/*
 * Shows a cart page inside an AdvancedWebView with a title bar, a progress bar, a refresh row and
 * a reload row. Inflation stores the web view and title view in static fields and sets the
 * prepared flag. Once the fragment is also visible, loadDataIfReady posts a message that loads
 * cartUrl 100 ms later. The web view client keeps http and https links inside the web view and
 * hands two app schemes to an installed app. It also clears history when a cart page finishes and
 * records in isCartPage whether the last link led to a cart page. The static isBackKeyEvent steps
 * back in the web view unless that flag is set.
 */
package com.jalrito.shoppingguide.ui.fragment.index;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app513230.R;
import com.jalrito.shoppingguide.ui.fragment.base.BaseFragment;
import com.jalrito.shoppingguide.util.LogUtil;
import com.jalrito.shoppingguide.util.PackageUtil;
import com.jalrito.shoppingguide.util.WebViewUtil;

import im.delight.android.webview.AdvancedWebView;

public class IndexShopCarFragment extends BaseFragment implements View.OnClickListener, AdvancedWebView.Listener {

    @Bind(R.id.linear_shop_car_top_refresh)
    LinearLayout linearShopCarTopRefresh;
    @Bind(R.id.linear_shop_car_top_load_base)
    LinearLayout linearShopCarTopReload;
    @Bind(R.id.tv_fix)
    TextView tvFix;
    @Bind(R.id.progress_shop_car)
    ProgressBar progressShopCar;
    /**
     * These four are static so isBackKeyEvent can reach them. Each new inflation overwrites the
     * views a previous instance stored, and onDestroyView clears the two views.
     */
    private static AdvancedWebView webView;
    private static TextView titleView;
    private static String cartUrl = "http://h5.m.taobao.com/mlapp/cart.html";
    private static boolean isCartPage = false;

    @Override
    protected void loadDataIfReady() {
        // Clearing isPrepared first makes the load happen once per inflation; in this class only
        // inflateLayout sets the flag again.
        if (isVisible && isPrepared) {
            isPrepared = false;
            LogUtil.debug("Title", "" + webView.getTitle());
            // The load is posted as message 0 instead of run inline, so it happens after the
            // current call returns; onDestroyView removes it if the view goes first.
            handler.sendEmptyMessageDelayed(0, 100);
        }
    }

    /**
     * The no-argument Handler uses the looper of the thread that creates the fragment, so that
     * thread must have one. Message 1 and any other values do nothing.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    loadCartUrl();
                    break;
                case 1:
                    break;
                default:
            }
        }
    };

    private void loadCartUrl() {
        if (cartUrl != null && !"".equals(cartUrl)) {
            if (cartUrl.startsWith("http://") || cartUrl.startsWith("https://")) {
                webView.loadUrl(cartUrl);
            } else if (cartUrl.startsWith("www.") || cartUrl.startsWith("m.") || cartUrl.startsWith("h5.")) {
                cartUrl = "http://" + cartUrl;
                webView.loadUrl(cartUrl);
            } else {
                webView.loadUrl(cartUrl);
            }
        }
    }

    @Override
    protected void initListeners() {
        linearShopCarTopRefresh.setOnClickListener(this);
        linearShopCarTopReload.setOnClickListener(this);
        // Registers this fragment for the library's Listener callbacks, which are all empty at the
        // end of the class.
        webView.setListener(getActivity(), this);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String currentCartUrl = view.getUrl();
                if (currentCartUrl.contains("http://h5.m.taobao.com/mlapp/cart.html")
                        || currentCartUrl.contains("h5.m.taobao.com/awp/base/cart.html")
                        || currentCartUrl.contains("h5.m.taobao.com/mlapp/cart.html")) {
                    // Clearing history when a cart page finishes makes that page the root of the
                    // back stack, so going back in the web view cannot pass the cart.
                    view.clearHistory();
                }
                progressShopCar.setVisibility(View.GONE);
                titleView.setText(view.getTitle());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressShopCar.setVisibility(View.VISIBLE);
                WebViewUtil.handlePageStarted(getActivity(), url, webView, linearShopCarTopReload, tvFix);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean isOverrideUrlLoading = true;//不由WebView进行加载
                if (url.contains("h5.m.taobao.com/awp/base/cart.html")) {//用于屏蔽购物车页面的返回键
                    isCartPage = true;
                } else {
                    isCartPage = false;
                }
                LogUtil.debug("url---->?", "" + url);
                // http and https URLs are loaded through loadUrl, and false is returned. Any other
                // scheme becomes an ACTION_VIEW intent that starts only if isAppInstalled accepts
                // its scheme, and true is returned so the web view itself never opens it. Other
                // schemes are simply dropped.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    isOverrideUrlLoading = false;
                    view.loadUrl(url);//本页面不处理，由WebView进行加载
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (isAppInstalled(intent.getScheme())) {
                        startActivity(intent);
                    }
                }
                return isOverrideUrlLoading;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100; the bar is hidden in onPageFinished, not here.
                progressShopCar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The title can be set from here or from onPageFinished; both write the same
                // static titleView.
                titleView.setText(title);
            }
        });
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_shop_car, container, false);
        // Both static views are set before loadDataIfReady, so the posted load and isBackKeyEvent
        // use this instance's views.
        titleView = rootView.findViewById(R.id.tv_shop_car_top_title);
        webView = rootView.findViewById(R.id.webview_shop_car);
        // Setting prepared at inflation lets a load be posted as soon as the layout exists,
        // provided the fragment is visible.
        isPrepared = true;
        loadDataIfReady();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // A cart load still waiting is dropped; the next inflation loads the cart again.
        handler.removeMessages(0);
        // With the statics nulled, isBackKeyEvent and goBackInWebView must not be called until a
        // new view is inflated, since both dereference webView without a check.
        webView = null;
        titleView = null;
    }

    /**
     * Requires a non-null webView and does nothing when there is no history entry.
     */
    private static void goBackInWebView() {
        LogUtil.debug("true---->?", "" + isCartPage + "");
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }

    /**
     * 判断返回键是否已经执行
     * 1:true  --代表返回键已执行
     * 2：false --代表返回键未执行，应由子类完成返回键逻辑或有MainAvtivity完成返回键逻辑
     */
    public static boolean isBackKeyEvent(int keyCode, KeyEvent event) {
        // Returns true only for the back key when the web view has history and the last link did
        // not lead to a cart page. Every other case resets isCartPage, including other keys.
        // Example: on a cart page with history, the first back press returns false and clears the
        // flag, and the second goes back and returns true.
        boolean isBackExec = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack() && !isCartPage) {
            goBackInWebView();
            titleView.setText(webView.getTitle());
            isBackExec = true;
        } else {
            isCartPage = false;
        }
        return isBackExec;
    }

    /**
     * 判断本机是否安装该应用程序
     */
    private boolean isAppInstalled(String appScheme) {
        // Only two schemes are mapped to a package check; any other scheme gives false.
        boolean isAppInstalled = false;
        if (appScheme.equals("tmall")) {
            if (PackageUtil.isInstalled("com.tmall.wireless")) {
                isAppInstalled = true;
            }
        } else if (appScheme.equals("taobao")) {
            if (PackageUtil.isInstalled("com.taobao.taobao")) {
                isAppInstalled = true;
            }
        }
        return isAppInstalled;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_shop_car_top_load_base:
                // Sets isCartPage so the next back press is left to the caller, reloads the cart
                // URL and clears history.
                isCartPage = true;
                loadCartUrl();
                webView.clearHistory();
                break;
            case R.id.linear_shop_car_top_refresh:
                // Refresh reloads whatever page is showing, not necessarily the cart.
                webView.reload();
                break;
            default:
                break;
        }
    }

    /**
     * The AdvancedWebView.Listener callbacks are left empty; page events are handled by the web
     * view client and chrome client set in initListeners.
     */
    @Override
    public void onPageStarted(String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(String url) {

    }

    @Override
    public void onExternalPageRequest(String url) {
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
    }

    @Override
    public void onDownloadRequested(String url, String userAgent, String contentDisposition, long contentLength, String mimeType, String extra) {

    }
}
