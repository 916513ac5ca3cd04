// Compile stub of a User Messaging Platform (consent SDK) type (user-messaging-platform, Google Maven only, not on a reachable registry); holds only the members the game's merged classes use.
package com.google.android.gms.internal.consent_sdk;

public interface zzaz {
    zzbe zza();
}
