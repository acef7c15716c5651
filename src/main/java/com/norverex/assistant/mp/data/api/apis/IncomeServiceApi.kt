/*
 * Declares suspend Retrofit GET endpoints under blade-finance for income lists and income
 * statistics, each wrapped in LuYunResponse, with null query arguments left out of the request.
 */
package com.norverex.assistant.mp.data.api.apis

import com.norverex.assistant.mp.data.datas.IncomeHomeData
import com.norverex.assistant.mp.data.datas.IncomeListData
import com.norverex.assistant.mp.data.datas.IncomeStatDataBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

import retrofit2.http.GET
import retrofit2.http.Query

//收入
interface IncomeServiceApi {
    @GET("/blade-finance/income/appIcomeList")
    suspend fun queryIncomeList(
        @Query("type") type: String?
    ): LuYunResponse<IncomeListData>

    /**
     * This overload adds department and vehicle filters, and only it carries the fixed size=500 in
     * its path; the one-argument version does not.
     */
    @GET("/blade-finance/income/appIcomeList?size=500")
    suspend fun queryIncomeList(
        @Query("type") type: String?,
        @Query("deptId") deptId: String?,
        @Query("vehicleId") vehicleId: String?
    ): LuYunResponse<IncomeListData>

    @GET("/blade-finance/income/workIncomeStats")
    suspend fun queryIncomeHomeData(
        @Query("type") type: String?,
        @Query("deptId") deptId: String?,
        @Query("vehicleId") vehicleId: String?
    ): LuYunResponse<IncomeHomeData>

    /**
     * Uses the V1 path prefix, unlike the other income endpoints.
     */
    @GET("/blade-finance/V1/income/incomeAppStats")
    suspend fun queryStatAllData(
        @Query("date") date: String?,
        @Query("type") type: String?,
        @Query("deptId") deptId: String?,
        @Query("vehicleId") vehicleId: String?,
        @Query("userId") userId: String?
    ): LuYunResponse<IncomeStatDataBean>

    @GET("/blade-finance/income/incomeStatsIndex")
    suspend fun queryIncomeHomeDataNew(
        @Query("type") type: String?,
        @Query("deptId") deptId: String?,
        @Query("vehicleId") vehicleId: String?,
        @Query("date") date: String?
    ): LuYunResponse<IncomeHomeData>
}
