/*
 * Click span that passes its stored url to a caller-supplied action when tapped.
 */
package com.norverex.assistant.mp.ext

import android.text.style.ClickableSpan
import android.view.View

class MyURLSpan(val url: String, val action: (String) -> Unit) : ClickableSpan() {

    override fun onClick(widget: View) {
        action(url)
    }
}
