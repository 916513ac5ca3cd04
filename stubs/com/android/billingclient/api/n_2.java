// Compile stub of a Google Play Billing Library type (Google Maven only, not on a reachable registry), under the obfuscated name the game uses; holds only the members the game's merged classes use.
package com.android.billingclient.api;

import java.util.List;

public interface n_2 {
    void onPurchasesUpdated(g_2 billingResult, List<Purchase> purchases);
}
