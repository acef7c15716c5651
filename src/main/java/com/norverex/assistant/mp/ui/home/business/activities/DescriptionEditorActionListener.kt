/*
 * Treats an editor action as handled only when its key event is Enter.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import android.view.KeyEvent
import android.widget.TextView

internal object DescriptionEditorActionListener: TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // A null event returns false.
        return event?.keyCode == KeyEvent.KEYCODE_ENTER
    }

}
