/*
 * Hands the parameter map unchanged to repository.checkProcessFujian and returns that call's
 * untyped response.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.origin.LuYunResponse

/*
* 检查流程-提交 checkProcessFujian 请求
* */
suspend fun InspectViewModel.fetchFujianResult(
   params : Map<String,Any?>
) : LuYunResponse<*>{
   return repository.checkProcessFujian(params)
}
