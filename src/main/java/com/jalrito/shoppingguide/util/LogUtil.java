/*
 * Thin wrappers that send a message to the Android log at info level (log) or debug level (debug).
 */
package com.jalrito.shoppingguide.util;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtil {

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
