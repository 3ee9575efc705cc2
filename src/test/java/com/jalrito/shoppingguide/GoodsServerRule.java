/*
 * A JUnit rule that starts GoodsServer from a data directory before each test and stops it after
 * each test. It listens on the port taken from the app's server_url string, so the app's requests
 * reach it, and tests may stop and restart it mid-test. Its static helpers run the Robolectric
 * main looper until a condition holds and read the goods titles a list shows.
 */
package com.jalrito.shoppingguide;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app513230.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.GoodsServer;

/**
 * Runs the goods server's stand-in in-process, on the port of the app's server setting, for each
 * test; and the helpers the app's tests share.
 */
public class GoodsServerRule extends ExternalResource {

    private final File dataDir;
    private HttpServer server;

    public GoodsServerRule() {
        // A relative path, resolved against the working directory the tests run in.
        this(new File("stubs/server"));
    }

    public GoodsServerRule(File dataDir) {
        this.dataDir = dataDir;
    }

    @Override
    protected void before() throws IOException {
        start();
    }

    @Override
    protected void after() {
        stop();
    }

    public void start() throws IOException {
        // The port comes from the same string resource HttpUtil builds its URLs from.
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort();
        server = GoodsServer.start(port, dataDir);
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            // Cleared so that a second stop, as in tests that stop the server themselves, does
            // nothing.
            server = null;
        }
    }

    /**
     * Runs the main looper, as the app's requests answer on other threads, until the condition holds.
     */
    public static void waitFor(Callable<Boolean> condition) {
        // The deadline is ten seconds of real time. The condition is checked before the first
        // pass, so one that already holds returns at once.
        long deadline = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > deadline) {
                    fail("timed out waiting");
                }
                // Each pass advances the main looper 20 ms so posted callbacks run, then sleeps 5
                // ms of real time so worker threads progress.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(5);
            }
        } catch (Exception e) {
            // fail throws an AssertionError, which is an Error and passes through untouched; only
            // exceptions from the condition or the sleep are wrapped here.
            throw new AssertionError(e);
        }
    }

    /**
     * The goods titles the list shows on screen, top to bottom.
     */
    public static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only attached children are read, so rows scrolled off screen are absent, and rows
            // without a title view, such as banners, are skipped.
            View title = list.getChildAt(i).findViewById(R.id.tv_goods_title);
            if (title != null) {
                titles.add(((TextView) title).getText().toString());
            }
        }
        return titles;
    }
}
