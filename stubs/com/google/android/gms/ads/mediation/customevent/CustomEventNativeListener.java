// Compile stub of a Google Mobile Ads SDK type (play-services-ads, Google Maven only, not on a reachable registry); holds only the members the game's merged classes use.
package com.google.android.gms.ads.mediation.customevent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

public interface CustomEventNativeListener {
    void onAdClicked();

    void onAdClosed();

    void onAdFailedToLoad(int errorCode);

    void onAdFailedToLoad(AdError error);

    void onAdImpression();

    void onAdLeftApplication();

    void onAdLoaded(UnifiedNativeAdMapper mapper);

    void onAdOpened();
}
