/*
 * Stand-in for the MobileCore ad SDK's callback, which can't be had here: see MobileCore.
 */
package com.ironsource.mobilcore;

public interface CallbackResponse {

    enum TYPE { INTERSTITIAL_CLOSED, INTERSTITIAL_NOT_READY }

    void onConfirmation(MobileCore.AD_UNIT_TRIGGER adUnitTrigger, TYPE type);
}
