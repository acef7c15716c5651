/*
 * Picks the dispatch-list query by the current user's type and returns the repository's response
 * unchanged, suspending while it runs. Only the third to fifth arguments change between branches.
 * The first, second and sixth stay null, and "normal" is always passed last.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.UserType
import com.norverex.assistant.mp.data.datas.DepatchVehicleData
import com.norverex.assistant.mp.data.getApplicationDeptId
import com.norverex.assistant.mp.data.getApplicationUserId
import com.norverex.assistant.mp.data.getApplicationUserType
import com.norverex.assistant.mp.data.getApplicationVehicleId
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun BusinessViewModel.queryProcessInitNoProcessCustomResponseList1(): LuYunResponse<DepatchVehicleData> {
    // Drivers are narrowed by department, vehicle and user id together.
    return if (getApplicationUserType() == UserType.DRIVER) {
        repository.checkProcessDepatchList(
            null,
            null,
            getApplicationDeptId(),
            getApplicationVehicleId(),
            getApplicationUserId(),
            null,
            "normal"
        )
    } else if (getApplicationUserType() == UserType.CAPTAIN) {
        // Captains see their whole department, because the vehicle and user filters stay null.
        repository.checkProcessDepatchList(
            null,
            null,
            getApplicationDeptId(),
            null,
            null,
            null,
            "normal"
        )
    } else {
        // Any other user type sends no id filters at all.
        repository.checkProcessDepatchList(
            null,
            null,
            null,
            null,
            null,
            null,
            "normal"
        )
    }
}
