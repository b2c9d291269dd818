/*
 * Opens Settings from the main menu and switches the unit preference to its second entry value
 * while MainActivity is stopped. It then restarts MainActivity and checks that the form and result
 * use US units. The pause, stop and restart sequence matches a real return from Settings, so the
 * new unit must be picked up without recreating the activity.
 */
package com.torvovan.idealweightpro;

import android.content.Intent;
import android.preference.ListPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void usUnitChosenInSettingsTurnsTheFormToUs() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        shadowOf(main).clickMenuItem(R.id.action_settings);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());

        controller.pause().stop();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, next).setup().get();
        ListPreference unit = (ListPreference) settings.findPreference(settings.getString(R.string.pref_unit_key));
        // With nothing stored, the preference starts at its Metric default.
        assertEquals("Metric", unit.getValue());
        // Entry value index 1 is expected to be US; setValue persists it to shared preferences.
        unit.setValue(unit.getEntryValues()[1].toString());
        controller.restart().resume();

        assertEquals("---- US ----", Form.text(main, R.id.textview_unit));
        assertEquals("in", Form.text(main, R.id.title_size_indice));
        assertEquals("lb", Form.text(main, R.id.title_weight_indice));
        // 67 in and 150 lb are about 1.702 m and 68.04 kg: 68.04 / 2.896 = 23.49, shown as 23.5.
        ResultActivity result = Form.result(main, 1, 1, "67", "150");
        assertEquals("BMI = 23.5", Form.text(result, R.id.bmi_result));
        assertEquals("138 lb", Form.text(result, R.id.result_poids));
    }
}
