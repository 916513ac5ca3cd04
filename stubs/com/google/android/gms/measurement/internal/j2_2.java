// Compile stub of a Google measurement internal type (play-services-measurement, Google Maven only, not on a reachable registry), under the obfuscated name the game uses; holds only the members the game's merged classes use.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

public interface j2_2 {
    void b(Bundle bundle, String message);
}
