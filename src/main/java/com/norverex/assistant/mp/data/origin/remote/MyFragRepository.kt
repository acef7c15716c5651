/*
 * Exposes one suspend method per remote endpoint of MyFragRetrofitClient.serviceApi, so coroutine
 * callers can fetch or submit profile, company, vehicle, maintenance, fuel, salary, schedule,
 * announcement, invitation and phone data through one object. Each method hands its arguments
 * unchanged and in the same order to a service method, nearly always of the same name. Every
 * method except loginAndGetTokenRefresh runs that call inside the inherited apiCall block, so
 * whatever handling apiCall applies is shared by those requests. The class holds no state of its
 * own and imposes no order of calls; any sequencing, such as uploading a file before submitting a
 * form that refers to it, is left to callers.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.MyInfoBean
import com.norverex.assistant.mp.data.MyIntergralData
import com.norverex.assistant.mp.data.MyInvatationHomeData
import com.norverex.assistant.mp.data.api.service.MyFragRetrofitClient
import com.norverex.assistant.mp.data.datas.FinishData
import com.norverex.assistant.mp.data.datas.FuelFrequencyBean
import com.norverex.assistant.mp.data.datas.FuelStatWayBean
import com.norverex.assistant.mp.data.datas.GroupDataUser2Bean
import com.norverex.assistant.mp.data.datas.InspectSetingBean
import com.norverex.assistant.mp.data.datas.IsDriver
import com.norverex.assistant.mp.data.datas.MaintainDetailListData
import com.norverex.assistant.mp.data.datas.MaintainListData
import com.norverex.assistant.mp.data.datas.MyCompanyDataBean
import com.norverex.assistant.mp.data.datas.MyFragUploadBean
import com.norverex.assistant.mp.data.datas.MyFragUserBean
import com.norverex.assistant.mp.data.datas.MyFragVehicleBean
import com.norverex.assistant.mp.data.datas.MyInvitationData
import com.norverex.assistant.mp.data.datas.NeedDoBean
import com.norverex.assistant.mp.data.datas.NoticeBadgeData
import com.norverex.assistant.mp.data.datas.NoticeMsgData
import com.norverex.assistant.mp.data.datas.NoticeMsgData1
import com.norverex.assistant.mp.data.datas.OtherCostBean
import com.norverex.assistant.mp.data.datas.PersonType
import com.norverex.assistant.mp.data.datas.QRCodeData
import com.norverex.assistant.mp.data.datas.Record30
import com.norverex.assistant.mp.data.datas.Record48
import com.norverex.assistant.mp.data.datas.SalaryItemBean
import com.norverex.assistant.mp.data.datas.ScheduleDetailData
import com.norverex.assistant.mp.data.datas.SecurityChepaiBean
import com.norverex.assistant.mp.data.datas.ToDoData
import com.norverex.assistant.mp.data.datas.WorkDaysBean
import com.norverex.assistant.mp.data.origin.BaseRepository
import com.norverex.assistant.mp.data.origin.LuYunResponse

import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * No constructor parameters and no injected client: every instance reaches the service through the
 * static MyFragRetrofitClient.serviceApi reference, so all instances use the same service object.
 */
class MyFragRepository : BaseRepository() {

    /**
     * Block-bodied with an explicit return, but it behaves exactly like the expression-bodied
     * methods below, which wrap one service call in apiCall.
     */
    suspend fun getmyinfo(): LuYunResponse<MyInfoBean> {
        return apiCall { MyFragRetrofitClient.serviceApi.getmyinfo() }
    }

    /**
     * Returns the same MyInfoBean type as getmyinfo but from a different service method, so
     * callers choose by endpoint, not by result type.
     */
    suspend fun getTenantMyInfo(): LuYunResponse<MyInfoBean> = apiCall { MyFragRetrofitClient.serviceApi.getTenantMyInfo() }

