// Compile stub of a Google Drive API internal type (play-services-drive, Google Maven only, not on a reachable registry), under the obfuscated name the game uses; holds only the members the game's merged classes use.
package com.google.android.gms.internal.drive;

import com.google.android.gms.drive.DriveResourceClient;

public class q1_2 {
    public Object a;
    public DriveResourceClient c;
}
