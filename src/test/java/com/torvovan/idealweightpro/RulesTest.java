/*
 * Checks the app's rules as plain calls: Utils' height and weight limits, Utils' BMI-to-image
 * bands, MainFragment's BMI-to-diagnostic bands, and IdealWeight's formula in kg and lb.
 */
package com.torvovan.idealweightpro;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void heightAndWeightLimits() {
        assertTrue(Utils.checkHeight(1.0));
        assertTrue(Utils.checkHeight(2.3));
        assertFalse(Utils.checkHeight(0.99));
        assertTrue(Utils.checkWeight(1.0));
        assertTrue(Utils.checkWeight(159.9));
        assertFalse(Utils.checkWeight(0.9));
    }

    @Test
    public void imageBandsFollowTheBmi() {
        // Each image band includes its upper edge. 16.5 and 18.5 give image 2, 25 gives 3, 25.1
        // and 30 give 4, and 35 gives 5; anything above 35, and NaN, fall to image 6.
        float[] bmis = {16.4f, 16.5f, 18.5f, 25f, 25.1f, 30f, 35f, 35.1f, Float.NaN};
        int[] images = {R.drawable.poids_1, R.drawable.poids_2, R.drawable.poids_2, R.drawable.poids_3, R.drawable.poids_4,
                R.drawable.poids_4, R.drawable.poids_5, R.drawable.poids_6, R.drawable.poids_6};
        for (int i = 0; i < bmis.length; i++) {
            assertEquals("BMI " + bmis[i], images[i],
                    shadowOf(Utils.getPoidsDrawable(RuntimeEnvironment.getApplication(), bmis[i])).getCreatedFromResId());
        }
    }

    @Test
    public void diagnosticBandsShareTheImageEdges() {
        // getDiagnostic is an instance method, so the fragment is taken from a started
        // MainActivity.
        MainFragment form = (MainFragment) Form.start().getSupportFragmentManager().findFragmentById(R.id.main_fragment);
        String[] bands = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.imc_desc);
        // Each edge maps to the band with the same index, so edges belong to the lower band; NaN
        // gives an empty string.
        double[] edges = {16.5, 18.5, 25.0, 30.0, 35.0, 35.1};
        for (int i = 0; i < edges.length; i++) {
            assertEquals(bands[i], form.getDiagnostic(edges[i]));
        }
        assertEquals("", form.getDiagnostic(Double.NaN));
    }

    @Test
    public void smallFrameAndManLowerTheIdealWeight() {
        // (70 * 0.81 + 70 - 20 / 4) / 2
        assertEquals(60.85, new IdealWeight(170.0, true, 0, 0).getIdealWeight(), 1e-9);
        // The lb figure is the kg figure divided by the exact number of kilograms in one pound.
        assertEquals(60.85 / 0.45359237, new IdealWeight(170.0, true, 0, 0).getIdealWeightUs(), 1e-9);
    }
}
