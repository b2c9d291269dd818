/*
 * Robolectric tests for DIGAds and AdsActivity. The first three tests call DIGAds' three ad entry
 * points from a plain host activity. They then read the next activity started on the application
 * shadow to see whether AdsActivity got the given image URL and app. The last test starts
 * AdsActivity directly on a real PNG file and waits for its background download.
 */
package com.torvovan.ads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DIGAdsTest {

    /**
     * A package that is not installed in the test environment, so the tests expect DIGAds to show
     * an ad for it.
     */
    private static final String MISSING = "com.example.missing";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * JUnit makes a new instance for each test, so each test gets its own host;
     * existAdFinishesTheHost sees only the finish caused by its own call.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    private final DIGAds ads = new DIGAds(host);

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void assertAdFor(String app) {
        Intent started = nextStarted();
        assertEquals(AdsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("file:/ad.png", started.getStringExtra("image_url"));
        assertEquals(app, started.getStringExtra("app"));
    }

    @Test
    public void interstitialShowsOnlyForAMissingApp() {
        ads.showIntersitial("step", "file:/ad.png", MISSING);
        assertAdFor(MISSING);
        // The app's own package is installed under Robolectric, so here the test expects no
        // started activity and a host that is not finishing.
        ads.showIntersitial("step", "file:/ad.png", "com.torvovan.idealweightpro");
        assertNull(nextStarted());
        assertFalse(host.isFinishing());
    }

    @Test
    public void existAdFinishesTheHost() {
        ads.showExistAds("exit", "file:/ad.png", MISSING);
        assertAdFor(MISSING);
        assertTrue(host.isFinishing());
    }

    @Test
    public void splashAdShowsForAMissingApp() {
        ads.showSplashads("splash", "file:/ad.png", MISSING);
        assertAdFor(MISSING);
    }

    @Test
    public void adShowsTheImageAndATapOpensTheStore() throws Exception {
        File png = folder.newFile("ad.png");
        ImageIO.write(new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB), "png", png);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdsActivity.class)
                .putExtra("image_url", png.toURI().toString()).putExtra("app", "com.example.game");
        AdsActivity activity = Robolectric.buildActivity(AdsActivity.class, intent).setup().get();

        ImageView image = (ImageView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The image is decoded on a real background thread, so this polls up to 250 times at 20 ms
        // (about 5 s). Idling the main looper runs the posted setImageBitmap.
        for (int i = 0; i < 250 && image.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A width of 20 proves that the decoded 20×10 PNG itself is shown.
        assertEquals(20, image.getDrawable().getIntrinsicWidth());

        image.performClick();
        // The tap must start a view intent for the market details URI built from the "app" extra,
        // then finish the ad.
        assertEquals(Uri.parse("market://details?id=com.example.game"), shadowOf(activity).getNextStartedActivity().getData());
        assertTrue(activity.isFinishing());
    }
}