    /**
     * Each RequestBody is forwarded untouched; nothing here checks its content type or fields, so
     * the caller must build a body the endpoint accepts.
     */
    suspend fun checkProcessMyInfoUpdate(objects: RequestBody): LuYunResponse<Any> = apiCall { MyFragRetrofitClient.serviceApi.checkProcessMyInfoUpdate(objects) }

    suspend fun tenantUserMyInfoUpdate(objects: RequestBody): LuYunResponse<Any> = apiCall { MyFragRetrofitClient.serviceApi.tenantUserMyInfoUpdate(objects) }

    /**
     * checkIsDriver and checkIsDriver1 take the same uid and both return IsDriver, yet call
     * distinct service methods; swapping one for the other still compiles.
     */
    suspend fun checkIsDriver(uid:String): LuYunResponse<IsDriver> = apiCall { MyFragRetrofitClient.serviceApi.checkIsDriver(uid) }

    suspend fun checkIsDriver1(uid:String): LuYunResponse<IsDriver> = apiCall { MyFragRetrofitClient.serviceApi.checkIsDriver1(uid) }

    suspend fun checkProcessDriver(userId:String): LuYunResponse<MyFragUserBean> = apiCall { MyFragRetrofitClient.serviceApi.checkProcessDriver(userId) }

    suspend fun checkProcessNeedDo(): LuYunResponse<NeedDoBean> = apiCall { MyFragRetrofitClient.serviceApi.checkProcessNeedDo() }

    suspend fun checkJoinCompanyInsert(objects: RequestBody): LuYunResponse<Any> = apiCall { MyFragRetrofitClient.serviceApi.checkJoinCompanyInsert(objects) }

    suspend fun checkProcessNeedSign(): LuYunResponse<NeedDoBean> = apiCall { MyFragRetrofitClient.serviceApi.checkProcessNeedSign() }

    /**
     * tenantId is nullable and is passed on as null when absent; how a null ends up in the request
     * depends on the service declaration, not on this method.
     */
    suspend fun checkProcessMyCompany(tenantId: String?): LuYunResponse<MyCompanyDataBean> = apiCall { MyFragRetrofitClient.serviceApi.checkProcessMyCompany(tenantId) }

    suspend fun checkOutCompany(tenantId: String?): LuYunResponse<MyCompanyDataBean> = apiCall { MyFragRetrofitClient.serviceApi.checkOutCompany(tenantId) }

    /**
     * The id is nullable as well and is forwarded unchanged, null included.
     */
    suspend fun checkDeleteCompany(id: String?): LuYunResponse<Any> = apiCall { MyFragRetrofitClient.serviceApi.checkDeleteCompany(id) }

    /**
     * Takes one prepared MultipartBody.Part but is typed to return a list of MyFragUploadBean, so
     * callers read the result as a list even for a single part.
     */
    suspend fun uploadFile(file: MultipartBody.Part): LuYunResponse<List<MyFragUploadBean>> = apiCall { MyFragRetrofitClient.serviceApi.uploadFile(file) }

    suspend fun checkProcessUpdate(objects: RequestBody): LuYunResponse<Any> = apiCall { MyFragRetrofitClient.serviceApi.checkProcessUpdate(objects) }

    suspend fun checkProcessChepai(userId:String): LuYunResponse<SecurityChepaiBean> = apiCall { MyFragRetrofitClient.serviceApi.checkProcessChepai(userId) }

    suspend fun checkProcessUpdatevehicl(objects: RequestBody): LuYunResponse<Any> = apiCall { MyFragRetrofitClient.serviceApi.checkProcessUpdatevehicl(objects) }

    suspend fun checkProcessGroupUser2(id:String): LuYunResponse<List<GroupDataUser2Bean>> = apiCall { MyFragRetrofitClient.serviceApi.checkProcessGroupUser2(id) }

    suspend fun checkProcessVehicle(id:String): LuYunResponse<MyFragVehicleBean> = apiCall { MyFragRetrofitClient.serviceApi.checkProcessVehicle(id) }

