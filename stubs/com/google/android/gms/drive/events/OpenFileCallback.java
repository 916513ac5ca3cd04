// Compile stub of a Google Drive API type (play-services-drive, Google Maven only, not on a reachable registry); holds only the members the game's merged classes use.
package com.google.android.gms.drive.events;

import com.google.android.gms.drive.DriveContents;

public abstract class OpenFileCallback {
    public abstract void onContents(DriveContents contents);

    public abstract void onError(Exception error);

    public abstract void onProgress(long bytesDownloaded, long bytesExpected);
}
