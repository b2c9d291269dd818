/*
 * With a wide-screen qualifier, MainActivity shows the result pane beside the form. OK then fills
 * that pane in place instead of starting ResultActivity.
 */
package com.torvovan.idealweightpro;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw600dp-w960dp-h600dp")
public class TwoPaneTest {

    @Test
    public void wideScreenShowsTheResultBesideTheForm() {
        MainActivity main = Form.start();
        // Before any input, the pane shows a zero BMI and dashes. Its finish button is hidden
        // because the pane is not a separate screen.
        assertEquals("BMI = 0.0", Form.text(main, R.id.bmi_result));
        assertEquals("--", Form.text(main, R.id.result_poids));
        assertEquals(View.GONE, main.findViewById(R.id.button_finish).getVisibility());

        Form.fill(main, 1, 1, "170", "65");
        // The main looper is idled so the pane update has run before the pane is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());
        // The same 170 cm, 65 kg woman as in ResultTest gives the same 22.5, middle row and 62 kg
        // here.
        assertEquals("BMI = 22.5", Form.text(main, R.id.bmi_result));
        assertEquals(View.VISIBLE, main.findViewById(R.id.status_imc_layout2).getVisibility());
        assertEquals(main.getResources().getStringArray(R.array.imc_desc)[2], Form.text(main, R.id.status_imc2));
        assertEquals("62 kg", Form.text(main, R.id.result_poids));
    }
}
