// Compile stub of a User Messaging Platform (consent SDK) internal type (user-messaging-platform, Google Maven only, not on a reachable registry), under the obfuscated name the game uses; holds only the members the game's merged classes use.
package com.google.android.gms.internal.consent_sdk;

public class g_2 {
    public static zzax a;
}
