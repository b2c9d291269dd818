/*
 * Static helpers for the BMI screens: range checks for height and weight input, the saved unit
 * preference, and the figure drawable chosen and tinted by BMI band.
 */
package com.torvovan.idealweightpro;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.support.v4.graphics.drawable.DrawableCompat;

public class Utils{

    /**
     * Accepts 1 to 2.3 inclusive, so 2.3 passes and 2.31 fails; a null argument throws when
     * unboxed.
     */
    public static boolean checkHeight(Double in){
        if(in < 1 || in > 2.3){
            return false;
        }
        return true;
    }

    /**
     * Accepts from 1 up to but not including 160, so 159.9 passes and 160 fails.
     */
    public static boolean checkWeight(Double in){
        if(in < 1 || in >= 160){
            return false;
        }
        return true;
    }

    public static String getUnit(Context context){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Falls back to the pref_unit_default string when no unit has been saved.
        return prefs.getString(context.getString(R.string.pref_unit_key), context.getString(R.string.pref_unit_default));
    }

    public static String getDiagnostic(int age, Double imc){
        return "";
    }

    /**
     * Six bands: below 16.5, 16.5 to 18.5, up to 25, up to 30, up to 35, and above. The first two
     * are tinted min, the middle two primary, and the last two max. For example, 18.5 gets poids_2
     * while 18.6 gets poids_3, and NaN fails every test and ends in the last branch.
     */
    public static Drawable getPoidsDrawable(Context context, float imc){
        Drawable dr;
        if(imc < 16.5) {
            dr = context.getResources().getDrawable(R.drawable.poids_1);
            DrawableCompat.setTint(dr, context.getResources().getColor(R.color.min));
        } else if (imc >= 16.5 && imc <= 18.5) {
            dr = context.getResources().getDrawable(R.drawable.poids_2);
            DrawableCompat.setTint(dr, context.getResources().getColor(R.color.min));
        } else if (imc > 18.5 && imc <= 25) {
            dr = context.getResources().getDrawable(R.drawable.poids_3);
            DrawableCompat.setTint(dr, context.getResources().getColor(R.color.primary));
        } else if (imc > 25 && imc <= 30) {
            dr = context.getResources().getDrawable(R.drawable.poids_4);
            DrawableCompat.setTint(dr, context.getResources().getColor(R.color.primary));
        } else if (imc > 30 && imc <= 35) {
            dr = context.getResources().getDrawable(R.drawable.poids_5);
            DrawableCompat.setTint(dr, context.getResources().getColor(R.color.max));
        } else {
            dr = context.getResources().getDrawable(R.drawable.poids_6);
            DrawableCompat.setTint(dr, context.getResources().getColor(R.color.max));
        }
        return dr;
    }
}
