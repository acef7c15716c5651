/*
 * Builds the same role-based "normal" dispatch query as queryProcessInitCustomResponseList1, with
 * the same arguments for each user type.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.UserType
import com.norverex.assistant.mp.data.datas.DepatchVehicleData
import com.norverex.assistant.mp.data.getApplicationDeptId
import com.norverex.assistant.mp.data.getApplicationUserId
import com.norverex.assistant.mp.data.getApplicationUserType
import com.norverex.assistant.mp.data.getApplicationVehicleId
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Returns the repository response unchanged.
 */
internal suspend fun queryProcessInitCustomResponseList2(model: BusinessViewModel): LuYunResponse<DepatchVehicleData> = when {
    // A driver is narrowed by dept, vehicle and user ids, in the third to fifth argument slots.
    model.getApplicationUserType() == UserType.DRIVER -> model.repository.checkProcessDepatchList(null, null, model.getApplicationDeptId(), model.getApplicationVehicleId(), model.getApplicationUserId(), null, "normal")
    // A captain gets the department-wide list, with no vehicle or user filter.
    model.getApplicationUserType() == UserType.CAPTAIN -> model.repository.checkProcessDepatchList(null, null, model.getApplicationDeptId(), null, null, null, "normal")
    else -> model.repository.checkProcessDepatchList(null, null, null, null, null, null, "normal")
}
