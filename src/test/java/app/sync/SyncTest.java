/*
 * Runs under Robolectric so Android's LocaleList works on the JVM, and checks LocaleWrapper, which
 * exposes the first locale of its list and compares by list, and TaskGate, whose task runs when
 * the gate is closed.
 */
package app.sync;

import android.os.LocaleList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    @Test
    public void localeWrapperStandsForItsList() {
        LocaleWrapper wrapper = new LocaleWrapper(LocaleList.forLanguageTags("fr-FR,en"));
        assertEquals(Locale.FRANCE, wrapper.get());
        assertEquals(new LocaleWrapper(LocaleList.forLanguageTags("fr-FR,en")), wrapper);
        assertEquals("[fr_FR,en]", wrapper.toString());
    }

    @Test
    public void taskGateRunsItsTaskOnceOnClose() {
        int[] runs = new int[1];
        TaskGate gate = new TaskGate();
        gate.setTask(() -> runs[0]++);
        assertEquals(0, runs[0]);
        gate.close();
        gate.close();
        assertEquals(1, runs[0]);

        // On a gate that is already closed, setTask runs the new task at once, which takes runs to
        // 2; setting null afterwards adds no run.
        TaskGate closed = new TaskGate();
        closed.close();
        closed.setTask(() -> runs[0]++);
        closed.setTask(null);
        assertEquals(2, runs[0]);
    }
}
