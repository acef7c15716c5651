package com.norverex.assistant.mp.data.api.apis

import com.norverex.assistant.mp.data.JoinCompanyBean
import com.norverex.assistant.mp.data.datas.BreakBottomListData
import com.norverex.assistant.mp.data.datas.BreakRulesCarTeamNoStatsData
import com.norverex.assistant.mp.data.datas.BreakRulesCarTeamStatsDetailData
import com.norverex.assistant.mp.data.datas.BreakRulesHomeData
import com.norverex.assistant.mp.data.datas.ClaimCategoryCount
import com.norverex.assistant.mp.data.origin.LuYunResponse

import retrofit2.http.GET
import retrofit2.http.Query

//破斗规的尖角
interface BreakRulesServiceApi {
    //加入的车队列表
    @GET("/blade-system/tenant/find-by-name?size=20")
    suspend fun checkJoinCompanyList(
        @Query("name") name: String?,
        @Query("current") page: Int?
    ): LuYunResponse<JoinCompanyBean>

    //审批数量tdd
    @GET("/blade-flow/process-work/flowCategoryCount")
    suspend fun checkProcessBadge(@Query("category") category: String?): LuYunResponse<MutableList<ClaimCategoryCount>>

    //电子罪证列表
    @GET("/blade-safe/violation/page")
    suspend fun queryBottomElectronicList(
        @Query("type") type: Int?,
        @Query("formatDate") formatDate: String?,
        @Query("deptId") deptId: String?,
        @Query("vehicleId") vehicleId: String?,
        @Query("size") size: Int?,
        @Query("current") current: Int?
    ): LuYunResponse<BreakBottomListData>

    //破斗规车队首页总体统计
    @GET("/blade-safe/violationAnaly/selectSumByDept")
    suspend fun queryBreakStatByDateTypeAdmin(
        @Query("userId") userId: String?,
        @Query("type") type: Int?,
        @Query("violationDate") violationDate: String?
    ): LuYunResponse<MutableList<BreakRulesCarTeamStatsDetailData>>

    //破斗规家里
    @GET("/blade-safe/violationAnaly/listTypeSumAppForAdmin")
    suspend fun queryHomeStatsDataNew(
        @Query("type") type: String?,
        @Query("deptId") deptId: String?,
        @Query("vehicleId") vehicleId: String?,
        @Query("userId") userId: String?
    ): LuYunResponse<BreakRulesHomeData>

    //破斗规车队统计数据---领航
    @GET("/blade-safe/violationAnaly/selectSumByDate")
    suspend fun queryStatSelectSumByDate(
        @Query("type") type: Int?,
        @Query("violationDate") violationDate: String?,
        @Query("deptId") deptId: String?,
        @Query("vehicleId") vehicleId: String?
    ): LuYunResponse<BreakRulesCarTeamNoStatsData>

    //破斗规车队统计数据---领航
    @GET("/blade-safe/violationAnaly/selectSumByNO")
    suspend fun queryTeamStatData(
        @Query("deptId") deptId: String?,
        @Query("vehicleId") vehicleId: String?,
        @Query("type") type: Int?,
        @Query("violationDate") violationDate: String?
    ): LuYunResponse<MutableList<BreakRulesCarTeamStatsDetailData>>


}
