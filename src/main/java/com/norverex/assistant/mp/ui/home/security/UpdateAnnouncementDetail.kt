/*
 * Stores the response's data in mRecord30 as is, without looking at error_description.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.Record30
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun SecurityViewModel.updateAnnouncementDetail(response: LuYunResponse<Record30>){
    mRecord30.value = response.data
}