    suspend fun checkProcessQRCode(): LuYunResponse<QRCodeData> = apiCall { MyFragRetrofitClient.serviceApi.checkProcessQRCode() }

    /**
     * Same QRCodeData result as checkProcessQRCode, from a separate service method.
     */
    suspend fun checkProcessQRCode1(): LuYunResponse<QRCodeData> = apiCall { MyFragRetrofitClient.serviceApi.checkProcessQRCode1() }

    suspend fun checkFuelStatWay(): LuYunResponse<FuelStatWayBean> = apiCall { MyFragRetrofitClient.serviceApi.checkFuelStatWay() }

    suspend fun checkFuelFrequencyList(): LuYunResponse<List<FuelFrequencyBean>> = apiCall { MyFragRetrofitClient.serviceApi.checkFuelFrequencyList() }

    suspend fun checkSalaryList(): LuYunResponse<List<SalaryItemBean>> = apiCall { MyFragRetrofitClient.serviceApi.checkSalaryList() }

    suspend fun checkOtherCostList(): LuYunResponse<List<OtherCostBean>> = apiCall { MyFragRetrofitClient.serviceApi.checkOtherCostList() }

    suspend fun checkWorkDays(): LuYunResponse<List<WorkDaysBean>> = apiCall { MyFragRetrofitClient.serviceApi.checkWorkDays() }

    suspend fun checkFuelFrequencyItem(id:String): LuYunResponse<FuelFrequencyBean> = apiCall { MyFragRetrofitClient.serviceApi.checkFuelFrequencyItem(id) }

    suspend fun checkFinish(): LuYunResponse<FinishData> = apiCall { MyFragRetrofitClient.serviceApi.checkFinish() }

    suspend fun checkProcessMaintenanceDetail(id:String): LuYunResponse<MaintainDetailListData> = apiCall { MyFragRetrofitClient.serviceApi.checkProcessMaintenanceDetail(id) }

    suspend fun checkProcessMaintenanceDo(objects: RequestBody): LuYunResponse<Any> = apiCall { MyFragRetrofitClient.serviceApi.checkProcessMaintenanceDo(objects) }

    suspend fun checkProcessMaintenanceInfo(id:String): LuYunResponse<Record48> = apiCall { MyFragRetrofitClient.serviceApi.checkProcessMaintenanceInfo(id) }

    suspend fun checkInspectSetting(type:String): LuYunResponse<InspectSetingBean> = apiCall { MyFragRetrofitClient.serviceApi.checkInspectSetting(type) }

    suspend fun insertInspectSetting(objects: RequestBody): LuYunResponse<Any> = apiCall { MyFragRetrofitClient.serviceApi.insertInspectSetting(objects) }

    suspend fun updataInspectSetting(objects: RequestBody): LuYunResponse<Any> = apiCall { MyFragRetrofitClient.serviceApi.updataInspectSetting(objects) }

    suspend fun insertFrequencyItem(objects: RequestBody): LuYunResponse<Any> = apiCall { MyFragRetrofitClient.serviceApi.insertFrequencyItem(objects) }

    suspend fun insertFiniish(objects: RequestBody): LuYunResponse<Any> = apiCall { MyFragRetrofitClient.serviceApi.insertFiniish(objects) }

    suspend fun checkProcessSubmitMaintenance(objects: RequestBody): LuYunResponse<Any> = apiCall { MyFragRetrofitClient.serviceApi.checkProcessSubmitMaintenance(objects) }

    suspend fun insertOtherCostItem(objects: RequestBody): LuYunResponse<Any> = apiCall { MyFragRetrofitClient.serviceApi.insertOtherCostItem(objects) }

    suspend fun insertSalaty(objects: RequestBody): LuYunResponse<Any> = apiCall { MyFragRetrofitClient.serviceApi.insertSalaty(objects) }

