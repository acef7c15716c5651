package com.norverex.assistant.mp.util.view

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * Counts down on the main thread: onTick right away with the full time, then every
 * countDownInterval ms with the time left (60000, 59000, ... 1000 for one minute by the second),
 * and onFinish at the end. Unlike android.os.CountDownTimer, the times passed are whole steps,
 * so "time / 1000" never shows a second twice or skips one, and start() may be called again on
 * the same object to begin a fresh countdown (a "resend" button does so).
 */
abstract class CountDownTimer(
    private val millisInFuture: Long,
    private val countDownInterval: Long
) {
    private val handler = Handler(Looper.getMainLooper())
    private var stopTime = 0L
    private var millisLeftAtNextTick = 0L
    private var running = false
    private var generation = 0

    private val tick = object : Runnable {
        override fun run() {
            if (!running) return
            if (millisLeftAtNextTick <= 0) {
                running = false
                onFinish()
                return
            }
            val started = generation
            onTick(millisLeftAtNextTick)
            // onTick may have cancelled or restarted the countdown.
            if (!running || started != generation) return
            // Steps whose time has already passed (the main thread was busy) are skipped.
            val now = SystemClock.uptimeMillis()
            do {
                millisLeftAtNextTick = maxOf(0L, millisLeftAtNextTick - countDownInterval)
            } while (millisLeftAtNextTick > 0 && stopTime - millisLeftAtNextTick < now)
            handler.postAtTime(this, stopTime - millisLeftAtNextTick)
        }
    }

    abstract fun onTick(millisUntilFinished: Long)

    abstract fun onFinish()

    /** Starts the countdown, or restarts it from the full time if it is running. */
    @Synchronized
    fun start(): CountDownTimer {
        handler.removeCallbacks(tick)
        generation++
        stopTime = SystemClock.uptimeMillis() + millisInFuture
        millisLeftAtNextTick = millisInFuture
        running = true
        handler.post(tick)
        return this
    }

    /** Stops the countdown; neither onTick nor onFinish is called afterwards. */
    @Synchronized
    fun cancel() {
        running = false
        handler.removeCallbacks(tick)
    }
}
