package com.norverex.assistant.mp.util.view

import android.content.Context
import android.util.AttributeSet

/**
 * Verification-code input: the digit boxes of PayPasswodInput, set up by the caller without a
 * decimal point (setPasswordStyle(context, color, 6, 0) gives six boxes).
 */
class CodeInput @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : PayPasswodInput(context, attrs, defStyleAttr)
