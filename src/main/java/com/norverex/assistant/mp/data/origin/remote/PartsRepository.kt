package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.PartsRetrofitClient
import com.norverex.assistant.mp.data.datas.NodeAndFlowList
import com.norverex.assistant.mp.data.datas.SupplierInFormationData
import com.norverex.assistant.mp.data.origin.BaseRepository
import com.norverex.assistant.mp.data.origin.LuYunResponse
import okhttp3.RequestBody

class PartsRepository : BaseRepository() {

    suspend fun getSupplierInFormationSelect(supplierName:String): LuYunResponse<List<SupplierInFormationData>> {
       return apiCall { PartsRetrofitClient.serviceApi.getSupplierInFormationSelect(supplierName) }
    }

    /**
     * Node and flow history is fetched for a single process instance id.
     */
    suspend fun historyFlowNodeList(processInstanceId:String):LuYunResponse<NodeAndFlowList>{
        return apiCall { PartsRetrofitClient.serviceApi.historyFlowNodeList(processInstanceId) }
    }

    /**
     * Body is passed through unchanged; the Any result type means no payload shape is enforced.
     */
    suspend fun startProcess(body:RequestBody):LuYunResponse<Any>{
        return apiCall { PartsRetrofitClient.serviceApi.startProcess(body) }
    }
}
