/*
 * Answers whether a package is installed on the device, using a context stored once by init.
 */
package com.jalrito.shoppingguide.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用安装信息
 */
public class PackageUtil {

    private static Context appContext;

    /**
     * MainActivity 启动时传入
     */
    public static void init(Context context) {
        // The application context is kept rather than the one passed in, so the static field holds
        // no activity. isInstalled needs init to have run first.
        appContext = context.getApplicationContext();
    }

    /**
     * 本机是否安装了该应用
     */
    public static boolean isInstalled(String packageName) {
        try {
            appContext.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
