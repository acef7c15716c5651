/*
 * Forwards deleteReason and processInstanceId, in that order, to repository.checkProcessCloss and
 * returns its untyped response unchanged.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.origin.LuYunResponse

/*
* 关闭流程-按删除原因关闭流程实例
* */
suspend fun InspectViewModel.fetchCloseResult(
    deleteReason: String,
    processInstanceId: String
) : LuYunResponse<*>{
    return repository.checkProcessCloss(deleteReason,processInstanceId) }
