/*
 * Detects shakes from the accelerometer. Constructing the helper registers it as a listener right
 * away through init, and stop() unregisters it. Each processed sample compares the new x/y/z
 * values with the previous ones to get a scaled speed. Samples at or above SPEED_SHRESHOLD add to
 * shakeCount, and the listener fires once the count passes 8. Slow samples never reset the count,
 * so the qualifying samples do not have to be consecutive.
 */
package com.lorvodex.utils.core

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

class SensorManagerHelper(val context: Context) : SensorEventListener {
    private var sensorManager: SensorManager? = null
    private var sensor: Sensor? = null
    private var onShakeListener: OnShakeListener? = null
    /**
     * Compared against the scaled speed computed in onSensorChanged.
     */
    private val SPEED_SHRESHOLD = 5000
    /**
     * Minimum number of milliseconds between processed samples.
     */
    private val UPTATE_INTERVAL_TIME = 30
    private var lastUpdateTime: Long = 0
    /**
     * Previous readings start at zero, so the first processed sample measures its change from the
     * origin.
     */
    private var lastX: Float = 0.toFloat()
    private var lastY: Float = 0.toFloat()
    private var lastZ: Float = 0.toFloat()
    private var shakeCount = 0

    interface OnShakeListener {
        fun onShake()
    }

    fun start() {
        sensorManager = context
                .getSystemService(Context.SENSOR_SERVICE) as SensorManager

        // Without an accelerometer, getDefaultSensor returns null and no events ever arrive.
        sensor = sensorManager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        sensorManager!!.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME)
    }

    fun stop() {
        if (sensorManager != null) {
            sensorManager!!.unregisterListener(this)
        }
    }

    fun setOnShakeListener(listener: OnShakeListener) {
        onShakeListener = listener
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this init sits
     * below the fields it depends on.
     */
    init {
        start()
    }

    override fun onSensorChanged(event: SensorEvent) {
        val currentTime = System.currentTimeMillis()
        val timeInterval = currentTime - lastUpdateTime
        // Samples that arrive sooner are dropped without updating the stored x/y/z values.
        if (timeInterval >= UPTATE_INTERVAL_TIME) {
            lastUpdateTime = currentTime
            val x = event.values[0]
            val y = event.values[1]
            val z = event.values[2]
            val deltaX = x - lastX
            val deltaY = y - lastY
            val deltaZ = z - lastZ
            lastX = x
            lastY = y
            lastZ = z
            // Example: a change vector of length 20 over 40 ms gives 20 / 40 * 10000 = 5000, which
            // reaches the threshold.
            val speed = Math.sqrt((deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ).toDouble()) / timeInterval * 10000
            if (speed >= SPEED_SHRESHOLD) {
                shakeCount++
                if (shakeCount > 8) {
                    if (onShakeListener != null) {
                        onShakeListener!!.onShake()
                    }
                    shakeCount = 0
                }
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }
}
