/*
 * Writes the close response's untyped data into controlProgressAction, the same field
 * showFujianResultData sets.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.origin.LuYunResponse

/*
* 关闭流程-显示关闭流程请求数据
* */
fun InspectViewModel.showCloseResultData(result : LuYunResponse<*>){
    controlProgressAction.value = result.data
}
