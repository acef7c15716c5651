/*
 * Queries driver license details for the current application user through repositoryVehicle rather
 * than the main repository, returning its response unchanged.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.DriverLicenseDetailData
import com.norverex.assistant.mp.data.getApplicationUserId
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun queryProcessInitResultDetails(model: BusinessViewModel): LuYunResponse<DriverLicenseDetailData> = model.repositoryVehicle.checkProcessDriverLicenseDetails(model.getApplicationUserId())
