package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.MyInfoBean
import com.norverex.assistant.mp.data.api.service.MyFragRetrofitClient
import com.norverex.assistant.mp.data.datas.ToDoData
import com.norverex.assistant.mp.data.datas.WorkDaysBean
import com.norverex.assistant.mp.data.origin.LuYunResponse
import okhttp3.RequestBody

/**
 * Remote calls of the "my" page, forwarded to MyFragRetrofitClient's service API.
 */
class MyFragRepository {

    /**
     * Every call forwards straight to the shared service API with no caching, retry or catching,
     * so exceptions from the call reach the caller.
     */
    suspend fun checkWorkDays(): LuYunResponse<List<WorkDaysBean>> = MyFragRetrofitClient.serviceApi.checkWorkDays()

    /**
     * The type value is passed through without any check here.
     */
    suspend fun deleteAll(type:String): LuYunResponse<Any> = MyFragRetrofitClient.serviceApi.deleteAll(type)

    suspend fun deleteItem(id:String): LuYunResponse<ToDoData> = MyFragRetrofitClient.serviceApi.deleteItem(id)

    suspend fun getTenantMyInfo(): LuYunResponse<MyInfoBean> = MyFragRetrofitClient.serviceApi.getTenantMyInfo()

    suspend fun getmyinfo(): LuYunResponse<MyInfoBean> = MyFragRetrofitClient.serviceApi.getmyinfo()

    /**
     * The caller builds this RequestBody, including its content type; the insert methods forward
     * it unchanged.
     */
    suspend fun insertFiniish(objects: RequestBody): LuYunResponse<Any> = MyFragRetrofitClient.serviceApi.insertFiniish(objects)

    suspend fun insertFrequencyItem(objects: RequestBody): LuYunResponse<Any> = MyFragRetrofitClient.serviceApi.insertFrequencyItem(objects)

    suspend fun insertInspectSetting(objects: RequestBody): LuYunResponse<Any> = MyFragRetrofitClient.serviceApi.insertInspectSetting(objects)

    suspend fun insertOtherCostItem(objects: RequestBody): LuYunResponse<Any> = MyFragRetrofitClient.serviceApi.insertOtherCostItem(objects)

    suspend fun insertSalaty(objects: RequestBody): LuYunResponse<Any> = MyFragRetrofitClient.serviceApi.insertSalaty(objects)
}
