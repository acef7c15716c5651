/*
 * Asks the view model's repository for the Record30 with the given id and returns its response
 * unchanged.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.datas.Record30
import com.norverex.assistant.mp.data.origin.LuYunResponse

/*
* 检查流程-获取公告详情
* */
suspend fun InspectViewModel.fetchAnnouncementDetail(
   id : String
) : LuYunResponse<Record30>{
   return repository.checkProcessAnnouncementDetail(id) }
