/*
 * Retrofit calls behind the "my" tab: phone and password changes, driver and vehicle profiles,
 * company membership, fuel, salary, inspection and finish settings, integral and invitation lists,
 * announcements, schedules and maintenance. All are suspend calls returning the LuYunResponse
 * wrapper, and null query or field values are left out of the request. Many POSTs carry their data
 * only as query parameters, and for those Retrofit sends an empty body. The others take a prebuilt
 * RequestBody whose content type is set by the caller.
 */
package com.norverex.assistant.mp.data.api.apis

import com.norverex.assistant.mp.data.MyInfoBean
import com.norverex.assistant.mp.data.MyIntergralData
import com.norverex.assistant.mp.data.MyInvatationHomeData
import com.norverex.assistant.mp.data.UserToken
import com.norverex.assistant.mp.data.datas.DriverByVehicleBean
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
import com.norverex.assistant.mp.data.origin.LuYunResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Calls of the "my" tab: profile, company membership, settings, invitations, schedule and maintenance.
 */
interface MyFragServiceApi {

    /**
     * Pairs with bindMobilephone, which triggers the bind-phone SMS; the code and outhCode both
     * travel in the URL of this POST.
     */
    @POST("/blade-system/user/bind-phone-submit")
    suspend fun bindMobileSubmit(@Query("outhCode") outhCode: String?, @Query("code") code: String?): LuYunResponse<Any>

    @GET("/blade-system/sms/send-bind-phone")
    suspend fun bindMobilephone(): LuYunResponse<Any>

    @POST("/blade-message/announcement/setMessagePush")
    suspend fun changeItem(@Query("id") id: String?, @Query("status") status: String?): LuYunResponse<ToDoData>

    @GET("/blade-system/sms/send-change-phone")
    suspend fun changephonecode(@Query("code") code: String?): LuYunResponse<Any>

    @POST("/blade-system/tenantApply/remove")
    suspend fun checkDeleteCompany(@Query("id") id: String?): LuYunResponse<Any>

    @GET("/blade-desk/finishsetting/detail")
    suspend fun checkFinish(): LuYunResponse<FinishData>

    /**
     * The fuelfrequency calls read one item by id, change its status by id and list all items, and
     * insertFrequencyItem submits an item.
     */
    @GET("/blade-parts/fuelfrequency/detail")
    suspend fun checkFuelFrequencyItem(@Query("id") id: String?): LuYunResponse<FuelFrequencyBean>

    @POST("/blade-parts/fuelfrequency/change-status")
    suspend fun checkFuelFrequencyItemStatus(@Query("id") id: String?): LuYunResponse<Any>

    @GET("/blade-parts/fuelfrequency/list")
    suspend fun checkFuelFrequencyList(): LuYunResponse<MutableList<FuelFrequencyBean>>

    @GET("/blade-parts/fuelstatway/detail")
    suspend fun checkFuelStatWay(): LuYunResponse<FuelStatWayBean>

    @POST("/blade-parts/fuelstatway/submit")
    suspend fun checkInsertFuelStat(@Body objects: RequestBody?): LuYunResponse<Any>

    @GET("/blade-desk/inspectsetting/detail")
    suspend fun checkInspectSetting(@Query("type") type: String?): LuYunResponse<InspectSetingBean>

    @GET("/blade-system/integral/home")
    suspend fun checkIntergralHomeData(): LuYunResponse<MyIntergralData>

    /**
     * Paged with size first and current second, the reverse of most calls here, so named arguments
     * avoid swapping them; checkIntergralList(10, 1) asks for "...list?size=10&current=1".
     */
    @GET("/blade-system/integral/list")
    suspend fun checkIntergralList(@Query("size") size: Int?, @Query("current") current: Int?): LuYunResponse<MyInvitationData>

    /**
     * Uses the same paging plus parentUuId, searchType and tabType, and each of these is dropped
     * when null.
     */
    @GET("/blade-system/integral/person-list")
    suspend fun checkIntergralList1(@Query("size") size: Int?, @Query("current") current: Int?, @Query("parentUuId") parentUuId: String?, @Query("searchType") searchType: String?, @Query("tabType") tabType: String?): LuYunResponse<MyInvitationData>

