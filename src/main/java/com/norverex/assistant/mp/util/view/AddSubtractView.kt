/*
 * A plus or minus image button that calls onLongTouchListener.onTake once on press and then
 * repeatedly while the press is held. ButtonListener receives the touches and starts a Timer,
 * whose MyTask posts message 1 to mHandler, and mHandler then calls onTake on the thread its
 * looper belongs to. Releasing or cancelling the touch stops the Timer.
 */
package com.norverex.assistant.mp.util.view

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.norverex.assistant.mp.R
import java.util.Timer
import java.util.TimerTask

/**
 *@description: 加减按钮控件，按下后持续按住会循环触发
 */
class AddSubtractView : AppCompatImageView {

    /**
     * Receives every step; while it is null, presses do nothing.
     */
    var onLongTouchListener: OnLongTouchListener? = null

    interface OnLongTouchListener {
        fun onTake()
    }

    /**
     * No icon is set here, so call setImgStyle to choose one.
     */
    constructor(context: Context) : super(context) {
        val listener = ButtonListener()
        setOnTouchListener(listener)
        setOnClickListener(listener)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val listener = ButtonListener()
        setOnTouchListener(listener)
        setOnClickListener(listener)
        initAttrs(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val listener = ButtonListener()
        setOnTouchListener(listener)
        setOnClickListener(listener)
        initAttrs(attrs)
    }

    fun initAttrs(attrs: AttributeSet?) {
        val attributes =
            context.obtainStyledAttributes(
                attrs,
                R.styleable.AddSubtractView
            )
        // Reads the first styleable entry; if it is missing, the plus icon is used.
        val isAdd = attributes.getBoolean(0, true)
        attributes.recycle()
        setImgStyle(isAdd)
    }

    // 设置类型
    fun setImgStyle(isAdd: Boolean) {
        if (isAdd) {
            setImageResource(R.drawable.ic_icon_plus)
        } else {
            setImageResource(R.drawable.ic_icon_minus_sign)
        }
    }


    /**
     * Created during construction, so it binds to that thread's looper and onTake runs there, not
     * on the Timer thread.
     */
    val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == 1) {
                onLongTouchListener?.onTake()
            }
            super.handleMessage(msg)
        }
    }

    inner class MyTask : TimerTask() {
        override fun run() {
            val message = Message()
            message.what = 1
            mHandler.sendMessage(message)
        }

    }


    inner class ButtonListener : OnClickListener, OnTouchListener {
        /**
         * True while no press is in progress; it guards the immediate onTake on ACTION_DOWN.
         */
        var down: Boolean = true
        var timer: Timer? = null
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    if (down) {
                        onLongTouchListener?.onTake()
                    }
                    down = false

                    timer = Timer(true)
                    // The first repeat comes after 1000 ms, then one every 200 ms, so holding for
                    // 1.5 s calls onTake at 0, 1000, 1200 and 1400 ms, four times in all.
                    timer?.schedule(MyTask(), 1000, 200)
                    println("开始循环")
                }
                MotionEvent.ACTION_UP -> {
                    down = true
                    println("++++++key_UP")
                    timer!!.cancel()
                    timer!!.purge()
                    timer = null
                    println("结束循环")
                }
                MotionEvent.ACTION_CANCEL -> {
                    down = true
                    println("++++++key_CANCEL")
                    timer!!.cancel()
                    timer!!.purge()
                    timer = null
                    println("结束循环")
                }
            }
            // Consuming every event keeps the view's own click handling from running, so onClick
            // is reached only through performClick.
            return true
        }

        override fun onClick(v: View) {
            onLongTouchListener?.onTake()
            println("cansal button ---> click")
        }
    }
}