    /**
     * Three String arguments are forwarded by position as id, tenantId, days; because all three
     * share a type, passing them in the wrong order compiles and reaches the server unchanged.
     */
    suspend fun insertWorkDaysSetting(id:String, tenantId:String, days:String): LuYunResponse<Any> = apiCall { MyFragRetrofitClient.serviceApi.insertWorkDaysSetting(id, tenantId, days) }

    suspend fun checkFuelFrequencyItemStatus(id:String): LuYunResponse<Any> = apiCall { MyFragRetrofitClient.serviceApi.checkFuelFrequencyItemStatus(id) }

    /**
     * The payload type is Any, so this response carries no typed shape and callers must convert it
     * themselves; selectDate is passed as given, with no format check here.
     */
    suspend fun checkProcessScheduleList(selectDate: String): LuYunResponse<Any> = apiCall { MyFragRetrofitClient.serviceApi.checkProcessScheduleList(selectDate) }

    suspend fun checkProcessScheduleDetail(id:String): LuYunResponse<ScheduleDetailData> = apiCall { MyFragRetrofitClient.serviceApi.checkProcessScheduleDetail(id) }

    suspend fun checkInsertFuelStat(objects: RequestBody): LuYunResponse<Any> = apiCall { MyFragRetrofitClient.serviceApi.checkInsertFuelStat(objects) }

    suspend fun checkProcessScheduleDelete(id:String): LuYunResponse<Any> = apiCall { MyFragRetrofitClient.serviceApi.checkProcessScheduleDelete(id) }

    /**
     * page is forwarded without bounds checks, so zero or negative values go to the server as they
     * are; the 1 variant below takes the same arguments but returns NoticeMsgData1.
     */
    suspend fun checkProcessAnnouncementList(type:String, page:Int): LuYunResponse<NoticeMsgData> = apiCall { MyFragRetrofitClient.serviceApi.checkProcessAnnouncementList(type, page) }

    suspend fun checkProcessAnnouncementList1(type:String, page:Int): LuYunResponse<NoticeMsgData1> = apiCall { MyFragRetrofitClient.serviceApi.checkProcessAnnouncementList1(type, page) }


    /**
     * Acts on every entry matching type in one request; the type string is not validated before it
     * is sent.
     */
    suspend fun deleteAll(type: String): LuYunResponse<Any> = apiCall { MyFragRetrofitClient.serviceApi.deleteAll(type) }


    suspend fun readAll(type: String): LuYunResponse<Any> = apiCall { MyFragRetrofitClient.serviceApi.readAll(type) }

    suspend fun deleteItem(id: String): LuYunResponse<ToDoData> = apiCall { MyFragRetrofitClient.serviceApi.deleteItem(id) }


    /**
     * status is passed as a free String; this method does not limit it to any set of values.
     */
    suspend fun changeItem(id:String, status:String): LuYunResponse<ToDoData> = apiCall { MyFragRetrofitClient.serviceApi.changeItem(id, status) }


    /**
     * The only paging argument here is page; unlike the invitation lists below, no page size is
     * sent.
     */
    suspend fun checkProcessMaintenanceList(page: Int): LuYunResponse<MaintainListData> = apiCall { MyFragRetrofitClient.serviceApi.checkProcessMaintenanceList(page) }

    suspend fun checkProcessAnnouncementBadge(): LuYunResponse<NoticeBadgeData> = apiCall { MyFragRetrofitClient.serviceApi.checkProcessAnnouncementBadge() }

    suspend fun checkProcessAnnouncementDetail(id:String): LuYunResponse<Record30> = apiCall { MyFragRetrofitClient.serviceApi.checkProcessAnnouncementDetail(id) }

    suspend fun sendyzm1(): LuYunResponse<Any> = apiCall { MyFragRetrofitClient.serviceApi.sendyzm1() }

    suspend fun changephonecode(code:String): LuYunResponse<Any> = apiCall { MyFragRetrofitClient.serviceApi.changephonecode(code) }

