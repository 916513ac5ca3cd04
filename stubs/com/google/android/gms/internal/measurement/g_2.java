// Compile stub of a Google measurement internal type (play-services-measurement, Google Maven only, not on a reachable registry), under the obfuscated name the game uses; holds only the members the game's merged classes use.
package com.google.android.gms.internal.measurement;

public interface g_2 {
    zzg b(zzap value);
}
