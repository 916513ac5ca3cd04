/*
 * Watches three-axis sensor readings for a strong shake and then launches one background task.
 * Each event is scaled to g units. When the total exceeds 2.3 g, the target's session is active,
 * the feature setting is enabled and ShakeRegistry.launched is still false, the flag is set and an
 * e_2 task is queued on the shared executor.
 */
package app.shake

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import androidx.core.widget.e_2
import app.context.AppContext
import app.runtime.Preferences
import app.runtime.TaskRunner
import app.session.SessionState
import kotlin.math.sqrt

class ShakeDetector : SensorEventListener {
    var target: ShakeTarget? = null

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }

    override fun onSensorChanged(event: SensorEvent) {
        val target = this.target ?: return
        val values = event.values
        val x = values[0]
        val y = values[1]
        val z = values[2]
        // acceleration in units of standard gravity
        val fx = (x / 9.80665f).toDouble()
        val fy = (y / 9.80665f).toDouble()
        val fz = (z / 9.80665f).toDouble()
        // At rest, about 9.81 on one axis gives 1.0 g and nothing happens. Readings of x=20, y=10,
        // z=9.81 give about 2.49 g and pass the check.
        if (sqrt(fx * fx + fy * fy + fz * fz) > 2.3) {
            val appTarget = target as AppContext
            val session = appTarget.session as SessionState?
            val appId = appTarget.appId as String
            val active = session != null && session.active
            Preferences.initialize()
            val enabled = Preferences.featureSetting.isEnabled()
            if (active && enabled && !ShakeRegistry.launched) {
                ShakeRegistry.launched = true
                TaskRunner.getExecutor().execute(e_2(1, appId))
            }
        }
    }

    interface ShakeTarget {
    }
}
