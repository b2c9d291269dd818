/*
 * Main screen that hosts the input form and shows its results through the form's Callback. When
 * the layout has a result container, the results go into a ResultFragment beside the form;
 * otherwise they open in a separate ResultActivity. It also drives MobileCore ads: a sticky unit
 * shown on create and hidden on pause, and an exit interstitial shown on back. A rating prompt
 * keeps its state in shared preferences.
 */
package com.torvovan.idealweightpro;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.MobileCore;

import java.util.Date;
import java.util.Locale;

public class MainActivity extends ActionBarActivity implements MainFragment.Callback {


    /**
     * Stored rating state: "non" before the first launch, then the first launch's day key, then
     * "ok" once either dialog button is pressed.
     */
    private String rate;
    private String today;
    private SharedPreferences prefs;



    private Boolean amz=false;

    public static int GENERAL_TRACKER = 0;


    /**
     * True when the layout holds result_container; onClick uses it to choose between a fragment
     * and a new activity.
     */
    private Boolean mTwoPane;

    private static final String PROPERTY_ID = "YOUR_ANALYTICS_PROPERTY_ID";


    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }


    /**
     * Settings and about open their activities and report the item as handled; any other item goes
     * to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {


        boolean hActivity=true;

        switch (item.getItemId()){

            case R.id.action_settings: {
                Intent settingsActivity = new Intent(this,SettingsActivity.class);
                startActivity(settingsActivity);
                break;
            }
            case R.id.action_about: {
                Intent aboutActivity = new Intent(this,AboutActivity.class);
                startActivity(aboutActivity);
                break;
            }


            default:
                hActivity=super.onOptionsItemSelected(item);
        }

        return hActivity;
    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.drawable.logo_ideal_weight);

        /** * Initializing MobileCore SDK **/
        MobileCore.init(this, "YOUR_MOBILECORE_DEV_HASH",
                MobileCore.LOG_TYPE.PRODUCTION,
                MobileCore.AD_UNITS.INTERSTITIAL,
                MobileCore.AD_UNITS.STICKEEZ);

        /** * AD_UNIT integrations -->Define(Register) your desired Ad Units <-- **/
        MobileCore.loadAdUnit(MobileCore.AD_UNITS.STICKEEZ,
                MobileCore.AD_UNIT_TRIGGER.DEFAULT);

        // The sticky unit is shown only if it has already loaded at this point; otherwise nothing
        // is shown for this create.
        if (MobileCore.isReady(MobileCore.AD_UNITS.STICKEEZ,
                MobileCore.AD_UNIT_TRIGGER.DEFAULT)) {
            MobileCore.showStickee(this,
                    MobileCore.AD_UNIT_TRIGGER.DEFAULT);
        }


        // Loaded here so that it may be ready by the time onBackPressed checks it.
        MobileCore.loadAdUnit(MobileCore.AD_UNITS.INTERSTITIAL,
                MobileCore.AD_UNIT_TRIGGER.APP_EXIT);



        // Must come before the findViewById below, which probes the inflated layout.
        setContentView(R.layout.main);

        // amz is enabled for these languages
        String language = Locale.getDefault().getISO3Language();
        if(language.contains("eng") || language.contains("fra") || language.contains("jap")
                || language.contains("spa") || language.contains("ita")
                || language.contains("ger") || language.contains("deu")) amz=true;


        if (findViewById(R.id.result_container) != null) {
            mTwoPane = true;
            // Only a fresh start installs the placeholder result fragment; after recreation the
            // fragment manager restores the one already in the container.
            if (savedInstanceState == null) {
                ResultFragment resultFragment = new ResultFragment();
                Bundle args =new Bundle();
                args.putString("BMI", "0");
                args.putString("IDEALWEIGHT", "--");
                args.putString("DIAGNOSTIC", "--");
                resultFragment.setArguments(args);
                getSupportFragmentManager().beginTransaction().replace(R.id.result_container, resultFragment).commit();
            }
        } else {
            mTwoPane = false;
        }


        prefs= getSharedPreferences("com.torvovan.idealweightpro",MODE_PRIVATE);

        rate=prefs.getString("com.torvovan.idealweightpro.rate","non");

        Date d=new Date();

        // First launch: remember the day, the rating prompt shows on a later day
        if(rate.equals("non")){


            // The key joins day of month (1-31), zero-based month and years since 1900, with no
            // separator.
            rate=String.valueOf(d.getDate())+String.valueOf(d.getMonth())+String.valueOf(d.getYear());
            prefs.edit().putString("com.torvovan.idealweightpro.rate",rate).commit();

        }

        today=String.valueOf(d.getDate())+String.valueOf(d.getMonth())+String.valueOf(d.getYear());

        // Shows on any launch whose day key differs from the stored one, until a button is
        // pressed; dismissing the dialog any other way leaves the key, so the prompt comes back on
        // a later launch.
        if(!rate.equals(today) && !rate.equals("ok"))
        {

            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle(getString(R.string.rate_App));
            alertDialog.setMessage(getString(R.string.rate_String));
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(android.R.string.yes), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    // Marked done before leaving for the store, so the prompt never returns.
                    prefs.edit().putString("com.torvovan.idealweightpro.rate", "ok").commit();

                    // Falls back to the web store page when no installed app handles the market
                    // scheme.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.torvovan.idealweightpro")));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.torvovan.idealweightpro")));
                    }
                }
            });
                alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(android.R.string.no),new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                // Declining also stops the prompt for good.
                                prefs.edit().putString("com.torvovan.idealweightpro.rate", "ok").commit();
                            }
                        });

                alertDialog.setIcon(R.mipmap.ic_launcher);
                alertDialog.show();


        }


    }


    public void onResume(){

        super.onResume();

    }


    public void onBackPressed() {

                        // If the exit interstitial has loaded, the activity finishes only in the
                        // ad's confirmation callback; otherwise it finishes at once. Neither path
                        // calls the superclass.
                        if (MobileCore.isReady(MobileCore.AD_UNITS.INTERSTITIAL, MobileCore.AD_UNIT_TRIGGER.APP_EXIT)){

                            MobileCore.showInterstitial(this, MobileCore.AD_UNIT_TRIGGER.APP_EXIT,new CallbackResponse(){

                                @Override
                                public void onConfirmation(MobileCore.AD_UNIT_TRIGGER adUnitTrigger, CallbackResponse.TYPE adType) {
                                    finish();
                                }


                            });

                        } else {
                            finish();
                        }
    }




    /**
     * Hides the sticky ad each time the activity leaves the foreground; onCreate is the only place
     * that shows it, so resuming does not bring it back.
     */
    protected void onPause() {
        // Close the sticky ad unit

        MobileCore.hideStickee();

        super.onPause();
    }

    /**
     * Receives the result intent built by MainFragment. In two-pane mode its three string extras
     * are copied into a new ResultFragment that replaces the one in the side container; otherwise
     * the intent starts ResultActivity.
     */
    @Override
    public void onClick(Intent intent) {
        if (mTwoPane) {

            Bundle args =new Bundle();
            args.putString("IDEALWEIGHT", intent.getStringExtra("IDEALWEIGHT"));
            args.putString("BMI", intent.getStringExtra("BMI"));
            args.putString("DIAGNOSTIC", intent.getStringExtra("DIAGNOSTIC"));
            ResultFragment resultFragment = new ResultFragment();
            resultFragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.result_container, resultFragment).commit();

        } else {
            startActivity(intent);

            // Must follow startActivity so that the slide animations apply to that transition.
            overridePendingTransition(R.anim.slide_up_right, R.anim.slide_up_left);
        }
    }

    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER,
    }



}
