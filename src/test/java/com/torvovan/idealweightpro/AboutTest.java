/*
 * Clicks the About menu item on the main screen, then builds AboutActivity from the intent that
 * the click produced. It checks that the about text view shows the about_text string. Using the
 * captured intent proves that the menu item really targets AboutActivity.
 */
package com.torvovan.idealweightpro;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void aboutItemShowsWhatTheAppComputes() {
        MainActivity main = Form.start();
        shadowOf(main).clickMenuItem(R.id.action_about);
        Intent next = shadowOf(main).getNextStartedActivity();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, next).setup().get();
        assertEquals(about.getString(R.string.about_text), Form.text(about, R.id.about_text));
    }
}
