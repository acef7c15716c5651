/*
 * Exposes the safety, training, sign-in, vehicle, tyre and spending endpoints to callers as
 * suspend functions, each of which hands one request lambda to apiCall from BaseRepository. Most
 * lambdas call a same-named function ending in Request, some call SecurityRetrofitClient directly,
 * and two go through SecurityRetrofitClient.serviceApi. Arguments reach those calls exactly as
 * received: nothing is checked, defaulted or converted here, and nulls pass straight through. The
 * class holds no state, so its methods can be called in any order.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.datas.SpendingTypeData
import com.norverex.assistant.mp.data.origin.BaseRepository
import com.norverex.assistant.mp.data.origin.LuYunResponse

import java.util.Date

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body

/**
 * Every return type except spendingTypeListNoPage is inferred from apiCall. A change to that
 * wrapper's signature therefore changes what each caller receives.
 */
class SecurityRepository : BaseRepository() {
    //安全事故数据统计
    suspend fun checkProcessAccDay(
        deptId: String?,
        vehicleId: String?
    ) = apiCall { checkProcessAccDayRequest(deptId, vehicleId) }

    //安全主页-事故数据统计
    suspend fun checkProcessAccHome(dateType: String?, deptId: String?, userId: String?) =
        apiCall { checkProcessAccHomeRequest(dateType, deptId, userId) }

    //home安全主页
    suspend fun checkProcessAccHomeMsg() = apiCall { checkProcessAccHomeMsgRequest() }

    //home安全事故  流程列表
    suspend fun checkProcessAccHomeList(dateType: String?, current: Int, size: Int) =
        apiCall { checkProcessAccHomeListRequest(dateType, current, size) }

    /**
     * Skips the Request helper and calls SecurityRetrofitClient directly. Callers get whatever
     * that client method returns, wrapped by apiCall.
     */
    suspend fun checkProcessBadge(
        category: String
    ) = apiCall({ SecurityRetrofitClient.checkProcessBadge(category) })

    /**
     * Takes no arguments, so any user or department scoping has to come from the request function.
     */
    suspend fun checkProcessNoticeNumNew() = apiCall({ checkProcessNoticeNumNewRequest() })

    /**
     * Unlike the Request calls below, deptId may be null while type and quarter may not. A null
     * deptId is forwarded as is.
     */
    suspend fun checkProcessSGGL(deptId: String?, type: String, quarter: String) =
        apiCall {
            checkProcessSGGLRequest(
                deptId,
                type,
                quarter
            )
        }

    /**
     * Uses the Request helper. checkProcessDictionary further down takes the same code argument
     * but calls SecurityRetrofitClient directly.
     */
    suspend fun dictionaryMap(
        code: String
    ) = apiCall({ dictionaryMapRequest(code) })

    suspend fun checkProcessXuanChe(
        deptId: String?, vehicleId: String?
    ) = apiCall({ checkProcessXuanCheRequest(deptId, vehicleId) })

    suspend fun checkProcessRenshu(
        ids: String
    ) = apiCall({ checkProcessRenshuRequest(ids) })

    suspend fun checkProcessChepai(
        userId: String?
    ) = apiCall({ SecurityRetrofitClient.checkProcessChepai(userId) })

    /**
     * The caller builds the RequestBody, content type included. This method forwards it without
     * reading or copying it.
     */
    suspend fun checkProcessSGInsert(
        objects: RequestBody
    ) = apiCall({ checkProcessSGInsertRequest(objects) })

    /**
     * Works like the accident insert above, but goes to the training insert request.
     */
    suspend fun checkProcessTrainInsert(
        objects: RequestBody
    ) = apiCall({ checkProcessTrainInsertRequest(objects) })

    suspend fun checkProcessAccidentDayDetail(
        time: String?, deptId: String?, vehicleId: String?
    ) = apiCall { checkProcessAccidentDayDetailRequest(time, deptId, vehicleId) }

    suspend fun checkProcessTrainStop(
        id: String
    ) = apiCall({ checkProcessTrainStopRequest(id) })

    suspend fun checkProcessTrainRemove(
        id: String
    ) = apiCall({ checkProcessTrainRemoveRequest(id) })

