// Compile stub of a Google Mobile Ads SDK type (play-services-ads, Google Maven only, not on a reachable registry); holds only the members the game's merged classes use.
package com.google.android.gms.ads.mediation;

public interface InitializationCompleteCallback {
    void onInitializationSucceeded();

    void onInitializationFailed(String error);
}
