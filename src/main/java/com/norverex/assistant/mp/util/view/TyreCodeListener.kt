/*
 * Shows a short toast when the lookup reply is exactly the string true, saying the tyre number
 * already exists.
 */
package com.norverex.assistant.mp.util.view

class TyreCodeListener(private var editText: InsertDataEditText) : InsertDataEditText.GetNetOkListener {
    override fun OnReault(info: String) {
        if (info == "true"){
            ToastUtils.showShort(editText.context, "已经存在该轮胎编号")
        }
    }
}
