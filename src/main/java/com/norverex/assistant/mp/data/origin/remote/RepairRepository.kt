/*
 * Wraps the repair-side server calls in the inherited apiCall helper and returns typed
 * LuYunResponse values; it keeps no state, so its suspend functions can be called in any order.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.PartsRetrofitClient
import com.norverex.assistant.mp.data.api.service.RepairRetrofitClient
import com.norverex.assistant.mp.data.datas.NewMessageAlertData
import com.norverex.assistant.mp.data.datas.RepairPositionData
import com.norverex.assistant.mp.data.datas.SelectCaptainAppData
import com.norverex.assistant.mp.data.origin.BaseRepository
import com.norverex.assistant.mp.data.origin.LuYunResponse

class RepairRepository : BaseRepository() {

    /**
     * This goes through PartsRetrofitClient rather than RepairRetrofitClient, so it reaches the
     * same endpoint as PartsRepository.getFlowCategoryCount.
     */
    suspend fun getFlowCategoryCount(): LuYunResponse<NewMessageAlertData> {
        return apiCall { PartsRetrofitClient.serviceApi.getFlowCategoryCount() }
    }
    suspend fun getSelect4CaptainApp(type : String, deptId : String): LuYunResponse<SelectCaptainAppData> {
        return apiCall { RepairRetrofitClient.serviceApi.getSelect4CaptainApp(type, deptId) }
    }

    /**
     * The element type is nullable, so callers must handle null entries in the returned list.
     */
    suspend fun repairPositionList() : LuYunResponse<List<RepairPositionData?>>{
        return apiCall { RepairRetrofitClient.serviceApi.repairPositionList() }
    }
}
