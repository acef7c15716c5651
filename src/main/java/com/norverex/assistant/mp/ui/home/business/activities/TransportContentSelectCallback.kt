/*
 * Select-dialog callback whose two onItemClick overloads both ignore the chosen name, id and
 * object.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import com.norverex.assistant.mp.util.SelectDialogUtilsKotlin

internal class TransportContentSelectCallback : SelectDialogUtilsKotlin.DialogMsgCallBack {
    override fun onItemClick(name: String?, id: String?) {
    }

    override fun onItemClick(name: String?, id: String?, obj: Any?) {
    }
}
