/*
 * Reads the int "attemptNumber" from job extras; an absent key yields 0.
 */
package app.jobs;

import android.os.PersistableBundle;

public final class JobAttemptReader {

    public static int readAttemptNumber(PersistableBundle extras) {
        return extras.getInt("attemptNumber");
    }
}
