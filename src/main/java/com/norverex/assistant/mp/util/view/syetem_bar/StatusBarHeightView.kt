package com.norverex.assistant.mp.util.view.syetem_bar

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * Blank view exactly as high as the status bar, placed above a screen's own title bar so the
 * title is not covered when the content draws under a transparent status bar.
 */
class StatusBarHeightView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            StatusBarUtil.getStatusBarHeight(context)
        )
    }
}