    @GET("/blade-system/invitation/home")
    suspend fun checkInvitationHomeData(): LuYunResponse<MyInvatationHomeData>

    /**
     * The two driver checks send the same uid key but hit isDriver and isDriverByUuId
     * respectively.
     */
    @GET("/blade-desk/driver/isDriver")
    suspend fun checkIsDriver(@Query("uid") uid: String?): LuYunResponse<IsDriver>

    @GET("/blade-desk/driver/isDriverByUuId")
    suspend fun checkIsDriver1(@Query("uid") uid: String?): LuYunResponse<IsDriver>

    @POST("/blade-system/tenantApply/submit")
    suspend fun checkJoinCompanyInsert(@Body objects: RequestBody?): LuYunResponse<Any>

    @GET("/blade-system/invitation/list")
    suspend fun checkMyInvitationHistoryList(@Query("size") size: Int?, @Query("current") current: Int?): LuYunResponse<MyInvitationData>

    @GET("/blade-system/invitation/person-list")
    suspend fun checkMyInvitationHistoryList1(@Query("size") size: Int?, @Query("current") current: Int?, @Query("uuId") uuId: String?): LuYunResponse<MyInvitationData>

    @GET("/blade-finance/othercost/list")
    suspend fun checkOtherCostList(): LuYunResponse<MutableList<OtherCostBean>>

    /**
     * Leaves the tenant given by tenantId and answers with MyCompanyDataBean.
     */
    @POST("/blade-system/tenantUser/quit")
    suspend fun checkOutCompany(@Query("tenantId") tenantId: String?): LuYunResponse<MyCompanyDataBean>

    @GET("/blade-system/dict/personType")
    suspend fun checkPersonList(): LuYunResponse<MutableList<PersonType>>

    @GET("/blade-message/announcement/badge")
    suspend fun checkProcessAnnouncementBadge(): LuYunResponse<NoticeBadgeData>

    @GET("/blade-message/announcement/detail?source=app")
    suspend fun checkProcessAnnouncementDetail(@Query("id") id: String?): LuYunResponse<Record30>

    @GET("/blade-message/announcement/list")
    suspend fun checkProcessAnnouncementList(@Query("type") type: String?, @Query("current") page: Int?): LuYunResponse<NoticeMsgData>

    /**
     * The parameter named type is sent as "redirect", only the page goes with it, and the result
     * type differs from the list call above.
     */
    @GET("/blade-message/announcement/selectByUserIdAndRedirect")
    suspend fun checkProcessAnnouncementList1(@Query("redirect") type: String?, @Query("current") page: Int?): LuYunResponse<NoticeMsgData1>

    @GET("/blade-desk/vehicle/getVehicleByUser")
    suspend fun checkProcessChepai(@Query("userId") userId: String?): LuYunResponse<SecurityChepaiBean>

    @GET("/blade-desk/driver/detail")
    suspend fun checkProcessDriver(@Query("userId") userId: String?): LuYunResponse<MyFragUserBean>

    /**
     * The parameter id goes out as "userId", and the result is a list of GroupDataUser2Bean.
     */
    @GET("/blade-desk/vehicle/userDetail")
    suspend fun checkProcessGroupUser2(@Query("userId") id: String?): LuYunResponse<MutableList<GroupDataUser2Bean>>

    /**
     * In the maintenance calls, list pages by current only, detail and record-list take the item
     * id, submit posts a maintenance item and record-submit posts a record, each from a prebuilt
     * body.
     */
    @GET("/blade-desk/maintenance/record-list")
    suspend fun checkProcessMaintenanceDetail(@Query("id") id: String?): LuYunResponse<MaintainDetailListData>

    @POST("/blade-desk/maintenance/record-submit")
    suspend fun checkProcessMaintenanceDo(@Body objects: RequestBody?): LuYunResponse<Any>

