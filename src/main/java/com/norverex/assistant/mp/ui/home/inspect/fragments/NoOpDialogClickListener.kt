/*
 * A single shared dialog click listener that ignores every click, whichever button was pressed.
 */
package com.norverex.assistant.mp.ui.home.inspect.fragments

import android.content.DialogInterface

/** 空监听：点击时不做任何处理。 */
internal object NoOpDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) = Unit
}
