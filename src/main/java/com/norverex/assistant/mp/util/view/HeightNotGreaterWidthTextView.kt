package com.norverex.assistant.mp.util.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 *  HeightNotGreaterWidthTextView
 *
 *  @Description 这个自定义控件的操作就是重新计算出来一个高度，取他们之间小的一个
 *
 */
class HeightNotGreaterWidthTextView : AppCompatTextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val H = View.MeasureSpec.getSize(heightMeasureSpec)
        val W = View.MeasureSpec.getSize(widthMeasureSpec)
        // The height becomes EXACTLY the smaller of the offered width and height; an unspecified
        // height is instead capped at the width. For example, 300 wide and 500 high measures 300 high.
        super.onMeasure(
            widthMeasureSpec,
            if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.UNSPECIFIED)
                View.MeasureSpec.makeMeasureSpec(W, View.MeasureSpec.AT_MOST)
            else
                View.MeasureSpec.makeMeasureSpec(if (H > W) W else H, View.MeasureSpec.EXACTLY)
        )
    }
}