    suspend fun checkInvitationHomeData(): LuYunResponse<MyInvatationHomeData> = apiCall { MyFragRetrofitClient.serviceApi.checkInvitationHomeData() }

    suspend fun checkIntergralHomeData(): LuYunResponse<MyIntergralData> = apiCall { MyFragRetrofitClient.serviceApi.checkIntergralHomeData() }

    /**
     * sendyzm1 takes no arguments, while sendyzm2 sends code and phone in that order, both
     * Strings.
     */
    suspend fun sendyzm2(code:String, phone:String): LuYunResponse<Any> = apiCall { MyFragRetrofitClient.serviceApi.sendyzm2(code, phone) }

    /**
     * size comes before current, here and in checkIntergralList; both are Int, so swapping them
     * still compiles and changes the request.
     */
    suspend fun checkMyInvitationHistoryList(size: Int, current: Int): LuYunResponse<MyInvitationData> = apiCall { MyFragRetrofitClient.serviceApi.checkMyInvitationHistoryList(size, current) }

    suspend fun checkPersonList(): LuYunResponse<List<PersonType>> = apiCall { MyFragRetrofitClient.serviceApi.checkPersonList() }

    /**
     * Reuses MyInvitationData as its result type, the same type as the invitation history lists.
     */
    suspend fun checkIntergralList(size: Int, current: Int): LuYunResponse<MyInvitationData> = apiCall { MyFragRetrofitClient.serviceApi.checkIntergralList(size, current) }

    /**
     * The labelled return@apiCall yields the same value as the single-expression lambdas
     * elsewhere; five arguments are forwarded by position, and three of them are Strings that the
     * compiler cannot tell apart.
     */
    suspend fun checkIntergralList1(size:Int, current:Int, parentUuId:String, searchType:String, tabType:String): LuYunResponse<MyInvitationData> = apiCall {
        return@apiCall MyFragRetrofitClient.serviceApi.checkIntergralList1(size, current, parentUuId, searchType, tabType)
    }

    /**
     * Same size and current order as checkMyInvitationHistoryList, plus uuId as a third argument.
     */
    suspend fun checkMyInvitationHistoryList1(size:Int, current:Int, uuId:String): LuYunResponse<MyInvitationData> = apiCall {
        return@apiCall MyFragRetrofitClient.serviceApi.checkMyInvitationHistoryList1(size, current, uuId)
    }

    suspend fun upFatherData(objects: RequestBody): LuYunResponse<Any> = apiCall { MyFragRetrofitClient.serviceApi.upFatherData(objects) }

    /**
     * phone, yzm and yzm2 are all Strings forwarded by position, so their order must match the
     * service declaration.
     */
    suspend fun phoneUpdate(phone:String, yzm:String, yzm2:String): LuYunResponse<Any> = apiCall { MyFragRetrofitClient.serviceApi.phoneUpdate(phone, yzm, yzm2) }

    suspend fun bindMobilephone(): LuYunResponse<Any> {
        return apiCall { MyFragRetrofitClient.serviceApi.bindMobilephone() }
    }

    /**
     * outhCode comes before code; both are Strings, so a swap is not caught at compile time.
     */
    suspend fun bindMobileSubmit(outhCode: String,code: String): LuYunResponse<Any>{
        return apiCall { MyFragRetrofitClient.serviceApi.bindMobileSubmit(outhCode,code) }
    }

    /**
     * Unlike every other method here, this one returns the service result directly instead of
     * going through apiCall, so none of apiCall's handling applies; anything the call throws
     * reaches the caller unchanged. The service method it calls is loginAndGetToken, not a method
     * of the same name, and both nullable arguments are passed through, null included.
     */
    suspend fun loginAndGetTokenRefresh(refresh_token: String?,grant_type: String?): LuYunResponse<Any>{
        return  MyFragRetrofitClient.serviceApi.loginAndGetToken(refresh_token,grant_type)
    }

}
