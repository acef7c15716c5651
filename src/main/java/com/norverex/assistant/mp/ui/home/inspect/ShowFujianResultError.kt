/*
 * Puts the checkProcessFujian response's error_description into errMsg without touching
 * controlProgressAction.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.origin.LuYunResponse

/*
* 检查流程-显示 checkProcessFujian 请求失败提示
* */
fun InspectViewModel.showFujianResultError(result : LuYunResponse<*>){
    errMsg.value = result.error_description
}
