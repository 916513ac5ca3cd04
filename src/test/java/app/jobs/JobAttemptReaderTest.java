/*
 * Runs under Robolectric so a real PersistableBundle is available. Checks that readAttemptNumber
 * returns the "attemptNumber" extra when set, here 3, and 0 for an empty bundle.
 */
package app.jobs;

import android.os.PersistableBundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class JobAttemptReaderTest {

    @Test
    public void readsTheAttemptNumberExtraOrZero() {
        PersistableBundle extras = new PersistableBundle();
        extras.putInt("attemptNumber", 3);
        assertEquals(3, JobAttemptReader.readAttemptNumber(extras));
        assertEquals(0, JobAttemptReader.readAttemptNumber(new PersistableBundle()));
    }
}
