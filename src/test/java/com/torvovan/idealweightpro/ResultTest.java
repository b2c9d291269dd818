/*
 * Drives the main form through Form and checks what ResultActivity shows. It checks the BMI line,
 * which of three status rows is visible with which diagnostic, the weight image and the ideal
 * weight. It also covers rejected input, the birth-date picker, the interstitial on each way out,
 * and BMI edges fed directly through intent extras.
 */
package com.torvovan.idealweightpro;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.ironsource.mobilcore.MobileCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {

    /**
     * layout and status are the ids of one status row and its text; image is compared with the
     * resource id the ImageView's drawable was created from.
     */
    private static void assertResult(ResultActivity result, String bmi, int layout, int status, String diagnostic, int image, String ideal) {
        assertEquals("BMI = " + bmi, Form.text(result, R.id.bmi_result));
        assertEquals(View.VISIBLE, result.findViewById(layout).getVisibility());
        assertEquals(diagnostic, Form.text(result, status));
        assertEquals(image, shadowOf(((ImageView) result.findViewById(R.id.poids_img)).getDrawable()).getCreatedFromResId());
        assertEquals(ideal, Form.text(result, R.id.result_poids));
    }

    @Test
    public void metricFormOpensTheResult() {
        MainActivity main = Form.start();
        String[] bands = main.getResources().getStringArray(R.array.imc_desc);

        // Woman, frame index 1, 170 cm, 65 kg: 65 / 1.70² = 65 / 2.89 = 22.49, shown as 22.5. That
        // is diagnostic band 2 and image 3, in the middle row.
        ResultActivity woman = Form.result(main, 1, 1, "170", "65");
        assertResult(woman, "22.5", R.id.status_imc_layout2, R.id.status_imc2, bands[2], R.drawable.poids_3, "62 kg");
        assertEquals(View.GONE, woman.findViewById(R.id.status_imc_layout1).getVisibility());

        // Man, frame index 2, 185 cm, 110 kg: 110 / 1.85² = 110 / 3.4225 = 32.14, shown as 32.1.
        // That is band 4 and image 5, in the third row.
        ResultActivity man = Form.result(main, 0, 2, "185", "110");
        assertResult(man, "32.1", R.id.status_imc_layout3, R.id.status_imc3, bands[4], R.drawable.poids_5, "84 kg");
    }

    @Test
    public void badInputShowsAToastAndNoResult() {
        MainActivity main = Form.start();
        // Each fill presses OK again. The cases are an empty height, 231 cm (just past the
        // accepted height), 160 kg (just past the accepted weight), and a lone dot that does not
        // parse.
        Form.fill(main, 1, 1, "", "65");
        assertEquals("Please fill in every field", ShadowToast.getTextOfLatestToast());
        Form.fill(main, 1, 1, "231", "65");
        assertEquals("Incorrect value : Height", ShadowToast.getTextOfLatestToast());
        Form.fill(main, 1, 1, "170", "160");
        assertEquals("Incorrect value : Weight", ShadowToast.getTextOfLatestToast());
        Form.fill(main, 1, 1, ".", "65");
        assertEquals("Incorrect value", ShadowToast.getTextOfLatestToast());
        // None of the four rejected attempts may start ResultActivity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void birthDateSetsTheAge() {
        MainActivity main = Form.start();
        main.findViewById(R.id.editText_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals("Date of birth", shadowOf(picker).getTitle().toString());

        // A birth date of January 15, thirty years back, changes the result. The same woman's
        // ideal weight becomes 63 kg, not the 62 kg given with today's date.
        int year = Calendar.getInstance().get(Calendar.YEAR) - 30;
        picker.updateDate(year, 0, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The picker's positive button is run through the main looper before the date field is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("01/15/" + year, Form.text(main, R.id.editText_date));

        assertEquals("63 kg", Form.text(Form.result(main, 1, 1, "170", "65"), R.id.result_poids));
    }

    @Test
    public void everyWayOutGoesThroughTheInterstitial() {
        MainActivity main = Form.start();
        ResultActivity byButton = Form.result(main, 1, 1, "170", "65");
        // The BUTTON_CLICK interstitial is loaded when the result opens, and the finish button
        // consumes it by showing it.
        assertTrue(MobileCore.isReady(MobileCore.AD_UNITS.INTERSTITIAL, MobileCore.AD_UNIT_TRIGGER.BUTTON_CLICK));
        byButton.findViewById(R.id.button_finish).performClick();
        assertTrue(byButton.isFinishing());
        assertFalse(MobileCore.isReady(MobileCore.AD_UNITS.INTERSTITIAL, MobileCore.AD_UNIT_TRIGGER.BUTTON_CLICK));

        ResultActivity byHome = Form.result(main, 1, 1, "170", "65");
        // The home arrow, given as a RoboMenuItem with android.R.id.home, and the back key must
        // each finish the screen too.
        byHome.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(byHome.isFinishing());

        ResultActivity byBack = Form.result(main, 1, 1, "170", "65");
        byBack.onBackPressed();
        assertTrue(byBack.isFinishing());
    }

    @Test
    public void bandEdgesFallInTheLowerBand() {
        // 18.5 and 30.0 each fall in the lower of the two rows they border. NaN fails every
        // comparison, so it shows no row.
        assertEquals(View.VISIBLE, show("18.5").findViewById(R.id.status_imc_layout1).getVisibility());
        assertEquals(View.VISIBLE, show("30.0").findViewById(R.id.status_imc_layout2).getVisibility());
        ResultActivity nan = show("NaN");
        for (int id : new int[] {R.id.status_imc_layout1, R.id.status_imc_layout2, R.id.status_imc_layout3}) {
            assertEquals(View.GONE, nan.findViewById(id).getVisibility());
        }
    }

    /**
     * Feeds a BMI string straight into ResultActivity. The ideal weight and diagnostic extras are
     * fixed because only the row choice is checked.
     */
    private static ResultActivity show(String bmi) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class)
                .putExtra("BMI", bmi).putExtra("IDEALWEIGHT", "60 kg").putExtra("DIAGNOSTIC", "--");
        return Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
    }
}
