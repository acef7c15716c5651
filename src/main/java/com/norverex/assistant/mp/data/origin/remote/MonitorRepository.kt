package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MonitorRetrofitClient
import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.datas.InspectMainBean
import com.norverex.assistant.mp.data.datas.MonitorAlarmBean
import com.norverex.assistant.mp.data.datas.MonitorDataBean
import com.norverex.assistant.mp.data.datas.MonitorMainData
import com.norverex.assistant.mp.data.datas.SecurityChepaiBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Holds no state; each method forwards its arguments unchanged to a Retrofit service and catches
 * nothing, so a failed request or parse reaches the calling coroutine.
 */
class MonitorRepository {

    /**
     * This is the only method here that goes through SecurityRetrofitClient; the rest use
     * MonitorRetrofitClient.
     */
    suspend fun checkProcessChepai(userId: String): LuYunResponse<SecurityChepaiBean> {
        return SecurityRetrofitClient.getServiceApi().checkProcessChepai(userId)
    }

    suspend fun checkProcessMain(): LuYunResponse<InspectMainBean> {
        return MonitorRetrofitClient.getServiceApi().checkProcessMain()
    }
    suspend fun checkProcessMain2(deptId: String): LuYunResponse<InspectMainBean> {
        return MonitorRetrofitClient.getServiceApi().checkProcessMain2(deptId)
    }
    suspend fun checkProcessMain3(vehicleId: String): LuYunResponse<InspectMainBean> {
        return MonitorRetrofitClient.getServiceApi().checkProcessMain3(vehicleId)
    }
    /**
     * All four parameters are Strings passed by position, so swapping two of them still compiles
     * but sends the wrong values.
     */
    suspend fun checkProcessMainStats(issusTime: String,type: String,deptId: String,vehicleId: String): LuYunResponse<MonitorMainData> {
        return MonitorRetrofitClient.getServiceApi().checkProcessMainStats(issusTime,type,deptId,vehicleId)
    }

    suspend fun checkProcessMainStats_New(type: String,deptId: String,vehicleId: String): LuYunResponse<MonitorDataBean> {
        return MonitorRetrofitClient.getServiceApi().checkProcessMainStats_New(type,deptId,vehicleId)
    }
    suspend fun checkProcessJKBJ(string: String): LuYunResponse<MonitorAlarmBean> {

        return MonitorRetrofitClient.getServiceApi().checkProcessJKBJ(string)
    }
    suspend fun checkProcessJKBJ2(string: String,deptId: String): LuYunResponse<MonitorAlarmBean> {
        return MonitorRetrofitClient.getServiceApi().checkProcessJKBJ2(string,deptId)
    }
    suspend fun checkProcessJKBJ3(string: String,deptId: String): LuYunResponse<MonitorAlarmBean> {
        return MonitorRetrofitClient.getServiceApi().checkProcessJKBJ3(string,deptId)
    }

}
