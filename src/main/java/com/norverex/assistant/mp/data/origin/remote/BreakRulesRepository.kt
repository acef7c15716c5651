/*
 * Exposes violation queries as suspend functions, each forwarding its arguments unchanged to
 * BreakRulesRetrofitClient.serviceApi inside BaseRepository's apiCall wrapper. The repository
 * keeps no state, so calls may run in any order.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BreakRulesRetrofitClient
import com.norverex.assistant.mp.data.origin.BaseRepository

/**
 * Each method's return type is inferred from what apiCall yields for the wrapped service response.
 */
class BreakRulesRepository : BaseRepository() {

    /**
     * 查询进度角标
     */
    suspend fun checkProcessBadge(category: String) =
        apiCall { BreakRulesRetrofitClient.serviceApi.checkProcessBadge(category) }


    /**
     * 底部违章记录
     */
    suspend fun queryBottomElectronicList(
        type: Int?,
        formatDate: String?,
        deptId: String?,
        vehicleNo: String?,
        size: Int,
        current: Int
    ) = apiCall {
        // Nullable filters are passed through as null, with no defaults filled in, while size and
        // current must always be supplied.
        BreakRulesRetrofitClient.serviceApi.queryBottomElectronicList(
            type,
            formatDate,
            deptId,
            vehicleNo,
            size,
            current
        )
    }

    /**
     * 首页违章统计
     */
    suspend fun queryHomeStatsDataNew(
        type: String?,
        deptId: String?,
        vehicleId: String?,
        userId: String?
    ) = apiCall {
        // Here type is a String, whereas the other statistics calls take type as an Int.
        BreakRulesRetrofitClient.serviceApi.queryHomeStatsDataNew(type, deptId, vehicleId, userId)
    }

    /**
     * 车队日统计
     */
    suspend fun queryBreakStatByDateTypeAdmin(userId: String?, type: Int, violationDate: String?) =
        apiCall {
            // The team view is selected by userId rather than by department or vehicle.
            BreakRulesRetrofitClient.serviceApi.queryBreakStatByDateTypeAdmin(
                userId,
                type,
                violationDate
            )
        }

    /**
     * 车辆日统计
     */
    suspend fun queryTeamStatData(
        deptId: String?,
        vehicleId: String?,
        type: Int,
        violationDate: String?
    ) = apiCall {
        // Unlike queryStatSelectSumByDate, deptId and vehicleId come before type and violationDate
        // in this call.
        BreakRulesRetrofitClient.serviceApi.queryTeamStatData(deptId, vehicleId, type, violationDate)
    }
    /**
     * 根据日期选择车
     */
    suspend fun queryStatSelectSumByDate (
        type: Int,
        violationDate: String?,
        deptId: String?,
        vehicleId: String?,
    ) = apiCall {
        // Arguments keep the service's order, with type and violationDate first.
        BreakRulesRetrofitClient.serviceApi.queryStatSelectSumByDate(type, violationDate,deptId,vehicleId)
    }
}
