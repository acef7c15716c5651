/*
 * Writes the close response's error_description into errMsg and leaves controlProgressAction
 * unchanged.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.origin.LuYunResponse

/*
* 关闭流程-显示关闭流程请求失败提示
* */
fun InspectViewModel.showCloseResultError(result : LuYunResponse<*>){
    errMsg.value = result.error_description
}
