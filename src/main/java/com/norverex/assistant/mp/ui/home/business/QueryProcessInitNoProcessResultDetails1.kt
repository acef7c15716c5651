/*
 * Returns the driver licence details for the current user id from repositoryVehicle as is. It
 * switches no dispatcher itself.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.DriverLicenseDetailData
import com.norverex.assistant.mp.data.getApplicationUserId
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun BusinessViewModel.queryProcessInitNoProcessResultDetails1(): LuYunResponse<DriverLicenseDetailData> {
    return repositoryVehicle.checkProcessDriverLicenseDetails(getApplicationUserId())
}
