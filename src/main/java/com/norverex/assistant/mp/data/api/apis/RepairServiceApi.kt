package com.norverex.assistant.mp.data.api.apis

import com.norverex.assistant.mp.data.datas.RepairPositionData
import com.norverex.assistant.mp.data.datas.SelectCaptainAppData
import com.norverex.assistant.mp.data.origin.LuYunResponse

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 维修接口
 */
interface RepairServiceApi {

    /**
     * 第一步申请人
     * @param  deptId 所属组织
     * @param  type 维修类型
     */
    @GET("/blade-parts/repairflow/select4CaptainApp")
    suspend fun getSelect4CaptainApp(@Query("type") type : String?, @Query("deptId") deptId : String?): LuYunResponse<SelectCaptainAppData>

    /**
     * 维修部位列表
     */
    @GET("/blade-parts/repairposition/list")
    suspend fun repairPositionList(): LuYunResponse<MutableList<RepairPositionData>>

}
