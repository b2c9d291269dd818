/*
 * Tests MainActivity's rating prompt and its ads. The prompt state lives under RATE in the app's
 * private preferences. A first launch stores a value and asks nothing, while a differing stored
 * value makes the launch show the dialog. Either answer stores "ok", after which no launch asks
 * again. The ad tests read MobileCore's isReady and isStickeeShown flags around back and pause.
 */
package com.torvovan.idealweightpro;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.ironsource.mobilcore.MobileCore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String RATE = "com.torvovan.idealweightpro.rate";
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Robolectric gives each test a fresh application, so the preferences are fetched again
        // before every test.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("com.torvovan.idealweightpro", Context.MODE_PRIVATE);
    }

    private AlertDialog launchOnAnotherDay() {
        // Stores a fixed value other than "ok" under RATE; commit writes it synchronously, so
        // Form.start reads it. The tests rely on this value bringing up the rating dialog.
        prefs.edit().putString(RATE, "1070").commit();
        Form.start();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling the main looper runs whatever the button's handler posted before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstLaunchStoresTheDayAndAsksNothing() {
        Form.start();
        // The first launch must write some value under RATE, which can be anything except the
        // default given here.
        assertNotEquals("non", prefs.getString(RATE, "non"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // A second launch straight after reads that value back and still shows no dialog.
        Form.start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void laterDayAsksForARatingAndYesOpensTheStore() {
        AlertDialog dialog = launchOnAnotherDay();
        assertEquals("Rate this app", shadowOf(dialog).getTitle().toString());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.rate_String), shadowOf(dialog).getMessage().toString());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("ok", prefs.getString(RATE, null));
        assertEquals(Uri.parse("market://details?id=com.torvovan.idealweightpro"),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData());

        // ShadowAlertDialog remembers the last dialog shown, so it is cleared to prove that the
        // next launch shows none.
        ShadowAlertDialog.reset();
        Form.start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void yesOpensTheWebPageWhenNoStoreIsThere() {
        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=com.torvovan.idealweightpro");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Browser";
        // Only a browser is registered, and for the web URL only. checkActivities(true) makes
        // starting an unresolvable intent throw, so the market URI fails. The test expects the app
        // to fall back to the web page.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        click(launchOnAnotherDay(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(web, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData());
    }

    @Test
    public void noStoresOkAndOpensNothing() {
        // The negative answer also stores "ok", so the prompt never returns, and it starts no
        // activity.
        click(launchOnAnotherDay(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals("ok", prefs.getString(RATE, null));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void backLeavesThroughTheExitInterstitial() {
        MainActivity main = Form.start();
        // The APP_EXIT interstitial is loaded during start. onBackPressed shows it, which clears
        // its ready flag, and then the activity finishes.
        assertTrue(MobileCore.isReady(MobileCore.AD_UNITS.INTERSTITIAL, MobileCore.AD_UNIT_TRIGGER.APP_EXIT));
        main.onBackPressed();
        assertFalse(MobileCore.isReady(MobileCore.AD_UNITS.INTERSTITIAL, MobileCore.AD_UNIT_TRIGGER.APP_EXIT));
        assertTrue(main.isFinishing());
    }

    @Test
    public void stickyAdShowsAtStartAndHidesOnPause() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(MobileCore.isStickeeShown());
        // Only pause is run, so the sticky ad must be hidden in onPause itself.
        controller.pause();
        assertFalse(MobileCore.isStickeeShown());
    }
}
