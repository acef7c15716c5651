/*
 * Stores the record list response's data in mInspectRecordListData by plain assignment, so each
 * page replaces the previous value rather than being appended.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.datas.InspectRecordListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun InspectViewModel.showInspectRecordList(response: LuYunResponse<InspectRecordListData>) {
    mInspectRecordListData.value = response.data
}
