/*
 * Turns proximity sensor readings into a near or far flag and hands it to a callback.
 */
package com.norrorex.ophiuchus.videocall.ui

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.util.Log

internal class ProximitySensorDetector(
    private val maximumRange: Float?,
    private val onProximityChange: (isNear: Boolean) -> Unit,
) : SensorEventListener {

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}

    /**
     * Near means the first reading is strictly below the given maximum range, or below 5 when none
     * is given; e.g. with range 5, a reading of 0 is near and a reading of 5 is far.
     */
    override fun onSensorChanged(event: SensorEvent) {
        Log.d(LOG_TAG, "isNear: " + (event.values[0] < (maximumRange ?: DEFAULT_MAX_RANGE)))
        onProximityChange(event.values[0] < (maximumRange ?: DEFAULT_MAX_RANGE))
    }
}

private const val DEFAULT_MAX_RANGE = 5F
private const val LOG_TAG = "ProximitySensorDetector"
