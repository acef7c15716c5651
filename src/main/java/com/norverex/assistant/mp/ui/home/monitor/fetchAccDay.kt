/*
 * Asks repositorySecurity.checkProcessAccDay for AccDay data and returns its result, scoped by the
 * stored user type.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.UserType
import com.norverex.assistant.mp.data.getApplicationDeptId
import com.norverex.assistant.mp.data.getApplicationUserType
import com.norverex.assistant.mp.data.getApplicationVehicleId

/**
 * Drivers query by vehicle id only and captains by department id only; any other user type passes
 * two nulls.
 */
internal suspend fun fetchAccDay(model: MonitorViewModel) =
    if (model.getApplicationUserType() == UserType.DRIVER) {
        model.repositorySecurity.checkProcessAccDay(null, model.getApplicationVehicleId())
    } else if (model.getApplicationUserType() == UserType.CAPTAIN) {
        model.repositorySecurity.checkProcessAccDay(model.getApplicationDeptId(), null)
    } else {
        model.repositorySecurity.checkProcessAccDay(null, null)
    }
