/*
 * Wraps the inspection-related remote endpoints in suspend functions. Each function forwards its
 * arguments to InspectRetrofitClient.serviceApi inside the apiCall block inherited from
 * BaseRepository and returns the LuYunResponse that apiCall produces. No method keeps state
 * between calls, so they can be called in any order and from several coroutines. Queries pass
 * plain strings and numbers straight through. The three map-based commands first turn their map
 * into a JSON body with toRequestBody, and the two upload methods take multipart data the caller
 * has already built.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.google.gson.Gson
import com.norverex.assistant.mp.data.api.service.InspectRetrofitClient
import com.norverex.assistant.mp.data.datas.CategoryBean
import com.norverex.assistant.mp.data.datas.ClaimCategoryCount
import com.norverex.assistant.mp.data.datas.DriverByVehicleBean
import com.norverex.assistant.mp.data.datas.InspectCJQKFXBean
import com.norverex.assistant.mp.data.datas.InspectCJXXFXBean
import com.norverex.assistant.mp.data.datas.InspectCaptainMainBean
import com.norverex.assistant.mp.data.datas.InspectCaptainStaseData
import com.norverex.assistant.mp.data.datas.InspectCategoryDetail
import com.norverex.assistant.mp.data.datas.InspectDriverMainBean
import com.norverex.assistant.mp.data.datas.InspectLiuchengData
import com.norverex.assistant.mp.data.datas.InspectLiuchengData2
import com.norverex.assistant.mp.data.datas.InspectMainBean
import com.norverex.assistant.mp.data.datas.InspectMainData
import com.norverex.assistant.mp.data.datas.InspectRecordListData
import com.norverex.assistant.mp.data.datas.InspectStatsList_New
import com.norverex.assistant.mp.data.datas.InspectTJBean
import com.norverex.assistant.mp.data.datas.InspectTJFXDDBean
import com.norverex.assistant.mp.data.datas.InspectTakeData
import com.norverex.assistant.mp.data.datas.InspectToDoBeanData
import com.norverex.assistant.mp.data.datas.InspectTurnData
import com.norverex.assistant.mp.data.datas.InspectVehicleBean
import com.norverex.assistant.mp.data.datas.MyFragVehicleBean
import com.norverex.assistant.mp.data.datas.OneInspectBean
import com.norverex.assistant.mp.data.datas.Record30
import com.norverex.assistant.mp.data.datas.SecurityChepaiBean
import com.norverex.assistant.mp.data.datas.ToDoData
import com.norverex.assistant.mp.data.datas.UploadFileData
import com.norverex.assistant.mp.data.origin.BaseRepository
import com.norverex.assistant.mp.data.origin.LuYunResponse
import com.norverex.assistant.mp.util.LogUtils

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Part

/**
 * Holds no fields of its own, and every member is a thin pass-through, so any check on arguments,
 * paging or errors happens in the service or in apiCall, not here.
 */
class InspectRepository : BaseRepository(){
    // 首页查询待办消息数量
    suspend fun checkProcessBadge(
        category: String
    ): LuYunResponse<List<ClaimCategoryCount>> =
        apiCall {
            // category is forwarded as given and the result is a list of counts, unlike
            // checkProcessInspectBadge below, which takes no argument and yields a single
            // ClaimCategoryCount.
            InspectRetrofitClient.serviceApi.checkProcessBadge(category)
        }

    // 首页查询待办消息数量
    suspend fun checkProcessInspectBadge(): LuYunResponse<ClaimCategoryCount> =
        apiCall {
            InspectRetrofitClient.serviceApi.checkProcessInspectBadge()
        }

    // 首页查询每日警句
    suspend fun checkProcessMain(): LuYunResponse<InspectMainBean> =
        apiCall {
            // The three daily-phrase queries share the InspectMainBean result type and differ only
            // in key: none here, a department id in checkProcessMain2 and a vehicle id in
            // checkProcessMain3.
            InspectRetrofitClient.serviceApi.checkProcessMain()
        }

