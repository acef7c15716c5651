package com.norverex.assistant.mp.util.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import com.norverex.assistant.mp.R

/**
 * Ring around a hold-to-confirm button: while the finger stays down the blue arc grows from the
 * top, clockwise, to the progress asked for (0..100). A press counts once it has lasted mTime.
 */
class CircleBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        /** How long (ms) the button must be held for the press to count. */
        const val mTime = 900L
    }

    private val strokeWidth = resources.displayMetrics.density * 4

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@CircleBarView.strokeWidth
        color = 0x33000000
    }

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@CircleBarView.strokeWidth
        strokeCap = Paint.Cap.ROUND
        color = ContextCompat.getColor(context, R.color.blue)
    }

    private val oval = RectF()

    /** Drawn progress, 0..100. */
    private var progress = 0f

    private var animator: ValueAnimator? = null

    /**
     * Animates the ring from where it is to progressNum within time ms. onEnd runs when the
     * animation stops, also when it was stopped early by cancelAnim, so callers check the elapsed
     * time themselves.
     */
    fun setProgressNum(progressNum: Float, time: Int, onEnd: () -> Unit) {
        animator?.cancel()
        animator = ValueAnimator.ofFloat(progress, progressNum).apply {
            duration = time.toLong()
            interpolator = LinearInterpolator()
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    onEnd()
                }
            })
            start()
        }
    }

    /** Stops a running animation and empties the ring. */
    fun cancelAnim() {
        animator?.cancel()
        animator = null
        requestView()
    }

    /** Empties the ring. */
    fun requestView() {
        progress = 0f
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val half = strokeWidth / 2
        val size = minOf(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom)
        val left = paddingLeft + (width - paddingLeft - paddingRight - size) / 2f
        val top = paddingTop + (height - paddingTop - paddingBottom - size) / 2f
        oval.set(left + half, top + half, left + size - half, top + size - half)
        canvas.drawArc(oval, 0f, 360f, false, backgroundPaint)
        if (progress > 0) {
            canvas.drawArc(oval, -90f, 360f * progress / 100f, false, progressPaint)
        }
    }
}
