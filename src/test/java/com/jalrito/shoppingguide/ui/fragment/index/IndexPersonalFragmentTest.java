package com.jalrito.shoppingguide.ui.fragment.index;

import static com.jalrito.shoppingguide.GoodsServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.dataoke.shoppingguide.app513230.R;
import com.jalrito.shoppingguide.GoodsServerRule;
import com.jalrito.shoppingguide.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The personal tab in MainActivity, against the goods server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexPersonalFragmentTest {

    private static final String DOWNLOAD = "http://localhost:8360/page/download";

    @Rule
    public GoodsServerRule server = new GoodsServerRule();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private MainActivity activity;

    @Before
    public void showPersonalTab() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.rbt_main_personal).performClick();
    }

    private Intent click(int row) {
        activity.findViewById(row).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    private String viewed(int row) {
        Intent intent = click(row);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void showsTheLogoAndEachPageRowOpensItsOwnAddress() {
        waitFor(() -> ((ImageView) activity.findViewById(R.id.image_personal_top_logo)).getDrawable() != null);
        String[] taobao = activity.getResources().getStringArray(R.array.taobao_page_url);
        assertEquals(taobao[0], viewed(R.id.linear_to_mycar));
        assertEquals(taobao[1], viewed(R.id.linear_to_myorder));
        assertEquals(taobao[2], viewed(R.id.linear_to_logistics));
        assertEquals(taobao[3], viewed(R.id.linear_to_after_sale));
        String[] paths = activity.getResources().getStringArray(R.array.personal_page_path);
        assertEquals("http://localhost:8360/" + paths[0], viewed(R.id.linear_personal_foot));
        assertEquals("http://localhost:8360/" + paths[1], viewed(R.id.linear_personal_suggestion));
        assertEquals("http://localhost:8360/" + paths[2], viewed(R.id.linear_personal_service));
        assertEquals("http://localhost:8360/" + paths[3], viewed(R.id.linear_personal_about_us));
    }

    @Test
    public void clearCacheEmptiesTheCacheFolder() throws Exception {
        File cached = new File(new File(activity.getCacheDir(), "pictures"), "goods.png");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        activity.findViewById(R.id.linear_personal_clear_cache).performClick();
        assertEquals(0, activity.getCacheDir().listFiles().length);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("2.0 kB"));
    }

    @Test
    public void shareStartsAChooserWithTheDownloadAddress() {
        Intent chooser = click(R.id.linear_personal_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(activity.getString(R.string.app_name) + " " + DOWNLOAD, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void checkUpdateSaysUpToDateOpensANewerVersionAndSaysWhenTheServerIsDown() throws Exception {
        assertEquals(null, click(R.id.linear_personal_update));
        assertEquals(activity.getString(R.string.personal_up_to_date), ShadowToast.getTextOfLatestToast());

        server.stop();
        ShadowToast.reset();
        assertEquals(null, click(R.id.linear_personal_update));
        assertEquals(activity.getString(R.string.server_unreachable), ShadowToast.getTextOfLatestToast());

        File config = new File("stubs/server/config.properties");
        Files.write(new File(folder.getRoot(), "config.properties").toPath(),
                new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8)
                        .replace("versionCode=1", "versionCode=2").getBytes(StandardCharsets.UTF_8));
        GoodsServerRule newer = new GoodsServerRule(folder.getRoot());
        newer.start();
        try {
            ShadowToast.reset();
            assertEquals(DOWNLOAD, viewed(R.id.linear_personal_update));
            assertFalse(ShadowToast.shownToastCount() > 0);
        } finally {
            newer.stop();
        }
    }
}