    // 首页查询每日警句
    suspend fun checkProcessMain2(
        deptId: String
    ): LuYunResponse<InspectMainBean> =
        apiCall {
            InspectRetrofitClient.serviceApi.checkProcessMain2(deptId)
        }

    // 首页查询每日警句
    suspend fun checkProcessMain3(
        vehicleId: String
    ): LuYunResponse<InspectMainBean> =
        apiCall {
            InspectRetrofitClient.serviceApi.checkProcessMain3(vehicleId)
        }

    /**
     * The caller's map is serialized by toRequestBody inside the apiCall block, so serialization
     * runs as part of that block; the payload is typed Any, which leaves the caller to interpret
     * it.
     */
    suspend fun checkProcess(
        params: Map<String, Any?>): LuYunResponse<Any> =
        apiCall { InspectRetrofitClient.serviceApi.checkProcess( toRequestBody(params))
        }

    /**
     * Follows the same map-to-JSON path as checkProcess, but the payload is typed as
     * InspectTurnData.
     */
    suspend fun checkProcessTurn(
        params: Map<String, Any?>): LuYunResponse<InspectTurnData> =
        apiCall { InspectRetrofitClient.serviceApi.checkProcessTurn( toRequestBody(params))
        }

    /**
     * Follows the same map-to-JSON path as checkProcess, with an untyped payload.
     */
    suspend fun checkProcessFujian(
        params: Map<String, Any?>): LuYunResponse<Any> =
        apiCall { InspectRetrofitClient.serviceApi.checkProcessFujian( toRequestBody(params))
        }



