/*
 * Writes the checkProcessFujian response's untyped data into controlProgressAction, which
 * showCloseResultData also sets.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.origin.LuYunResponse

/*
* 检查流程-显示 checkProcessFujian 请求数据
* */
fun InspectViewModel.showFujianResultData(result : LuYunResponse<*>){
    controlProgressAction.value = result.data
}
