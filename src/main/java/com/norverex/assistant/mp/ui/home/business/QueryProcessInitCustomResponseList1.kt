/*
 * Chooses the dispatch-list filter by user type and always asks for "normal" records. A driver
 * passes dept, vehicle and user ids, a captain only the dept id, and any other type passes no ids.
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
 * Loads the normal dispatch list, narrowed by the current user's role.
 */
internal suspend fun queryProcessInitCustomResponseList1(model: BusinessViewModel): LuYunResponse<DepatchVehicleData> = when {
    // getApplicationUserType() is called again in each branch, and the driver check comes first.
    // The third, fourth and fifth arguments hold dept, vehicle and user ids; the first, second and
    // sixth stay null.
    model.getApplicationUserType() == UserType.DRIVER -> model.repository.checkProcessDepatchList(null, null, model.getApplicationDeptId(), model.getApplicationVehicleId(), model.getApplicationUserId(), null, "normal")
    // A captain is filtered by department only, so the vehicle and user arguments stay null.
    model.getApplicationUserType() == UserType.CAPTAIN -> model.repository.checkProcessDepatchList(null, null, model.getApplicationDeptId(), null, null, null, "normal")
    else -> model.repository.checkProcessDepatchList(null, null, null, null, null, null, "normal")
}
