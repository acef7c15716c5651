/*
 * Queries the view model's repository for one vehicle's trail between the given start and end
 * times, on invoke.
 */
package com.norverex.assistant.mp.ui.home.business

/**
 * 按时间段查询车辆轨迹
 */
class CheckProcessTrailFetch(
    private val viewModel: BusinessViewModel,
    private val startTime: String,
    private val endTime: String,
    private val vehicleId: String,
) {
    suspend operator fun invoke() = viewModel.repository.checkProcessTrail(startTime, endTime, vehicleId)
}