    /**
     * endTime stays a java.util.Date here. How it is formatted for the request is decided inside
     * checkProcessTrainExtendRequest.
     */
    suspend fun checkProcessTrainExtend(
        id: String, endTime: Date
    ) = apiCall({ checkProcessTrainExtendRequest(id, endTime) })

    /**
     * The name, spelling included, must match the SecurityRetrofitClient member it calls.
     */
    suspend fun checkProcessAccidentDetai(
        ids: String
    ) = apiCall {
        SecurityRetrofitClient.checkProcessAccidentDetai(
            ids
        )
    }

    /**
     * body is forwarded untouched, so the caller decides whether the request completes the process
     * or returns it.
     */
    suspend fun completeOrReturnback(@Body body: RequestBody) =
        apiCall { completeOrReturnbackRequest(body) }

    /**
     * current and size are forwarded as given. Choosing the page and page size is the caller's
     * job.
     */
    suspend fun checkProcessMsg(deptId: String, current: Int, size: Int) =
        apiCall { SecurityRetrofitClient.checkProcessMsg(deptId, current, size) }

    /**
     * Both userId and redirect may be null. The paging arguments are passed on as in
     * checkProcessMsg.
     */
    suspend fun checkProcessNotice(
        userId: String?, redirect: String?, current: Int, size: Int
    ) = apiCall { checkProcessNoticeRequest(userId, redirect, current, size) }

    suspend fun deleteItem(
        id: String
    ) = apiCall({ deleteItemRequest(id) })

    suspend fun checkProcessAnnouncementDetail(
        id: String
    ) = apiCall({ SecurityRetrofitClient.checkProcessAnnouncementDetail(id) })

    suspend fun checkProcessNeedDo() = apiCall({ checkProcessNeedDoRequest() })

    suspend fun checkProcessSend() = apiCall({ checkProcessSendRequest() })

    /**
     * Matches checkProcessNeedDo and checkProcessSend, but calls the client directly instead of a
     * Request helper.
     */
    suspend fun checkProcessDone() = apiCall({ SecurityRetrofitClient.checkProcessDone() })

    suspend fun checkProcessTrainDetailNew(
        id: String
    ) = apiCall({ checkProcessTrainDetailNewRequest(id) })

    suspend fun checkProcessTrainDetailSign(
        id: String, userId: String
    ) = apiCall({ checkProcessTrainDetailSignRequest(id, userId) })

    suspend fun checkProcessTrainDetailPeople(
        id: String
    ) = apiCall({ checkProcessTrainDetailPeopleRequest(id) })

    suspend fun checkProcessTrainDetaiDept(
        id: String
    ) = apiCall({ checkProcessTrainDetaiDeptRequest(id) })

    suspend fun checkProcessAQZT(knowledgeType: String?, knowledgeMain: String?) =
        apiCall { checkProcessAQZTRequest(knowledgeType, knowledgeMain) }

    suspend fun checkProcessQianDaoNew(objects: RequestBody) =
        apiCall { checkProcessQianDaoNewRequest(objects) }

    /**
     * This function and the two after it take the same three arguments, with deptId allowed to be
     * null. They differ only in which request function they call.
     */
    suspend fun checkProcessSGYYFX(deptId: String?, type: String, accidentsTime: String) =
        apiCall { checkProcessSGYYFXRequest(deptId, type, accidentsTime) }

    suspend fun checkProcessSGSSFX(deptId: String?, type: String, accidentsTime: String) =
        apiCall { checkProcessSGSSFXRequest(deptId, type, accidentsTime) }

    suspend fun checkProcessSGLBFX(deptId: String?, type: String, accidentsTime: String) =
        apiCall { checkProcessSGLBFXRequest(deptId, type, accidentsTime) }

    /**
     * The PX and RS analyses from here down require a non-null deptId, unlike the SG analyses
     * above.
     */
    suspend fun checkProcessPXQKDD(deptId: String, type: String, accidentsTime: String) =
        apiCall { checkProcessPXQKDDRequest(deptId, type, accidentsTime) }

