/*
 * Fetches receipt dispatch-vehicle data for one id through the main repository.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.Record33
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * A null id throws NullPointerException at the !!.
 */
internal suspend fun queryProcessInitReceiptVehicle(model: BusinessViewModel, id: String?): LuYunResponse<Record33> = model.repository.queryReceiptDepatchVehicle(id!!)
