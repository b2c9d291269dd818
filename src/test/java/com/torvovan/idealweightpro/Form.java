/*
 * Helpers shared by the idealweightpro tests. start runs MainActivity through create, start and
 * resume. fill sets the two spinners by adapter index and the two text fields, then presses OK.
 * result calls fill and builds ResultActivity from the intent that press started. text reads any
 * TextView by id.
 */
package com.torvovan.idealweightpro;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app as its launcher does and fills the main form as a user would. */
class Form {

    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void fill(Activity activity, int sex, int frame, String size, String weight) {
        ((Spinner) activity.findViewById(R.id.spinner_sex)).setSelection(sex);
        ((Spinner) activity.findViewById(R.id.spinner_ossature)).setSelection(frame);
        ((EditText) activity.findViewById(R.id.editText_size)).setText(size);
        ((EditText) activity.findViewById(R.id.editText_weight)).setText(weight);
        // fill does not idle the looper; any toast or started intent stays for the caller to
        // inspect.
        activity.findViewById(R.id.button_ok).performClick();
    }

    /** Fills the form, presses OK and opens the result screen that the app starts. */
    static ResultActivity result(Activity activity, int sex, int frame, String size, String weight) {
        fill(activity, sex, frame, size, weight);
        // This is null when OK started nothing, as with rejected input or the two-pane layout, so
        // result is only meant for input accepted on a single-pane screen.
        Intent started = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(ResultActivity.class, started).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
