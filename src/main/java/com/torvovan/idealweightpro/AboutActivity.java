/*
 * Inflates the about layout as its whole screen; it reads no intent extras and does nothing beyond
 * display.
 */
package com.torvovan.idealweightpro;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

/**
 * Shows the app's name and what it computes.
 */
public class AboutActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
    }
}
