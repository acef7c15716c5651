/*
 * Puts the failed detail response's error_description into errMsg, the same field each other error
 * handler here writes.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.datas.Record30
import com.norverex.assistant.mp.data.origin.LuYunResponse

/*
* 检查流程-显示公告详情请求失败提示
* */
fun InspectViewModel.showAnnouncementDetailError(
    response: LuYunResponse<Record30>
){
    errMsg.value = response.error_description
}
