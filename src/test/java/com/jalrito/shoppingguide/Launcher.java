/*
 * Boots MainActivity with real native drawing on a 360x640 dp xhdpi screen and clicks each bottom
 * tab in TABS order. After each click it lets the main looper and the server's worker threads run
 * for a while. It then draws the window's decor view into a bitmap and saves it as a PNG.
 */
package com.jalrito.shoppingguide;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.dataoke.shoppingguide.app513230.R;
import com.jalrito.shoppingguide.ui.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app in its host, Robolectric, beside the goods server's stand-in: MainActivity shows
 * each tab in turn, and a picture of the screen for each goes to target/screens/. Run by the
 * README's start command, not by its tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {

    @Rule
    public GoodsServerRule server = new GoodsServerRule();

    /**
     * The order here is the order of clicks and the number at the start of each file name.
     */
    private static final int[] TABS = {R.id.rbt_main_today, R.id.rbt_main_nine_nine, R.id.rbt_main_ddq,
            R.id.rbt_main_broadcast, R.id.rbt_main_shop_car, R.id.rbt_main_personal};

    @Test
    public void start() throws Exception {
        // setup() takes the activity through create, start and resume, so its views exist and are
        // laid out.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        File screens = new File("target/screens");
        screens.mkdirs();
        for (int i = 0; i < TABS.length; i++) {
            activity.findViewById(TABS[i]).performClick();
            // 40 passes of 50 ms looper time plus a 25 ms sleep give about one real second and two
            // looper seconds per tab.
            for (int wait = 0; wait < 40; wait++) {
                // the goods server answers on other threads, in real time
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(25);
            }
            View decor = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new android.graphics.Canvas(bitmap));
            // For example, the first tab, rbt_main_today, is saved as 1-today.png.
            String name = activity.getResources().getResourceEntryName(TABS[i]).replace("rbt_main_", "");
            try (FileOutputStream out = new FileOutputStream(new File(screens, (i + 1) + "-" + name + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
