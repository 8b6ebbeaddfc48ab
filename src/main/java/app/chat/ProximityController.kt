/*
 * Turns proximity sensor readings into a near or far boolean for a callback.
 */
package app.chat

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener

class ProximityController(private val threshold: Float?, private val onProximityChange: (Boolean) -> Unit) : SensorEventListener {
    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}

    override fun onSensorChanged(event: SensorEvent) {
        // Near means the first value is below the threshold, or below 5 when none is set; a
        // reading of 3 with no threshold reports true.
        onProximityChange.invoke(event.values[0] < (threshold ?: 5f))
    }
}
