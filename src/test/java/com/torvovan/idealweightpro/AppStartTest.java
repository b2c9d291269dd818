/*
 * Resolves the package's launcher intent and checks that it names MainActivity. It then starts
 * that activity and checks the form's starting state and its options menu items.
 */
package com.torvovan.idealweightpro;

import android.content.Intent;
import android.view.Menu;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensTheForm() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.torvovan.idealweightpro");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        Spinner sex = (Spinner) activity.findViewById(R.id.spinner_sex);
        Spinner frame = (Spinner) activity.findViewById(R.id.spinner_ossature);
        assertEquals("Man", sex.getAdapter().getItem(0).toString());
        // Sex has two choices and frame three; Form.fill selects them by these adapter indexes.
        assertEquals(2, sex.getAdapter().getCount());
        assertEquals(3, frame.getAdapter().getCount());
        // The date field starts at today's date in US month/day/year order.
        assertEquals(new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date()), Form.text(activity, R.id.editText_date));
        // With no unit preference stored, the unit header reads Metric.
        assertEquals("---- Metric ----", Form.text(activity, R.id.textview_unit));

        // RoboMenu gives onCreateOptionsMenu a menu to inflate into without an action bar, so the
        // item ids can be looked up.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertNotNull(menu.findItem(R.id.action_settings));
        assertNotNull(menu.findItem(R.id.action_about));
    }
}
