// Compile stub of a Google Play Billing Library internal type (billing, Google Maven only, not on a reachable registry); holds only the members the game's merged classes use.
package com.google.android.gms.internal.play_billing;

public class zzfm {
}
