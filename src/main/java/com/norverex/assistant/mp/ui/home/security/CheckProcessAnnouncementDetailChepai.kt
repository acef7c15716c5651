/*
 * Passes id straight to repository.checkProcessAnnouncementDetail and returns its response as is,
 * with no error handling here.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.Record30
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun SecurityViewModel.checkProcessAnnouncementDetailChepai(id: String): LuYunResponse<Record30> {
    return repository.checkProcessAnnouncementDetail(id)
}
