/*
 * Handles the actions of the personal page, each using the host's current activity. Three of them
 * fetch the "config" JSON fresh on every call: loadData shows its logo, share sends its
 * downloadUrl through a chooser, and checkUpdate compares its versionCode with the installed one.
 * Numeric page codes map to entries of string arrays by subtraction. clearCache empties the
 * internal and external cache folders and reports the bytes freed.
 */
package com.jalrito.shoppingguide.presenter.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.format.Formatter;
import android.widget.Toast;

import com.dataoke.shoppingguide.app513230.R;
import com.jalrito.shoppingguide.presenter.fragment.contract.PersonalPresenter;
import com.jalrito.shoppingguide.ui.fragment.view.FragmentHost;
import com.jalrito.shoppingguide.util.HttpUtil;

import org.json.JSONObject;

import java.io.File;

/**
 * 个人中心: 顶部 logo、淘宝页面、个人页面、清除缓存、分享和检查更新
 */
public class PersonalPresenterImpl implements PersonalPresenter {

    /**
     * Every call asks it for the activity anew, including inside callbacks that run after a
     * request completes.
     */
    private final FragmentHost host;

    public PersonalPresenterImpl(FragmentHost host) {
        this.host = host;
    }

    @Override
    public void loadData() {
        HttpUtil.getJson(host.getHostActivity(), "config", new HttpUtil.Callback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                // A failure is ignored, so the logo keeps whatever it showed before.
                HttpUtil.loadImage(host.getTopLogo(), result.optString("logo"));
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    /**
     * 30001 购物车、30002 订单、30003 物流、30004 售后
     */
    @Override
    public void openTaobaoPage(int code) {
        Activity activity = host.getHostActivity();
        // Example: code 30003 gives index 2, the third URL in taobao_page_url; a code outside the
        // array's range throws ArrayIndexOutOfBoundsException.
        view(activity.getResources().getStringArray(R.array.taobao_page_url)[code - 30001]);
    }

    /**
     * 20005 足迹、20006 意见反馈、20007 客服、20008 关于我们
     */
    @Override
    public void openPersonalPage(int code) {
        Activity activity = host.getHostActivity();
        // The path entry is appended straight onto the server URL; for example, code 20006 selects
        // index 1 of personal_page_path.
        view(HttpUtil.serverUrl(activity)
                + activity.getResources().getStringArray(R.array.personal_page_path)[code - 20005]);
    }

    @Override
    public void clearCache() {
        Activity activity = host.getHostActivity();
        // getExternalCacheDir can return null when external storage is unavailable, and
        // deleteContents counts a null folder as 0 bytes freed.
        long freed = deleteContents(activity.getCacheDir()) + deleteContents(activity.getExternalCacheDir());
        // formatShortFileSize turns the byte total into a short readable size for the message.
        toast(activity.getString(R.string.personal_cache_cleared, Formatter.formatShortFileSize(activity, freed)));
    }

    @Override
    public void share() {
        HttpUtil.getJson(host.getHostActivity(), "config", new HttpUtil.Callback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                Activity activity = host.getHostActivity();
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_TEXT,
                        activity.getString(R.string.app_name) + " " + result.optString("downloadUrl"));
                activity.startActivity(Intent.createChooser(send, activity.getString(R.string.personal_share)));
            }

            @Override
            public void onFailure(Exception e) {
                toast(host.getHostActivity().getString(R.string.server_unreachable));
            }
        });
    }

    /**
     * 服务器上的 versionCode 比本应用的大时打开下载地址
     */
    @Override
    public void checkUpdate() {
        HttpUtil.getJson(host.getHostActivity(), "config", new HttpUtil.Callback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                Activity activity = host.getHostActivity();
                try {
                    // flags 0 asks for no extra package details, only the basic info that carries
                    // versionCode.
                    int versionCode = activity.getPackageManager()
                            .getPackageInfo(activity.getPackageName(), 0).versionCode;
                    // A missing or non-numeric versionCode reads as 0, so it never counts as newer
                    // than an installed build with a positive code.
                    if (result.optInt("versionCode") > versionCode) {
                        view(result.optString("downloadUrl"));
                    } else {
                        toast(activity.getString(R.string.personal_up_to_date));
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // A NameNotFoundException for the app's own package is rethrown unchecked from
                    // inside the callback.
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public void onFailure(Exception e) {
                toast(host.getHostActivity().getString(R.string.server_unreachable));
            }
        });
    }

    private void view(String url) {
        // ACTION_VIEW lets the system choose an app for the URL; if none can handle it,
        // startActivity throws ActivityNotFoundException.
        host.getHostActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private void toast(String text) {
        Toast.makeText(host.getHostActivity(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 删除文件夹里的所有内容(保留文件夹本身)，返回删除的字节数
     */
    private static long deleteContents(File dir) {
        // Recurses depth first: a subfolder's contents are removed before delete is called on the
        // subfolder. Only file lengths are summed; for example, files of 100 and 200 bytes plus a
        // subfolder holding 50 bytes return 350.
        long freed = 0;
        // listFiles returns null for a non-folder or on an I/O error, so that case and a null dir
        // both return 0.
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                freed += file.isDirectory() ? deleteContents(file) : file.length();
                file.delete();
            }
        }
        return freed;
    }
}
