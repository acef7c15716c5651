package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.FuelRetrofitClient
import com.norverex.assistant.mp.data.datas.FuelDetailData
import com.norverex.assistant.mp.data.datas.FuelMainData
import com.norverex.assistant.mp.data.datas.FuelStataData
import com.norverex.assistant.mp.data.datas.FuelStockData
import com.norverex.assistant.mp.data.datas.InspectNeedDoBean
import com.norverex.assistant.mp.data.datas.PartsMainData
import com.norverex.assistant.mp.data.datas.RepairMainData
import com.norverex.assistant.mp.data.datas.SalaryMainData
import com.norverex.assistant.mp.data.origin.BaseRepository
import com.norverex.assistant.mp.data.origin.LuYunResponse

import okhttp3.RequestBody

/**
 * Each method forwards its arguments unchanged to FuelRetrofitClient.serviceApi inside the
 * inherited apiCall. The class keeps no state, so one instance can serve several callers.
 */
class FuelRepository : BaseRepository() {


    suspend fun checkProcessMain(
        type: String,
        deptId: String,
        vehicleId: String
    ): LuYunResponse<FuelMainData> {
        return apiCall {
            FuelRetrofitClient.serviceApi.checkProcessMain(type, deptId, vehicleId)
        }
    }

    suspend fun checkProcessFuelMain(
        type: String?,
        deptId: String?,
        vehicleId: String?,
        userId: String?
    ): LuYunResponse<FuelMainData> {
        return apiCall {
            FuelRetrofitClient.serviceApi.checkProcessFuelMain(type, deptId, vehicleId, userId)
        }
    }

    /**
     * Only type and userId are sent, with no department or vehicle filter.
     */
    suspend fun checkProcessMainNoCar(
        type: String,
        userId: String
    ): LuYunResponse<FuelMainData> {
        return apiCall {
            FuelRetrofitClient.serviceApi.checkProcessMainNoCar(type, userId)
        }
    }

    //配件统计
    suspend fun checkProcessPartsMainNew(
        type: String?,
        deptId: String?,
        vehicleId: String?,
        userId: String?,
        carTypa: String?
    ): LuYunResponse<PartsMainData> {
        // The five arguments are all String, so passing them in a different order would still
        // compile but send the wrong values. Keep this order matching the serviceApi parameters.
        return apiCall {
            FuelRetrofitClient.serviceApi.checkProcessPartsMainNew(
                type,
                deptId,
                vehicleId,
                userId,
                carTypa
            )
        }
    }

    suspend fun checkProcessSalaryMain(
        time: String,
        deptId: String,
        vehicleId: String
    ): LuYunResponse<SalaryMainData> {
        return apiCall {
            FuelRetrofitClient.serviceApi.checkProcessSalaryMain(time, deptId, vehicleId)
        }
    }

    //维修统计
    suspend fun checkProcessRepairMainNew(
        type: String,
        deptId: String,
        vehicleId: String,
        userId: String
    ): LuYunResponse<RepairMainData> {
        return apiCall {
            FuelRetrofitClient.serviceApi.checkProcessRepairMainNew(
                type,
                deptId,
                vehicleId,
                userId
            )
        }
    }

    /**
     * queryParams goes through as one string. The to-do, sent and done queries all return
     * InspectNeedDoBean.
     */
    suspend fun checkProcessNeedDo(
        queryParams: String
    ): LuYunResponse<InspectNeedDoBean> {
        return apiCall {
            FuelRetrofitClient.serviceApi.checkProcessNeedDo(queryParams)
        }
    }

    suspend fun checkProcessSend(
        queryParams: String
    ): LuYunResponse<InspectNeedDoBean> {
        return apiCall {
            FuelRetrofitClient.serviceApi.checkProcessSend(queryParams)
        }
    }

    suspend fun checkProcessDone(
        queryParams: String
    ): LuYunResponse<InspectNeedDoBean> {
        return apiCall {
            FuelRetrofitClient.serviceApi.checkProcessDone(queryParams)
        }
    }

    /**
     * The caller builds the RequestBody and it is sent as given. The result is LuYunResponse<Any>,
     * so callers get no typed payload.
     */
    suspend fun checkProcess(mRequestBody: RequestBody): LuYunResponse<Any> {
        return apiCall {
            FuelRetrofitClient.serviceApi.checkProcess(mRequestBody)
        }
    }

    suspend fun checkProcessStock(
        classificationId: String
    ): LuYunResponse<FuelStockData> {
        return apiCall {
            FuelRetrofitClient.serviceApi.checkProcessStock(classificationId)
        }
    }

    suspend fun checkProcessDetail(
        id: String
    ): LuYunResponse<FuelDetailData> {
        return apiCall {
            FuelRetrofitClient.serviceApi.checkProcessDetail(id)
        }
    }

    /**
     * This is the only call here that returns a list, of FuelStataData.
     */
    suspend fun checkProcessTJFX(
        time: String,
        deptId: String,
        vehicleId: String
    ): LuYunResponse<List<FuelStataData>> {
        return apiCall {
            FuelRetrofitClient.serviceApi.checkProcessTJFX(
                time,
                deptId,
                vehicleId
            )
        }
    }
}