    /**
     * Has no department argument. The variant below has the same signature and differs only in the
     * request it calls.
     */
    suspend fun checkProcessPXQKMM(type: String, accidentsTime: String) =
        apiCall { checkProcessPXQKMMRequest(type, accidentsTime) }

    suspend fun checkProcessPXQKMM2(type: String, accidentsTime: String) =
        apiCall { checkProcessPXQKMM2Request(type, accidentsTime) }

    suspend fun checkProcessRSFX(deptId: String, type: String, accidentsTime: String) =
        apiCall { checkProcessRSFXRequest(deptId, type, accidentsTime) }

    suspend fun checkProcessPXLXFX(deptId: String, type: String, accidentsTime: String) =
        apiCall { checkProcessPXLXFXRequest(deptId, type, accidentsTime) }

    /**
     * Adds a nullable vehicleId to the analysis arguments. Arguments are forwarded in declaration
     * order, so reordering parameters here would silently swap them.
     */
    suspend fun checkProcessAccStatas(
        deptId: String?, vehicleId: String?, type: String, accidentsTime: String
    ) = apiCall { checkProcessAccStatasRequest(deptId, vehicleId, type, accidentsTime) }

    //上传文件
    suspend fun uploadFile2(@Body body: MultipartBody) = apiCall { uploadFile2Request(body) }

    //查看文章
    suspend fun checkProcessArticle(
        code: String?
    ) = apiCall { SecurityRetrofitClient.checkProcessArticle(code) }

    //查看字典列表
    suspend fun checkProcessDictionary(
        code: String
    ) = apiCall { SecurityRetrofitClient.checkProcessDictionary(code) }

    /**
     * page is a nullable Int and is forwarded as null when the caller gives none. The two numbered
     * variants below share this signature.
     */
    suspend fun checkProcessTyreCollectData(exchange: String, page: Int?) =
        apiCall({ checkProcessTyreCollectDataRequest(exchange, page) })

    suspend fun checkProcessTyreCollectData2(exchange: String, page: Int?) =
        apiCall({ checkProcessTyreCollectData2Request(exchange, page) })

    suspend fun checkProcessTyreCollectData3(exchange: String, page: Int?) =
        apiCall({ checkProcessTyreCollectData3Request(exchange, page) })

    /**
     * Unlike the three calls above, exchange may be null and an explicit page size is required.
     */
    suspend fun checkTyreCollectList(exchange: String?, page: Int?, size: Int) =
        apiCall({ checkTyreCollectListRequest(exchange, page, size) })

    //更新支出明细
    suspend fun checkProcessSpendingTypeUpdate(
        objects: RequestBody
    ) = apiCall({ checkProcessSpendingTypeUpdateRequest(objects) })

    //增加支出明细
    suspend fun checkProcessSpendingTypeSave(
        objects: RequestBody
    ) = apiCall({ checkProcessSpendingTypeSaveRequest(objects) })

    //查看支出明细
    suspend fun checkProcessSpendingType() = apiCall({ checkProcessSpendingTypeRequest() })

    //支出明细分类
    suspend fun spendingTypeListNoPage(): LuYunResponse<List<SpendingTypeData>> {
        // The return type is declared explicitly, which fixes apiCall's result to
        // LuYunResponse<List<SpendingTypeData>>. The service interface is called directly, without
        // a helper on SecurityRetrofitClient.
        return apiCall { SecurityRetrofitClient.serviceApi.spendingTypeListNoPage() }
    }

    //下级机构-获取用户
    suspend fun checkProcessSelectNameNew(
        deptId: String?
    ) = apiCall({ checkProcessSelectNameNewRequest(deptId) })

    //查看安全专员
    suspend fun checkProcessSelectNameSafe(
        deptId: String?
    ) = apiCall({ checkProcessSelectNameSafeRequest(deptId) })

    /**
     * Takes no department or user, so the request function alone determines which captains are
     * listed.
     */
    suspend fun checkProcessSelectCaptainName() =
        apiCall({ checkProcessSelectCaptainNameRequest() })

    /**
     * Takes no arguments, like the captain lookup above.
     */
    suspend fun checkProcessSelectName3() = apiCall({ checkProcessSelectName3Request() })