    @GET("/blade-desk/maintenance/detail")
    suspend fun checkProcessMaintenanceInfo(@Query("id") id: String?): LuYunResponse<Record48>

    @GET("/blade-desk/maintenance/list")
    suspend fun checkProcessMaintenanceList(@Query("current") page: Int?): LuYunResponse<MaintainListData>

    @GET("/blade-system/tenantUser/myCompany")
    suspend fun checkProcessMyCompany(@Query("tenantId") tenantId: String?): LuYunResponse<MyCompanyDataBean>

    @POST("/blade-user/update-info")
    suspend fun checkProcessMyInfoUpdate(@Body objects: RequestBody?): LuYunResponse<MyInfoBean>

    /**
     * category=flow_7 is fixed in the path, so this reads the accident to-do list and sends no
     * paging arguments.
     */
    @GET("/blade-safe/accident/todo-list?category=flow_7")
    suspend fun checkProcessNeedDo(): LuYunResponse<NeedDoBean>

    @GET("/blade-salary/salarySign/todo-list")
    suspend fun checkProcessNeedSign(): LuYunResponse<NeedDoBean>

    @GET("/blade-system/invitation/qrcode")
    suspend fun checkProcessQRCode(): LuYunResponse<QRCodeData>

    @GET("/blade-system/invitation/qrcode-driver")
    suspend fun checkProcessQRCode1(): LuYunResponse<QRCodeData>

    /**
     * The argument id is sent to schedule/remove under the key "ids".
     */
    @POST("/blade-desk/schedule/remove")
    suspend fun checkProcessScheduleDelete(@Query("ids") id: String?): LuYunResponse<Any>

    @GET("/blade-desk/schedule/detail")
    suspend fun checkProcessScheduleDetail(@Query("id") id: String?): LuYunResponse<ScheduleDetailData>

    /**
     * Declared as LuYunResponse<Any>, so the caller has to interpret the shape of the schedule
     * list.
     */
    @GET("/blade-desk/schedule/list")
    suspend fun checkProcessScheduleList(@Query("selectDate") selectDate: String?): LuYunResponse<Any>

    @POST("/blade-desk/maintenance/submit")
    suspend fun checkProcessSubmitMaintenance(@Body objects: RequestBody?): LuYunResponse<Any>

    @POST("/blade-desk/driver/update")
    suspend fun checkProcessUpdate(@Body objects: RequestBody?): LuYunResponse<Any>

    @POST("/blade-desk/vehicle/update")
    suspend fun checkProcessUpdatevehicl(@Body objects: RequestBody?): LuYunResponse<Any>

    @GET("/blade-desk/vehicle/detail")
    suspend fun checkProcessVehicle(@Query("id") id: String?): LuYunResponse<MyFragVehicleBean>

    @GET("/blade-salary/salaryitem/list")
    suspend fun checkSalaryList(): LuYunResponse<MutableList<SalaryItemBean>>

    @GET("/blade-salary/workdays/list")
    suspend fun checkWorkDays(): LuYunResponse<MutableList<WorkDaysBean>>

    /**
     * The Kotlin parameter Id maps to the query key vehicleId.
     */
    @GET("/blade-desk/driver/getDriverByVehicleId")
    suspend fun checkgetDriverByVehicleId(@Query("vehicleId") Id: String?): LuYunResponse<MutableList<DriverByVehicleBean>>

    /**
     * Among the announcement bulk calls, removeAll and readAll take a type, while remove takes
     * ids.
     */
    @POST("/blade-message/announcement/removeAll")
    suspend fun deleteAll(@Query("type") type: String?): LuYunResponse<Any>

    @POST("/blade-message/announcement/remove")
    suspend fun deleteItem(@Query("ids") id: String?): LuYunResponse<ToDoData>

    /**
     * Form-encoded: code and phone go in the URL, and only password goes in the form body.
     */
    @FormUrlEncoded
    @POST("/blade-system/user/update-password-by-phone")
    suspend fun forgetPaswordSubmit(@Query("code") code: String?, @Query("phone") phone: String?, @Field("password") password: String?): LuYunResponse<UserToken>

