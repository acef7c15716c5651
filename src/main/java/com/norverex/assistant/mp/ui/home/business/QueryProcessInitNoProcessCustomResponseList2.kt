/*
 * Mirrors queryProcessInitNoProcessCustomResponseList1 argument for argument, so an edit to one
 * does not reach the other. The user type picks the filters: drivers get department, vehicle and
 * user id, and captains get department only.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.UserType
import com.norverex.assistant.mp.data.datas.DepatchVehicleData
import com.norverex.assistant.mp.data.getApplicationDeptId
import com.norverex.assistant.mp.data.getApplicationUserId
import com.norverex.assistant.mp.data.getApplicationUserType
import com.norverex.assistant.mp.data.getApplicationVehicleId
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun BusinessViewModel.queryProcessInitNoProcessCustomResponseList2(): LuYunResponse<DepatchVehicleData> {
    // The user type is read up to twice, once per condition, before a branch is chosen.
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
        // Only the department id is set here, so the result covers every vehicle and driver in it.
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
        // Every other type falls through to a query with all six filters null.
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