    /**
     * Builds the JSON request body for checkProcess, checkProcessTurn and checkProcessFujian; it
     * is not suspend and creates a fresh Gson on each call, so it keeps nothing between calls.
     */
    fun toRequestBody(params: Map<String, Any?>): RequestBody {
        // Logs the raw map, then the JSON text, then the body object, so every parameter value
        // sent through this path appears in the log output.
        LogUtils.d("-----------" + params)
        // With Gson's default settings, map entries whose value is null are left out, so
        // mapOf("id" to "7", "note" to null) becomes {"id":"7"}; a caller cannot send an explicit
        // null this way.
        val params2 = Gson().toJson(params)
        LogUtils.d("-----------" + params2)
        // The media type names UTF-8, so the JSON text is encoded as UTF-8 bytes.
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), params2)
        // This prints the RequestBody object's toString, not the JSON content, which was already
        // logged above.
        LogUtils.d("-----------" + body)
        return body
    }


    // 2.查询任务详情 （诚信管理）(站端查看企业任务)
    suspend fun checkProcessDetails(
        id: String
    ): LuYunResponse<InspectCategoryDetail> =
        apiCall {
            InspectRetrofitClient.serviceApi.checkProcessDetails(id)
        }

    // 查询是否已检查
    suspend fun checkProcessWhetherInspect(inspectType: String): LuYunResponse<Int> =
        apiCall { InspectRetrofitClient.serviceApi.checkProcessWhetherInspect(inspectType)
        }

    // 查询组织列表
    suspend fun getInstallProjectList(inspectType: String): LuYunResponse<List<InspectTakeData>> =
        apiCall { InspectRetrofitClient.serviceApi.getInstallProjectList(inspectType)
        }


    // 查询消息通知列表
    suspend fun checkProcessNotice(
        userId: String? ,
        redirect: String?,
        current: Int,
        size: Int,
    ): LuYunResponse<ToDoData> =
        apiCall {
            // userId and redirect may be null and are forwarded unchanged; current and size select
            // the page and are not checked here, so zero or negative values reach the service as
            // given.
            InspectRetrofitClient.serviceApi.checkProcessNotice(userId,redirect,current,size)
        }

    // 2.查询任务列表
    suspend fun checkProcessSelectNameNew(
        deptId : String?
    ): LuYunResponse<List<OneInspectBean>> =
        apiCall {
            // deptId is nullable and passed straight through.
            InspectRetrofitClient.serviceApi.checkProcessSelectNameNew(deptId)
        }


    // 2.查询任务流程 (诚信管理)
    suspend fun checkProcessDetailsLiu(
        checkRecordId :String
    ): LuYunResponse<List<InspectLiuchengData>> =
        apiCall {
            // Both flow queries take the same check-record id; this one yields a list of
            // InspectLiuchengData, while checkProcessDetailsLiu2 yields a single
            // InspectLiuchengData2.
            InspectRetrofitClient.serviceApi.checkProcessDetailsLiu(checkRecordId)
        }
    // 2.查询任务流程 (诚信管理)
    suspend fun checkProcessDetailsLiu2(
        checkRecordId :String
    ): LuYunResponse<InspectLiuchengData2> =
        apiCall {
            InspectRetrofitClient.serviceApi.checkProcessDetailsLiu2(checkRecordId)
        }



    //形式化考核
    suspend fun completeOrReturnback(@Body body: RequestBody): LuYunResponse<Any> =
        apiCall {
            // Unlike the map-based commands, this method expects the caller to have built the
            // RequestBody already, so toRequestBody is not applied.
            InspectRetrofitClient.serviceApi.completeOrReturnback(body)
        }

    //  删除条目
    suspend fun deleteItem(
        id:String
    ): LuYunResponse<ToDoData> =
        apiCall { InspectRetrofitClient.serviceApi.deleteItem(id) }

    // 2.查询点对点公告详情
    suspend fun checkProcessAnnouncementDetail(
        id :String
    ): LuYunResponse<Record30> =
        apiCall {
            InspectRetrofitClient.serviceApi.checkProcessAnnouncementDetail(id)
        }

    // 3.查询需要我检查（待办的任务）
    suspend fun checkProcessNeedDo(appQueryStr :String,page:Int,size:Int): LuYunResponse<InspectToDoBeanData> =
        apiCall {
            // The to-do, sent and done lists share one signature and the InspectToDoBeanData
            // result; appQueryStr, page and size go to the service untouched.
            InspectRetrofitClient.serviceApi.checkProcessNeedDo(appQueryStr,page,size)
        }
    // 3。1我已发起（我发起的任务）
    suspend fun checkProcessSend(appQueryStr :String,page:Int,size:Int): LuYunResponse<InspectToDoBeanData> =
        apiCall {
            InspectRetrofitClient.serviceApi.checkProcessSend(appQueryStr,page,size)
        }


    // 3.查询已办
    suspend fun checkProcessDone(appQueryStr: String,page:Int,size:Int): LuYunResponse<InspectToDoBeanData> =
        apiCall { InspectRetrofitClient.serviceApi.checkProcessDone(appQueryStr,page,size)
        }
    // 查询用户待办
    suspend fun checkProcess2(): LuYunResponse<CategoryBean> =
        apiCall { InspectRetrofitClient.serviceApi.checkProcess2() }

    // 3。1查询车牌
    suspend fun checkProcessChepai(userId:String): LuYunResponse<SecurityChepaiBean> =
        apiCall {
            InspectRetrofitClient.serviceApi.checkProcessChepai(userId)
        }
    // 3。18已绑车辆信息
    suspend fun checkProcessVehicleMsg(vehicleId:String?): LuYunResponse<MyFragVehicleBean> =
        apiCall {
            // vehicleId may be null here, although checkProcessVehicle below requires a non-null
            // id for its own query.
            InspectRetrofitClient.serviceApi.checkProcessVehicleMsg(vehicleId)
        }

    // 根据车辆查询驾驶员
    suspend fun checkgetDriverByVehicleId(vehicleId:String): LuYunResponse<List<DriverByVehicleBean>> =
        apiCall {
            InspectRetrofitClient.serviceApi.checkgetDriverByVehicleId(vehicleId)
        }

    // 3。查询从业信息查询
    suspend fun checkProcessCJXXFX(keyword:String): LuYunResponse<List<InspectCJXXFXBean>> =
        apiCall {
            InspectRetrofitClient.serviceApi.checkProcessCJXXFX(keyword)
        }

    suspend fun checkProcessCJXXFX2(vehicleId:String,type: String,issusTime:String): LuYunResponse<InspectDriverMainBean> =
        apiCall {
            // Looks up by vehicle, type and issusTime and returns InspectDriverMainBean; the
            // checkProcessMain overload below has the same three-part shape but is keyed by
            // department.
            InspectRetrofitClient.serviceApi.checkProcessCJXXFX2(vehicleId,type,issusTime)
        }

    /**
     * Overloads the no-argument checkProcessMain; Kotlin picks this version from its three String
     * arguments, and it returns InspectCaptainMainBean rather than InspectMainBean.
     */
    suspend fun checkProcessMain(deptId:String,type: String,issusTime:String): LuYunResponse<InspectCaptainMainBean> =
        apiCall {
            InspectRetrofitClient.serviceApi.checkProcessMain(deptId,type,issusTime)
        }


    // 从业人员查询驾驶员
    suspend fun checkProessInspectMain(type: String?, deptId: String?, vehicleId: String?): LuYunResponse<InspectMainData> =
        apiCall {
            // All three filters are nullable and forwarded as given; checkProessInspectMainList
            // takes the same filters plus page and size.
            InspectRetrofitClient.serviceApi.checkProessInspectMain(type,deptId,vehicleId)
        }


    // 从业人员查询驾驶员
    suspend fun checkProessInspectMainList(type: String?, deptId: String?,
                                           vehicleId: String?, page:Int, size: Int): LuYunResponse<InspectRecordListData> =
        apiCall {
            InspectRetrofitClient.serviceApi.checkProessInspectMainList(type,deptId,vehicleId,
                page,size)
        }


    // 3。2查询从业情况分析
    suspend fun checkProcessCJQKFX(keyword:String): LuYunResponse<InspectCJQKFXBean> =
        apiCall {
            // Two entry points lead to the same result type: this one takes a single keyword,
            // while checkProcessCJQKFX2 takes type and department.
            InspectRetrofitClient.serviceApi.checkProcessCJQKFX(keyword)
        }

    // 3。2查询从业情况分析
    suspend fun checkProcessCJQKFX2(type:String,deptId: String): LuYunResponse<InspectCJQKFXBean> =
        apiCall {
            InspectRetrofitClient.serviceApi.checkProcessCJQKFX2(type,deptId)
        }


    // 上传凭证图片
    suspend fun uploadFile(@Part file: MultipartBody.Part?): LuYunResponse<List<UploadFileData>> =
        apiCall {
            // file may be null and is passed through; uploadFile2 instead takes a whole
            // MultipartBody that the caller has assembled.
            InspectRetrofitClient.serviceApi.uploadFile(file)}

    // 3。11分析 调度明细
    suspend fun checkProcessTJFX1(type:String,accidentsTime:String): LuYunResponse<List<InspectTJFXDDBean>> =
        apiCall {
            // The department-scoped variant checkProcessTJFX11 adds deptId ahead of the same type
            // and accidentsTime pair and returns the same list type.
            InspectRetrofitClient.serviceApi.checkProcessTJFX1(type,accidentsTime)
        }

    // 3。11分析 调度明细
    suspend fun checkProcessTJFX11(deptId:String,type:String,accidentsTime:String): LuYunResponse<List<InspectTJFXDDBean>> =
        apiCall {
            InspectRetrofitClient.serviceApi.checkProcessTJFX11(deptId,type,accidentsTime)
        }

    // 3。8分析 根据条件分析
    suspend fun checkProcessCaptainStase(deptId:String,type:String,accidentsTime:String): LuYunResponse<InspectCaptainStaseData> =
        apiCall {
            // Returns InspectCaptainStaseData, the same type as the vehicle-keyed month and day
            // queries further down.
            InspectRetrofitClient.serviceApi.checkProcessCaptainStase(deptId,type,accidentsTime)
        }

    // 3。8分析 根据条件分析
    suspend fun checkInspectStatsMain(dateType:Int,date:String,deptId:String,vehicleId:String): LuYunResponse<InspectStatsList_New> =
        apiCall {
            // The three stats queries share this argument order (dateType, date, deptId,
            // vehicleId) and the InspectStatsList_New result; only the driver variant accepts null
            // for the last three.
            InspectRetrofitClient.serviceApi.checkInspectStatsMain(dateType,date,deptId,vehicleId)
        }



    // 3。8分析 根据条件分析
    suspend fun checkInspectStatsMainCaptain(dateType:Int,date:String,deptId:String,vehicleId:String): LuYunResponse<InspectStatsList_New> =
        apiCall {
            InspectRetrofitClient.serviceApi.checkInspectStatsMainCaptain(dateType,date,deptId,vehicleId)
        }




    // 3。8分析 根据条件分析
    suspend fun checkInspectStatsMainDriver(dateType:Int,date: String?,deptId: String?,vehicleId: String?): LuYunResponse<InspectStatsList_New> =
        apiCall {
            // date, deptId and vehicleId are nullable here, unlike in the two stats methods above.
            InspectRetrofitClient.serviceApi.checkInspectStatsMainDriver(dateType,date,deptId,vehicleId)
        }

    // 3。8分析 日月模式
    suspend fun checkProcessTJFXMoth(vehicleId:String,type:String,accidentsTime:String): LuYunResponse<InspectCaptainStaseData> =
        apiCall {
            // checkProcessTJFXMoth and checkProcessTJFXDay take identical arguments and return the
            // same type, so the only difference between them is which service method is called.
            InspectRetrofitClient.serviceApi.checkProcessTJFXMoth(vehicleId,type,accidentsTime)
        }

    // 3。8分析 日月模式
    suspend fun checkProcessTJFXVDay(vehicleId:String,accidentsTime:String,current:Int,size:Int): LuYunResponse<InspectToDoBeanData> =
        apiCall {
            // Unlike its neighbours, this one is paged with current and size and returns the
            // InspectToDoBeanData list type.
            InspectRetrofitClient.serviceApi.checkProcessTJFXVDay(vehicleId,accidentsTime,current,size)
        }

    // 3。8分析 日月模式
    suspend fun checkProcessTJFXDay(vehicleId:String,type:String,accidentsTime:String): LuYunResponse<InspectCaptainStaseData> =
        apiCall {
            InspectRetrofitClient.serviceApi.checkProcessTJFXDay(vehicleId,type,accidentsTime)
        }

    // 从业人员查询具体车辆信息
    suspend fun checkProcessVehicle(vehicleId:String): LuYunResponse<InspectVehicleBean> =
        apiCall {
            // Requires a non-null vehicle id, whereas checkProcessVehicleMsg accepts null.
            InspectRetrofitClient.serviceApi.checkProcessVehicle(vehicleId)
        }


    // 上传凭证图片
    suspend fun uploadFile2(@Body  body: MultipartBody): LuYunResponse<List<UploadFileData>> =
        apiCall {
            // The caller supplies the full multipart body, including any extra form parts, and it
            // is sent as one argument.
            InspectRetrofitClient.serviceApi.uploadFile2(body)}

    // 统计分析
    suspend fun checkProcessTJ2(deptId:String,type:String,accidentsTime:String): LuYunResponse<List<InspectTJBean>> =
        apiCall {
            // checkProcessTJ2 and checkProcessTJ both return List<InspectTJBean>; checkProcessTJ2
            // adds deptId in front of type and accidentsTime.
            InspectRetrofitClient.serviceApi.checkProcessTJ2(deptId,type,accidentsTime)
        }
    // 统计分析
    suspend fun checkProcessTJ(type:String,accidentsTime:String): LuYunResponse<List<InspectTJBean>> =
        apiCall {
            InspectRetrofitClient.serviceApi.checkProcessTJ(type,accidentsTime)
        }

    // 7.关闭流程
    suspend fun checkProcessCloss(deleteReason: String,processInstanceId: String): LuYunResponse<Any> =
        apiCall { InspectRetrofitClient.serviceApi.checkProcessCloss(deleteReason,processInstanceId)
        }


}