    @GET("/blade-system/tenantUser/info")
    suspend fun getTenantMyInfo(): LuYunResponse<MyInfoBean>

    @GET("/blade-user/info")
    suspend fun getmyinfo(): LuYunResponse<MyInfoBean>

    @POST("/blade-desk/finishsetting/submit")
    suspend fun insertFiniish(@Body objects: RequestBody?): LuYunResponse<Any>

    @POST("/blade-parts/fuelfrequency/submit")
    suspend fun insertFrequencyItem(@Body objects: RequestBody?): LuYunResponse<Any>

    @POST("/blade-desk/inspectsetting/submit")
    suspend fun insertInspectSetting(@Body objects: RequestBody?): LuYunResponse<Any>

    @POST("/blade-finance/othercost/submit")
    suspend fun insertOtherCostItem(@Body objects: RequestBody?): LuYunResponse<Any>

    @POST("/blade-salary/salaryitem/submit")
    suspend fun insertSalaty(@Body objects: RequestBody?): LuYunResponse<Any>

    /**
     * All three values go in the URL of a POST; with no body argument, Retrofit sends an empty
     * body.
     */
    @POST("/blade-salary/workdays/submit")
    suspend fun insertWorkDaysSetting(@Query("id") id: String?, @Query("tenantId") tenantId: String?, @Query("days") days: String?): LuYunResponse<Any>

    /**
     * Refresh-only form of the token call: it sends refresh_token, grant_type and scope. scope
     * defaults to "all" on the Kotlin side, and Retrofit only ever sees the final value.
     */
    @FormUrlEncoded
    @POST("/blade-auth/oauth/token")
    suspend fun loginAndGetToken(@Field("refresh_token") refresh_token: String?, @Field("grant_type") grant_type: String?, @Field("scope") scope: String? = "all"): LuYunResponse<Any>

    /**
     * Needs the new phone, its code as "code" and, through yzm2, the code sent to the old phone as
     * "oldCode"; sendyzm1 and sendyzm2 below request those two codes.
     */
    @POST("/blade-system/user/update-phone")
    suspend fun phoneUpdate(@Query("phone") phone: String?, @Query("code") yzm: String?, @Query("oldCode") yzm2: String?): LuYunResponse<Any>

    @POST("/blade-message/announcement/readAll")
    suspend fun readAll(@Query("type") type: String?): LuYunResponse<Any>

    @GET("/blade-system/sms/send-old-phone")
    suspend fun sendyzm1(): LuYunResponse<Any>

    @GET("/blade-system/sms/send-new-phone")
    suspend fun sendyzm2(@Query("code") code: String?, @Query("phone") phone: String?): LuYunResponse<Any>

    /**
     * forget travels as an Int query alongside code and phone, while password and rePassword go in
     * the form body.
     */
    @FormUrlEncoded
    @POST("/blade-system/user/set-password")
    suspend fun setpsd(@Query("forget") forgot: Int?, @Query("code") code: String?, @Query("phone") phone: String?, @Field("password") password: String?, @Field("rePassword") rePassword: String?): LuYunResponse<UserToken>

    @POST("/blade-system/tenantUser/update-info")
    suspend fun tenantUserMyInfoUpdate(@Body objects: RequestBody?): LuYunResponse<MyInfoBean>

    @POST("/blade-system/user/update-parent")
    suspend fun upFatherData(@Body objects: RequestBody?): LuYunResponse<Any>

    @POST("/blade-desk/inspectsetting/update")
    suspend fun updataInspectSetting(@Body objects: RequestBody?): LuYunResponse<Any>

    /**
     * The path is relative, with no leading slash, and the part is non-null here. The part must
     * already carry its form-data name and file name, and the result is a list of
     * MyFragUploadBean.
     */
    @Multipart
    @POST("blade-resource/oss/endpoint/put-files")
    suspend fun uploadFile(@Part file: MultipartBody.Part): LuYunResponse<MutableList<MyFragUploadBean>>

}
