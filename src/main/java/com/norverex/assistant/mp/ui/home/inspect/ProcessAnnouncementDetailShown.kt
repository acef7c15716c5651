/*
 * Copies the data of a Record30 response into mRecord30, replacing any previous record; no error
 * description is read here.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.datas.Record30
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun InspectViewModel.showProcessAnnouncementDetail(response: LuYunResponse<Record30>) {
    mRecord30.value = response.data
}
