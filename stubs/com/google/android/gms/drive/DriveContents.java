// Compile stub of a Google Drive API type (play-services-drive, Google Maven only, not on a reachable registry); holds only the members the game's merged classes use.
package com.google.android.gms.drive;

public interface DriveContents {
}
