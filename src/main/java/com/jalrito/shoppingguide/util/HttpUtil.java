/*
 * Fetches bytes over HTTP on a shared background pool and parses them on the same worker thread
 * into JSON or a Bitmap. Exactly one result or failure is then posted back to the main thread.
 * getJson and loadImage each hand fetch a Parser and a Callback; fetch runs read and then the
 * parser. Any exception from either step becomes onFailure.
 */
package com.jalrito.shoppingguide.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.dataoke.shoppingguide.app513230.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络请求: 在后台线程读取商品服务器的 JSON 和图片，结果(或失败)交回主线程
 */
public class HttpUtil {

    /**
     * Both methods run on the main thread, and exactly one of them runs per request.
     */
    public interface Callback<T> {
        void onSuccess(T result);

        void onFailure(Exception e);
    }

    private interface Parser<T> {
        T parse(byte[] body) throws Exception;
    }

    /**
     * A cached pool starts threads on demand and reuses idle ones, so parallel image loads do not
     * queue behind each other.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /**
     * 商品服务器地址
     */
    public static String serverUrl(Context context) {
        return context.getString(R.string.server_url);
    }

    /**
     * 读取服务器上 path 的 JSON: JSONObject 或 JSONArray
     */
    public static <T> void getJson(Context context, String path, Callback<T> callback) {
        fetch(serverUrl(context) + path, new Parser<T>() {
            @Override
            @SuppressWarnings("unchecked")
            public T parse(byte[] body) throws Exception {
                // The body is decoded as UTF-8 whatever the response declares. nextValue reads
                // only the first value, so a body of 42 yields an Integer and is rejected, while
                // text after the first JSON value is ignored.
                Object value = new JSONTokener(new String(body, "UTF-8")).nextValue();
                if (!(value instanceof JSONObject || value instanceof JSONArray)) {
                    throw new JSONException("not JSON: " + value);
                }
                // The cast is unchecked: if the caller's T does not match what the server returns,
                // a ClassCastException surfaces when the callback is invoked on the main thread.
                return (T) value;
            }
        }, callback);
    }

    /**
     * 读取图片并显示，期间该 ImageView 若已换了图片地址则不显示
     */
    public static void loadImage(final ImageView imageView, final String url) {
        // The tag records the latest URL asked for this view, and a later call overwrites it. If a
        // recycled view is asked for a, then b, and a arrives last, a is dropped.
        imageView.setTag(url);
        fetch(url, new Parser<Bitmap>() {
            @Override
            public Bitmap parse(byte[] body) throws IOException {
                Bitmap bitmap = BitmapFactory.decodeByteArray(body, 0, body.length);
                if (bitmap == null) {
                    throw new IOException("not a picture: " + url);
                }
                return bitmap;
            }
        }, new Callback<Bitmap>() {
            @Override
            public void onSuccess(Bitmap result) {
                if (url.equals(imageView.getTag())) {
                    imageView.setImageBitmap(result);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // A failed picture is only logged, and the view keeps whatever image it had.
                LogUtil.debug("HttpUtil", "picture failed: " + e);
            }
        });
    }

    private static <T> void fetch(final String url, final Parser<T> parser, final Callback<T> callback) {
        // Bound to the main looper explicitly, so fetch may be called from any thread.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                T result = null;
                Exception failure = null;
                try {
                    result = parser.parse(read(url));
                } catch (Exception e) {
                    failure = e;
                }
                final T finalResult = result;
                final Exception finalFailure = failure;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (finalFailure == null) {
                            callback.onSuccess(finalResult);
                        } else {
                            callback.onFailure(finalFailure);
                        }
                    }
                });
            }
        });
    }

    private static byte[] read(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Five seconds to connect and ten per read; a timeout surfaces as an IOException and so as
        // onFailure.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        try {
            // Any status but 200, including other 2xx codes, counts as a failure.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException(url + " answered " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // For a non-empty buffer, read returns -1 at end of stream and at least one byte
            // otherwise, so > 0 stops only at the end.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }
}
