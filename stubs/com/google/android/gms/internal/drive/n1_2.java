// Compile stub of a Google Drive API internal type (play-services-drive, Google Maven only, not on a reachable registry), under the obfuscated name the game uses; holds only the members the game's merged classes use.
package com.google.android.gms.internal.drive;

public interface n1_2 {
    void a(Object listener);
}
