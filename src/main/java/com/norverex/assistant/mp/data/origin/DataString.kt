/*
 * Wraps one LuYunResponse whose data payload is a ProcessInitData.
 */
package com.norverex.assistant.mp.data.origin

import com.norverex.assistant.mp.data.datas.ProcessInitData

data class DataString(
    val data: LuYunResponse<ProcessInitData>
)