    //查询选择车辆
    suspend fun checkProcessSelectVehicle(
        deptId: String?, vehicleId: String?
    ) = apiCall({ checkProcessSelectVehicleRequest(deptId, vehicleId) })

    //搜索车辆
    suspend fun checkProcessQueryVehicle(
        name: String?, deptId: String?
    ) = apiCall({ checkProcessQueryVehicleRequest(name, deptId) })

    //获取车辆列表,不分页
    suspend fun checkProcessQueryVehicleList(
        name: String?,
        deptId: String?,
        carType: String?,
        queryScope: String?
    ) = apiCall({
        // All four filters may be null and are forwarded in the order declared. vehicleAndGuaList
        // below takes the same four filters but calls serviceApi directly.
        checkProcessQueryVehicleListRequest(
            name,
            deptId,
            carType,
            queryScope
        )
    })

    //获取挂车和车头
    suspend fun vehicleAndGuaList(
        name: String?,
        deptId: String?,
        carType: String?,
        queryScope: String?
    ) = apiCall({ SecurityRetrofitClient.serviceApi.vehicleAndGuaList(name, deptId, carType, queryScope) })

    /**
     * Filters only by a nullable name and sends no department.
     */
    suspend fun checkProcessQueryVehicleListGps(
        name: String?
    ) = apiCall({ checkProcessQueryVehicleListGpsRequest(name) })

    /**
     * deptId must be non-null, unlike in the other vehicle queries.
     */
    suspend fun checkProcessDispatchVehicle(
        deptId: String
    ) = apiCall({ SecurityRetrofitClient.checkProcessDispatchVehicle(deptId) })

    //查看车辆司机信息
    suspend fun dispatchVehicleDriver(
        deptId: String
    ) = apiCall({ dispatchVehicleDriverRequest(deptId) })

    //签到
    suspend fun checkProcessSignInSave(
        objects: RequestBody
    ) = apiCall({ checkProcessSignInSaveRequest(objects) })

    /**
     * id may be null and is forwarded unchanged.
     */
    suspend fun checkKnowledgeDetail(
        id: String?
    ) = apiCall({ checkKnowledgeDetailRequest(id) })

    /**
     * Asks the server for a sign-in judgement about the given user. userId may be null.
     */
    suspend fun checkProcessSignInJudge(userId: String?) =
        apiCall({ checkProcessSignInJudgeRequest(userId) })

    //签到列表
    suspend fun checkProcessSignInList(size: Int?, page: Int?, date: String?, userId: String?) =
        apiCall({ checkProcessSignInListRequest(size, page, date, userId) })

    //安全签到统计-详情
    suspend fun checkProcessSignInListByUser(date: String?, userId: String?) =
        apiCall({ checkProcessSignInListByUserRequest(date, userId) })

    /**
     * All five filters may be null. checkProessTop3New below, spelling as it stands, forwards the
     * same five in the same order.
     */
    suspend fun checkPXTJ_LIST(deptIds: String?, datetype: String?,  type: String?, year: String?, mons: String?) =
        apiCall({ checkPXTJ_LISTRequest(deptIds, datetype, type, year, mons) })

    suspend fun checkProessTop3New(deptIds: String?, datetype: String?,  type: String?, year: String?, mons: String?) =
        apiCall({ checkProessTop3NewRequest(deptIds, datetype, type, year, mons) })

    //安全签到统计-列表
    suspend fun checkProcessSignInListStats(date: String?, deptId: String?) =
        apiCall({ checkProcessSignInListStatsRequest(date, deptId) })

    //更新签到
    suspend fun checkProcessSignInUpdate(
        objects: RequestBody
    ) = apiCall({ checkProcessSignInUpdateRequest(objects) })


    /**
     * getSignSet, signInResult and signSave are three separate calls. Any order between reading
     * the settings, checking a result and saving a sign-in is up to the caller.
     */
    suspend fun getSignSet() = apiCall({ getSignSetRequest() })
    suspend fun signInResult(signTimeIndex: String) = apiCall({ signInResultRequest(signTimeIndex) })
    suspend fun signSave(objects: RequestBody) = apiCall({ signSaveRequest(objects) })
}
