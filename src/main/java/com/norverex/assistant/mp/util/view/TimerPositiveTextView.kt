/*
 * Shows a count-up clock. starTimer posts a self-repeating runnable on mHandler that, once a
 * second while mStart is true, adds 1000 ms to time and renders it as HH:mm:ss. stopTimerAs clears
 * mStart and the pending post, which ends the loop, and can leave a final text in place.
 */
package com.norverex.assistant.mp.util.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class TimerPositiveTextView : AppCompatTextView {
    /**
     * Created with the view, so it posts to the looper of the thread that built the view.
     */
    private val mHandler = Handler()
    var time: Long = 0
    var mStart = false
    private var runnable = object : Runnable {
        override fun run() {
            if (mStart) {
                setTextTime()
                mHandler.postDelayed(this, 1000)
            }
        }
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, deStyleAttr: Int) : super(
        context,
        attrs,
        deStyleAttr
    )

    constructor(context: Context, time1: Long) : this(context) {
        time = time1
    }

    fun starTimer() {
        starTimer(null)
    }

    fun starTimer(time1: Long?) {
        if (time1 != null)
            time = time1
        mStart = true
        // Removing the pending post first means a repeated call cannot run two loops at once,
        // which would count two seconds per second.
        mHandler.removeCallbacks(runnable)
        mHandler.postDelayed(runnable, 1000)
    }

    fun stopTimer() {
        stopTimerAs(null)
    }

    fun stopTimerAs(time1: String?) {
        mStart = false
        mHandler.removeCallbacks(runnable)
        if (time1 != null)
            text = time1
    }

    // Advances the elapsed time by one second and shows it as HH:mm:ss
    @SuppressLint("SetTextI18n")
    private fun setTextTime() {
        var hour: Any
        var minutes: Any
        var second: Any
        // The increment comes before formatting, so starting from 0 the first tick shows 00:00:01.
        time += 1000
        second = (time / 1000).toLong()
        hour = second / 3600
        // Example: time 3,725,000 gives 3725 s, hour 1 and 3725 % 3600 = 125, then second 125 % 60
        // = 5 and minutes 125 / 60 = 2, shown as 01:02:05. Hours are not wrapped at 24.
        minutes = (second % 86400 % 3600).toLong()
        second = minutes % 60
        minutes /= 60

        if (hour != 0L) {
            hour = hour.toString()
            if (hour.length == 1) {
                hour = "0$hour"
            }
        } else {
            hour = "00"
        }

        if (minutes != 0L) {
            minutes = minutes.toString()
            if (minutes.length == 1) {
                minutes = "0$minutes"
            }
        } else {
            minutes = "00"
        }
        if (second != 0L) {
            second = second.toString()
            if (second.length == 1) {
                second = "0$second"
            }
        } else {
            second = "00"
        }
        this@TimerPositiveTextView.text = "$hour:$minutes:$second"
    }
}
