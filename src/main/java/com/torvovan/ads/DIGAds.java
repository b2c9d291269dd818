/*
 * Promotes another app by opening AdsActivity with that app's package name and an image URL, but
 * only when that package is not installed here. Each show method first tests getAppInstalled
 * against null, and showExistAds also finishes the host activity after the launch.
 */
package com.torvovan.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

public class DIGAds {

    private Activity activity;
    private String ID="DIG";
    private Context context;


    public DIGAds (Activity a)
    {
        this.activity=a;
        context= activity.getApplicationContext();

    }

    public void init(){

    }

    public void showIntersitial(String step,String image,String app){

        if(getAppInstalled(app)==null) {

            Intent intent = new Intent(context, AdsActivity.class);
            // The intent is started from the application context rather than an activity, so
            // Android requires a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("image_url", image);
            intent.putExtra("app", app);
            context.startActivity(intent);
        }
    }

    public void showExistAds(String step,String image,String app){

        if(getAppInstalled(app)==null)
        {
            showIntersitial(step, image, app);
            activity.finish();
        }
    }

    public void showSplashads(String step,String image,String app){

        if(getAppInstalled(app)==null)
            showIntersitial(step, image, app);

    }


    /**
     * Returns true when the package manager finds the package, and null rather than false when the
     * lookup throws, so callers test for null.
     */
    public Boolean getAppInstalled(String appName){
        PackageInfo pInfo = null;
        Boolean retour=null;
        try
        {
            pInfo = activity.getPackageManager().getPackageInfo(appName, 0);
            retour=pInfo!=null;
        }
        catch(Exception e){retour= null;}

        return  retour;
    }


}
