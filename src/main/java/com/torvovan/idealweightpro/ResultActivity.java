/*
 * Shows the result of a BMI calculation passed in the launching intent's extras, with MobileCore
 * ads around the screen. onCreate sets up the ads and parses the "BMI" extra. It then picks a
 * tinted figure through Utils.getPoidsDrawable, fills in the ideal-weight text and shows one of
 * three status panels with the "DIAGNOSTIC" text. The toolbar home button and the finish button
 * both go through onBackPressed, which shows an interstitial and closes the screen only from that
 * ad's confirmation callback.
 */
package com.torvovan.idealweightpro;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ironsource.mobilcore.AdUnitEventListener;
import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.MobileCore;
import com.software.shell.fab.ActionButton;

public class ResultActivity extends ActionBarActivity {
    private ImageView poids_img;
    private TextView status_imc1;
    private TextView status_imc2;
    private TextView status_imc3;
    private RelativeLayout status_layout1;
    private RelativeLayout status_layout2;
    private RelativeLayout status_layout3;
    private TextView bmi_result;
    private ActionButton button_finish;
    private TextView textview_ideal;
    /**
     * Parsed from the "BMI" extra in onCreate and stays 0 until then.
     */
    private float bmi = 0f;
    @Override
    public boolean onOptionsItemSelected ( MenuItem item ) {
        // Every item returns true, so ids other than home also count as handled. Home goes through
        // onBackPressed, so the up arrow also passes through the interstitial before closing.
        switch ( item.getItemId() ) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before init so it is already in place when init reports events. Only the
        // interstitial's init-success event loads that unit, with the BUTTON_CLICK trigger that
        // onBackPressed later shows it with.
        MobileCore.setAdUnitEventListener(new AdUnitEventListener() {
            @Override
            public void onAdUnitEvent(MobileCore.AD_UNITS adUnits, EVENT_TYPE event_type, MobileCore.AD_UNIT_TRIGGER... ad_unit_triggers) {
                if (adUnits == MobileCore.AD_UNITS.INTERSTITIAL && event_type == AdUnitEventListener.EVENT_TYPE.AD_UNIT_INIT_SUCCEEDED) {
                    // Ad unit was init successfully
                    // You can now load it
                    MobileCore.loadAdUnit(MobileCore.AD_UNITS.INTERSTITIAL , MobileCore.AD_UNIT_TRIGGER.BUTTON_CLICK);
                }
            }
        });
        MobileCore.init( this, "YOUR_MOBILECORE_DEV_HASH", MobileCore.LOG_TYPE.PRODUCTION, MobileCore.AD_UNITS.INTERSTITIAL,
                MobileCore.AD_UNITS.STICKEEZ );

        MobileCore.loadAdUnit(MobileCore.AD_UNITS.STICKEEZ, MobileCore.AD_UNIT_TRIGGER.DEFAULT);
        // The stickee is shown only if it reports ready right after loading; otherwise this pass
        // shows nothing.
        if (MobileCore.isReady(MobileCore.AD_UNITS.STICKEEZ, MobileCore.AD_UNIT_TRIGGER.DEFAULT)) {
            MobileCore.showStickee(this, MobileCore.AD_UNIT_TRIGGER.DEFAULT);
        }
        setContentView(R.layout.result);
        setTitle(getResources().getString(R.string.app_name));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        Bundle bundle = getIntent().getExtras();

        // The extra arrives as a string, so a missing or non-numeric value makes this parse throw
        // and the screen fails to open.
        bmi = Float.valueOf(bundle.getString("BMI"));

        poids_img = (ImageView) findViewById(R.id.poids_img);

        Drawable poids = Utils.getPoidsDrawable(this, bmi);
        poids_img.setImageDrawable(poids);

        bmi_result = (TextView) findViewById(R.id.bmi_result);

        button_finish = (ActionButton) findViewById(R.id.button_finish);
        button_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        status_layout1 = (RelativeLayout) findViewById(R.id.status_imc_layout1);
        status_layout2 = (RelativeLayout) findViewById(R.id.status_imc_layout2);
        status_layout3 = (RelativeLayout) findViewById(R.id.status_imc_layout3);
        status_imc1 = (TextView) findViewById(R.id.status_imc1) ;
        status_imc2 = (TextView) findViewById(R.id.status_imc2) ;
        status_imc3 = (TextView) findViewById(R.id.status_imc3) ;

        textview_ideal = (TextView) findViewById(R.id.result_poids);
        textview_ideal.setText(bundle.getString("IDEALWEIGHT"));

        bmi_result.setText(getString(R.string.q_3) + " = "+ String.valueOf(bmi));
        // Three bands choose the status panel and the BMI text colour: up to 18.5 uses min, above
        // 18.5 up to 30 uses primary, and above 30 uses max. For example, 27 lands in the middle
        // panel in the primary colour. NaN matches no test, so every panel keeps its layout
        // visibility.
        if (bmi <= 18.5) {
            status_layout1.setVisibility(View.VISIBLE);
            bmi_result.setTextColor(getResources().getColor(R.color.min));
            status_imc1.setText(bundle.getString("DIAGNOSTIC"));
        } else if (bmi > 18.5 && bmi <= 30) {
            status_layout2.setVisibility(View.VISIBLE);
            bmi_result.setTextColor(getResources().getColor(R.color.primary));
            status_imc2.setText(bundle.getString("DIAGNOSTIC"));
        } else if (bmi > 30) {
            status_layout3.setVisibility(View.VISIBLE);
            bmi_result.setTextColor(getResources().getColor(R.color.max));
            status_imc3.setText(bundle.getString("DIAGNOSTIC"));
        }
    }

    @Override
    protected void onPause() {
        // Hides the stickee shown in onCreate before the activity's own pause handling runs.
        MobileCore.hideStickee();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour without calling super. The activity finishes only
        // inside onConfirmation, so closing depends on the interstitial call reporting back.
        MobileCore.showInterstitial(this, MobileCore.AD_UNIT_TRIGGER.BUTTON_CLICK, new CallbackResponse(){

            @Override
            public void onConfirmation(MobileCore.AD_UNIT_TRIGGER adUnitTrigger, TYPE type) {
                finish();
            }
        });
    }
}
