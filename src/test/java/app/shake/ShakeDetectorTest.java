/*
 * Under Robolectric, builds accelerometer events and feeds them to a ShakeDetector aimed at an
 * AppContext with an active session, an app id and a feature setting that is always enabled.
 * TaskRunner.executor is replaced by a list's add, so a started task is recorded instead of run.
 * The test checks that a calm reading starts nothing and a strong shake starts exactly one task.
 */
package app.shake;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.List;

import app.context.AppContext;
import app.runtime.Preferences;
import app.runtime.TaskRunner;
import app.session.SessionState;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ShakeDetectorTest {

    static SensorEvent event(float x, float y, float z) {
        // ShadowSensor gives an accelerometer Sensor without a device, and the builder attaches
        // the three axis values to the event.
        return SensorEventBuilder.newBuilder(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER), new float[] {x, y, z}).build();
    }

    @Test
    public void aShakePastTheThresholdStartsTheTaskOnce() {
        AppContext app = new AppContext();
        SessionState session = new SessionState();
        session.active = true;
        app.session = session;
        app.appId = "app-1";
        Preferences.featureSetting = new Preferences.FeatureSetting() {
            @Override
            public boolean isEnabled() {
                return true;
            }
        };
        List<Runnable> started = new ArrayList<>();
        TaskRunner.executor = started::add;
        // launched is static, so it is reset here in case another run left it set.
        ShakeRegistry.launched = false;
        ShakeDetector detector = new ShakeDetector();
        detector.setTarget(app);

        // y carries the 9.81 of gravity. With no x movement, this reading must start nothing.
        detector.onSensorChanged(event(0, 9.81f, 15f));
        assertTrue(started.isEmpty());
        detector.onSensorChanged(event(20f, 9.81f, 15f));
        // The same strong reading arrives twice, yet only one task may be started.
        detector.onSensorChanged(event(20f, 9.81f, 15f));
        assertEquals(1, started.size());
    }
}
