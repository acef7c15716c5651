/*
 * One shared View.OnClickListener whose onClick ignores every click.
 */
package com.norverex.assistant.mp.ui.home.tyre.activitys

import android.view.View

object NoOpClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
    }
}
