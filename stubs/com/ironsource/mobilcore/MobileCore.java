/*
 * Stand-in for the MobileCore ad SDK, which can't be had here. It serves no ad and shows nothing:
 * init reports each unit it names as initialised, a unit loaded after init is ready until it is
 * shown, showInterstitial confirms at once, and the sticky ad only records whether it is up.
 */
package com.ironsource.mobilcore;

import android.app.Activity;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

public class MobileCore {

    public enum LOG_TYPE { PRODUCTION }

    public enum AD_UNITS { INTERSTITIAL, STICKEEZ }

    public enum AD_UNIT_TRIGGER { DEFAULT, APP_EXIT, BUTTON_CLICK }

    private static final Set<AD_UNITS> initialised = EnumSet.noneOf(AD_UNITS.class);
    private static final Set<String> ready = new HashSet<>();
    private static AdUnitEventListener listener;
    private static boolean stickeeShown;

    private static String key(AD_UNITS unit, AD_UNIT_TRIGGER trigger) {
        return unit + "/" + trigger;
    }

    public static void init(Activity activity, String devHash, LOG_TYPE logType, AD_UNITS... units) {
        for (AD_UNITS unit : units) {
            initialised.add(unit);
            if (listener != null) {
                listener.onAdUnitEvent(unit, AdUnitEventListener.EVENT_TYPE.AD_UNIT_INIT_SUCCEEDED);
            }
        }
    }

    public static void setAdUnitEventListener(AdUnitEventListener adUnitEventListener) {
        listener = adUnitEventListener;
    }

    public static void loadAdUnit(AD_UNITS unit, AD_UNIT_TRIGGER trigger) {
        if (initialised.contains(unit)) {
            ready.add(key(unit, trigger));
        }
    }

    public static boolean isReady(AD_UNITS unit, AD_UNIT_TRIGGER trigger) {
        return ready.contains(key(unit, trigger));
    }

    public static void showStickee(Activity activity, AD_UNIT_TRIGGER trigger) {
        if (ready.remove(key(AD_UNITS.STICKEEZ, trigger))) {
            stickeeShown = true;
        }
    }

    public static void hideStickee() {
        stickeeShown = false;
    }

    public static boolean isStickeeShown() {
        return stickeeShown;
    }

    public static void showInterstitial(Activity activity, AD_UNIT_TRIGGER trigger, CallbackResponse callback) {
        boolean shown = ready.remove(key(AD_UNITS.INTERSTITIAL, trigger));
        callback.onConfirmation(trigger, shown ? CallbackResponse.TYPE.INTERSTITIAL_CLOSED : CallbackResponse.TYPE.INTERSTITIAL_NOT_READY);
    }
}
