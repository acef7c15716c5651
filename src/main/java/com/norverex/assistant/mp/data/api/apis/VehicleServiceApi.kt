/*
 * Declares the app's HTTP calls to the backend for vehicles, drivers, permits, driver licences,
 * qualification certificates, schedules, feedback, common problems, customers, tenants,
 * dictionaries, OCR and traffic violations, as a Retrofit interface. Retrofit builds the
 * implementation, and every method is a suspend call whose decoded body is wrapped in
 * LuYunResponse. Write calls take an okhttp RequestBody that the caller has already serialized,
 * and nearly all of them return LuYunResponse<Any>, so the caller reads only the envelope. Read
 * calls pass filters and paging as @Query parameters, and Retrofit leaves out any query parameter
 * whose value is null.
 */
package com.norverex.assistant.mp.data.api.apis

import com.norverex.assistant.mp.data.datas.AdminDriverBeanData
import com.norverex.assistant.mp.data.datas.AdminVehicleBeanData
import com.norverex.assistant.mp.data.datas.ApplyUserListData
import com.norverex.assistant.mp.data.datas.BeforeTime
import com.norverex.assistant.mp.data.datas.BreakNewListData
import com.norverex.assistant.mp.data.datas.BreakNewListDataDetails
import com.norverex.assistant.mp.data.datas.CarBrand
import com.norverex.assistant.mp.data.datas.CarNumData
import com.norverex.assistant.mp.data.datas.CarPh
import com.norverex.assistant.mp.data.datas.CarTeam
import com.norverex.assistant.mp.data.datas.CarType
import com.norverex.assistant.mp.data.datas.CustomerDetail
import com.norverex.assistant.mp.data.datas.CustomerListData
import com.norverex.assistant.mp.data.datas.DataDriver
import com.norverex.assistant.mp.data.datas.DeptUser3
import com.norverex.assistant.mp.data.datas.DictData
import com.norverex.assistant.mp.data.datas.DriverDetailData
import com.norverex.assistant.mp.data.datas.DriverLicenseDetailData
import com.norverex.assistant.mp.data.datas.DriverLicenseListData
import com.norverex.assistant.mp.data.datas.DriverListData
import com.norverex.assistant.mp.data.datas.DriverNumData
import com.norverex.assistant.mp.data.datas.DriverOcrData
import com.norverex.assistant.mp.data.datas.DriverQualificationsListData
import com.norverex.assistant.mp.data.datas.DrivingDetailData
import com.norverex.assistant.mp.data.datas.DrivingListData
import com.norverex.assistant.mp.data.datas.DrivingTypeListData
import com.norverex.assistant.mp.data.datas.IcenseDetailData
import com.norverex.assistant.mp.data.datas.IcenseListData
import com.norverex.assistant.mp.data.datas.IcenseTypeListData
import com.norverex.assistant.mp.data.datas.Jzd
import com.norverex.assistant.mp.data.datas.OtherDocumentsListData
import com.norverex.assistant.mp.data.datas.OtherDocumentsTypeListData
import com.norverex.assistant.mp.data.datas.OtherIncenseDetailData
import com.norverex.assistant.mp.data.datas.OwnerBean
import com.norverex.assistant.mp.data.datas.PersionData
import com.norverex.assistant.mp.data.datas.ProblemData
import com.norverex.assistant.mp.data.datas.Record25
import com.norverex.assistant.mp.data.datas.SecondOcrData
import com.norverex.assistant.mp.data.datas.VehicleDetailData
import com.norverex.assistant.mp.data.datas.VehicleDetailTypeDataList
import com.norverex.assistant.mp.data.datas.VehicleDetailTypeDataList1
import com.norverex.assistant.mp.data.datas.VehicleListData
import com.norverex.assistant.mp.data.datas.VehicleOtherPermitData
import com.norverex.assistant.mp.data.datas.WanData
import com.norverex.assistant.mp.data.datas.WorkType
import com.norverex.assistant.mp.data.datas.ZuhuData
import com.norverex.assistant.mp.data.datas.mOcr
import com.norverex.assistant.mp.data.datas.mOcrd
import com.norverex.assistant.mp.data.origin.LuYunResponse

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Paging works in one of two ways: some paths fix the page size in their own query string, such as
 * ?size=20, ?size=500 or ?size=999, and add only current, while
 * checkProcessVehicleDetailTypeListNew takes both size and current from the caller. Several
 * methods call the same path but decode it into different types: the dictionary endpoint is read
 * as WorkType, Jzd or CarBrand lists. A few paths have no leading slash, so Retrofit resolves them
 * against the base URL's own path, while slash-led paths resolve from the host root.
 */
interface VehicleServiceApi {
    /**
     * 车辆详细信息
     */
    @GET("/blade-desk/vehicle/detail")
    suspend fun checkProcessVehicleDetails(@Query("id") id: String?): LuYunResponse<VehicleDetailData>

    /**
     * 车辆提交保存数据
     */
    @POST("/blade-desk/vehicle/saveAll")
    suspend fun checkProcessAll(@Body objects: RequestBody?): LuYunResponse<Any>

    /**
     * 车辆提交保存数据
     */
    @POST("/blade-desk/vehicle/save")
    suspend fun checkProcessVehicleInsert(@Body objects: RequestBody?): LuYunResponse<Any>

    /**
     * 车辆列表——分页
     */
    @GET("/blade-desk/vehicle/selectVehiclePages")
    suspend fun checkProcessVehicleDetailTypeListNew(
        @Query("vehicleSource") vehicleSource: String?,
        @Query("type") type: String?,
        @Query("size") size: Int?,
        @Query("current") current: Int?,
        @Query("name") name: String?
    ): LuYunResponse<VehicleDetailTypeDataList1>

    /**
     * 司机信息提交保存数据
     */
    @POST("/blade-desk/driver/save")
    suspend fun checkProcessDriverInsert(@Body objects: RequestBody?): LuYunResponse<Any>

    /**
     * 司机信息列表——分页
     */
    @GET("/blade-desk/driver/selectDriverPage?size=20")
    suspend fun checkProcessDriverList1(
        @Query("name") name: String?,
        @Query("current") page: Int?,
        @Query("driverType") driverType: String?,
        @Query("type") type: String?
    ): LuYunResponse<DataDriver>


    /**
     * 车辆列表——分页
     */
    @GET("/blade-desk/vehicle/v1/managerSelectVehiclePages")
    suspend fun checkProcessVehicleListNew(
        @Query("vehicleSource") vehicleSource: String?,
        @Query("type") type: String?,
        @Query("name") name: String?
    ): LuYunResponse<AdminVehicleBeanData>

    /**
     * 司机信息列表——分页
     */
    @GET("/blade-desk/driver/v1/managerSelectDriverPage?size=20")
    suspend fun checkProcessDriverList1Admin(
        @Query("name") name: String?,
        @Query("current") page: Int?,
        @Query("driverType") driverType: String?,
        @Query("type") type: String?
    ): LuYunResponse<AdminDriverBeanData>
    /**
     * 车辆信息列表
     */
    @GET("/blade-desk/vehicle/list")
    suspend fun checkProcessVehicleList(@Query("name") name: String?): LuYunResponse<VehicleListData>

    /**
     * 车辆编辑修改
     */
    @POST("/blade-desk/vehicle/update")
    suspend fun checkProcessVehicleUpdate(@Body objects: RequestBody?): LuYunResponse<Any>

    /**
     * 车辆选择——无分页
     */
    @GET("/blade-desk/vehicle/selectVehicleNoPage")
    suspend fun checkProcessVehicleDetailTypeList(@Query("name") name: String?): LuYunResponse<VehicleDetailTypeDataList>

    /**
     * Returns the matching drivers as one plain list, not a page, filtered by driver type, name
     * and department id. Any filter left null is dropped from the URL, so the server sees only the
     * filters that were given. This method calls a different path from the paged selectDriverPage
     * and list calls.
     */
    @GET("/blade-desk/driver/queryList")
    suspend fun checkProcessDriverQueryList(@Query("driverType") driverType: String?,
                                            @Query("name") name: String?,
                                            @Query("deptId") deptId: String?
    ): LuYunResponse<MutableList<Record25>>

    /**
     * 司机信息列表
     */
    @GET("/blade-desk/driver/list?size=500")
    suspend fun checkProcessDriverList(@Query("name") name: String?,@Query("current") page: Int?,
                                       @Query("driverType") driverType: String?): LuYunResponse<DriverListData>

    /**
     * 证件批量提交保存数据
     */
    @POST("/blade-desk/otherpermit/submitByList")
    suspend fun checkProcessOtherInsertNew(@Body objects: RequestBody?): LuYunResponse<Any>

    /**
     * 证件提交保存数据
     */
    @POST("/blade-desk/otherpermit/submit")
    suspend fun checkProcessOtherInsert(@Body objects: RequestBody?): LuYunResponse<Any>

    /**
     * 证件信息列表
     */
    @GET("/blade-desk/otherpermit/list")
    suspend fun checkProcessOtherList(@Query("name") name: String?): LuYunResponse<OtherDocumentsListData>

    /**
     * 证件选择
     */
    @GET("/blade-desk/otherpermit/selectOtherPermitNoPage")
    suspend fun checkProcessOtherTypeList(@Query("name") name: String?): LuYunResponse<OtherDocumentsTypeListData>

    /**
     * 证件编辑修改
     */
    @POST("/blade-desk/otherpermit/update")
    suspend fun checkProcessOtherUpdate(@Body objects: RequestBody?): LuYunResponse<Any>

    /**
     * 服务许可证信息
     */
    @POST("/blade-desk/servicepermit/save")
    suspend fun checkProcessTaxiIcense(@Body objects: RequestBody?): LuYunResponse<Any>

    /**
     * 服务许可证修改
     */
    @POST("/blade-desk/servicepermit/update")
    suspend fun checkProcessTaxiIcenseUpdate(@Body objects: RequestBody?): LuYunResponse<Any>

    /**
     * 服务许可证查看
     */
    @GET("/blade-desk/servicepermit/detail")
    suspend fun checkProcessIcenseDetails(@Query("id") id: String?): LuYunResponse<IcenseDetailData>

    /**
     * 服务许可证信息列表
     */
    @GET("/blade-desk/servicepermit/list")
    suspend fun checkProcessIcenseList(@Query("name") name: String?): LuYunResponse<IcenseListData>

    /**
     * 服务许可证选择
     */
    @GET("/blade-desk/servicepermit/selectServicePermitNoPage")
    suspend fun checkProcessIcenseTypeList(@Query("name") name: String?): LuYunResponse<IcenseTypeListData>

    /**
     * 车辆其它证件列表
     */
    @GET("/blade-desk/otherpermit/detailByVehicleId")
    suspend fun checkProcessOtherIcenseDetails(@Query("vehicleId") id: String?): LuYunResponse<MutableList<OtherIncenseDetailData>>

    /**
     * 车辆其它证件详情
     */
    @GET("/blade-desk/otherpermit/detail")
    suspend fun checkProcessOtherVehicleDetailData(@Query("id") id: String?): LuYunResponse<VehicleOtherPermitData>

    /**
     * 车辆其它证件列表
     */
    @GET("/blade-desk/otherpermit/detailByVehicleId")
    suspend fun checkProcessOtherVehicleData(@Query("vehicleId") vehicleId: String?): LuYunResponse<MutableList<VehicleOtherPermitData>>

    /**
     * 经营许可证信息详情
     */
    @GET("/blade-desk/driverpermit/detail")
    suspend fun checkProcessDrivingDetails(@Query("id") id: String?): LuYunResponse<DrivingDetailData>

    /**
     * 经营许可证修改
     */
    @POST("/blade-desk/driverpermit/update")
    suspend fun checkProcessDrivingLicenseUpdate(@Body objects: RequestBody?): LuYunResponse<Any>

    /**
     * 经营许可证提交保存数据
     */
    @POST("/blade-desk/driverpermit/save")
    suspend fun checkProcessDrivingLicense(@Body objects: RequestBody?): LuYunResponse<Any>

    /**
     * 经营许可证信息列表
     */
    @GET("/blade-desk/driverpermit/list")
    suspend fun checkProcessDrivingList(@Query("name") name: String?): LuYunResponse<DrivingListData>

    /**
     * 经营许可证选择
     */
    @GET("/blade-desk/driverpermit/selectDriverPermitNoPage")
    suspend fun checkProcessDrivingTypeList(@Query("name") name: String?): LuYunResponse<DrivingTypeListData>

    /**
     * 司机信息
     */
    @GET("/blade-desk/driver/detail")
    suspend fun checkProcessDriverDetails(@Query("id") id: String?): LuYunResponse<DriverDetailData>

    /**
     * 司机信息
     */
    @GET("/blade-desk/driver/detail")
    suspend fun checkProcessDriverDetails_flag(@Query("id") id: String?,@Query("flag") flag: String?): LuYunResponse<DriverDetailData>

    /**
     * 司机信息修改
     */
    @POST("/blade-desk/driver/update")
    suspend fun checkProcessDriverUpdate(@Body objects: RequestBody?): LuYunResponse<Any>

    /**
     * 提交日程
     */
    @POST("/blade-desk/schedule/submit")
    suspend fun checkProcessAddScheduleInsert(@Body objects: RequestBody?): LuYunResponse<Any>

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("/blade-user/udpate-password")
    suspend fun checkProcessUdpatePassword(@Field("userId") userId: String?,
                                           @Field("oldPassword") oldPassword: String?,
                                           @Field("newPassword") newPassword: String?): LuYunResponse<Any>

    /**
     * 注销用户
     */
    @POST("blade-user/user/cancel")
    suspend fun checkProcessUserCancel(): LuYunResponse<Any>

    /**
     * 申请加入租户列表
     */
    @GET("/blade-system/tenantUserJoin/queryWaitAuditList?size=20")
    suspend fun checkProcessApplyUserList(
        @Query("current") current: Int?,
    ): LuYunResponse<ApplyUserListData>

    /**
     * 反馈信息提交
     */
    @POST("/blade-log/feedback/save")
    suspend fun checkUserFeedbackInsert(@Body objects: RequestBody?): LuYunResponse<Any>

    /**
     *申请加入审核批量提交
     */
    @POST("/blade-system/tenantUserJoin/audit")
    suspend fun checkProcessApplyUserInsert(@Body objects: RequestBody?): LuYunResponse<String>


    /**
     *常见问题
     */
    @GET("/blade-log/commonproblemtype/list?size=999")
    suspend fun checkProblemList(): LuYunResponse<ProblemData>


    /**
     *常见问题列表
     */
    @GET("/blade-log/commonproblem/list?size=999")
    suspend fun checkProblemList2(@Query("questionType") questionType: String?): LuYunResponse<ProblemData>

    /**
     *问题详情
     */
    @GET("/blade-log/commonproblem/detail")
    suspend fun checkProblemDetails(@Query("id") id: String?): LuYunResponse<ProblemData>

    /**
     * 提交司机个人信息
     */
    @POST("/blade-personal/driverpersonal/submit")
    suspend fun checkProcessDriverInserts(@Body objects: RequestBody?): LuYunResponse<Any>

    /**
     * 提交岗位人员信息
     */
    @POST("/blade-personal/postUser/submit")
    suspend fun checkProcessDriverInsertsss(@Body objects: RequestBody?): LuYunResponse<Any>

    /**
     * 车务 驾照详情
     */
    @GET("/blade-desk/driverlicense/detail")
    suspend fun checkProcessDriverLicenseDetails(@Query("id") id: String?): LuYunResponse<DriverLicenseDetailData>


    /**
     * 司机个人信息详情
     */
    @GET("/blade-personal/driverpersonal/detail")
    suspend fun checkProcessDriverLicenseDetails1(@Query("id") id: String?): LuYunResponse<DriverLicenseDetailData>

    /**
     * 车务 驾照详情
     */
    @GET("/blade-desk/driverlicense/detail")
    suspend fun checkProcessDriverLicenseDetails_flag(@Query("id") id: String?,@Query("flag") flag: String?): LuYunResponse<DriverLicenseDetailData>


    /**
     * 车务 驾照修改
     */
    @POST("/blade-desk/driverlicense/update")
    suspend fun checkProcessDriverLicenseUpdate(@Body objects: RequestBody?): LuYunResponse<Any>

    /**
     * 车务 驾照修改
     */
    @POST("/blade-desk/driverlicense/update")
    suspend fun checkProcessDriverLicenseUpdata(@Body objects: RequestBody?): LuYunResponse<Any>

    /**
     * 车务 驾照提交保存数据
     */
    @POST("/blade-desk/driverlicense/save")
    suspend fun checkProcessDriverLicenseInsert(@Body objects: RequestBody?): LuYunResponse<Any>

    /**
     * 车务 驾照信息列表——分页
     */
    @GET("/blade-desk/driverlicense/list?size=20")
    suspend fun checkProcessDriverLicenseList(
        @Query("name") name: String?,
        @Query("current") page: Int?
    ): LuYunResponse<DriverLicenseListData>

    /**
     * 个人资格证提交
     */
    @POST("/blade-personal/qualificationcertificatepersonal/submit")
    suspend fun checkProcessDriverQualificationUpdatas(@Body objects: RequestBody?): LuYunResponse<Any>

    /**
     * 车务 资格证详情
     */
    @GET("/blade-desk/qualificationcertificate/detail")
    suspend fun checkProcessDriverQualificationDetails_flag(@Query("id") id: String?,@Query("flag") flag: String?): LuYunResponse<DriverLicenseDetailData>

    /**
     * 个人资格证详情
     */
    @GET("/blade-personal/qualificationcertificatepersonal/detail")
    suspend fun checkProcessDriverQualificationDetails1(@Query("id") id: String?): LuYunResponse<DriverLicenseDetailData>


    /**
     * 车务 资格证详情
     */
    @GET("/blade-desk/qualificationcertificate/detail")
    suspend fun checkProcessDriverQualificationDetails(@Query("id") id: String?): LuYunResponse<DriverLicenseDetailData>

    /**
     * 车务 资格证修改
     */
    @POST("/blade-desk/qualificationcertificate/update")
    suspend fun checkProcessDriverQualificationUpdate(@Body objects: RequestBody?): LuYunResponse<Any>

    /**
     * 车务 资格证修改
     */
    @POST("/blade-desk/qualificationcertificate/update")
    suspend fun checkProcessDriverQualificationUpdata(@Body objects: RequestBody?): LuYunResponse<Any>

    /**
     * 车务 资格证提交保存数据
     */
    @POST("/blade-desk/qualificationcertificate/save")
    suspend fun checkProcessDriverQualificationInsert(@Body objects: RequestBody?): LuYunResponse<Any>

    /**
     * 车务 资格证信息列表——分页
     */
    @GET("/blade-desk/qualificationcertificate/list?size=20")
    suspend fun checkProcessDriverQualificationList(
        @Query("name") name: String?,
        @Query("current") page: Int?
    ): LuYunResponse<DriverQualificationsListData>

    /**
     * 司机是否存在
     */
    @GET("/blade-desk/driver/selectIsExists")
    suspend fun checkWan(
        @Query("userId") userId: String?
    ): LuYunResponse<WanData>

    /**
     * OCR
     */
    @POST("/blade-desk/driver/ocr")
    suspend fun checkDriverLicenseOcr(
        @Query("front") front: String?
    ): LuYunResponse<DriverOcrData>

    /**
     * OCR
     */
    @POST("/blade-desk/driver/ocr2")
    suspend fun checkDriverLicenseOcr2(
        @Query("back") back: String?
    ): LuYunResponse<Any>

    /**
     * OCR
     */
    @GET("/blade-desk/ocr/driverPermitOcr")
    suspend fun OcrImga(
        @Query("imgFile") imgFile: String?,
        @Query("type") type: String?
    ): LuYunResponse<mOcr>

    /**
     * 品牌型号
     */
    @POST("/blade-desk/longRangeAuth/longRangeBrandModel")
    suspend fun checkModle (
        @Body objects: RequestBody?
    ): LuYunResponse<SecondOcrData>

    /**
     * 通过电话号码查询用户信息
     */
    @GET("/blade-desk/driver/queryUserByPhone")
    suspend fun queryUserByPhone(
        @Query("phone") phone: String?
    ): LuYunResponse<DeptUser3>

    /**
     * OCR
     */
    @GET("/blade-desk/ocr/driverListenOcr")
    suspend fun OcrImg(
        @Query("imgFile") imgFile: String?,
        @Query("type") type: String?
    ): LuYunResponse<mOcrd>

    /**
     * 用户车辆详情
     */
    @GET("/blade-desk/vehicle/user/detail")
    suspend fun myVehicleDetails (
        @Query("id") id: String?
    ): LuYunResponse<VehicleDetailData>


    /**
     * 获取经营许可证详情
     */
    @GET("/blade-desk/vehicle/user/driverpermit/detail")
    suspend fun myDrivingDetails (
        @Query("id") id: String?
    ): LuYunResponse<DrivingDetailData>

    /**
     * 获取服务许可证详情
     */
    @GET("/blade-desk/vehicle/user/servicepermit/detail")
    suspend fun myIcenseDetails (
        @Query("id") id: String?
    ): LuYunResponse<IcenseDetailData>

    /**
     * 获取车队列表
     */
    @GET("/blade-system/dept/deptCategoryList")
    suspend fun checkCarTeam (
        @Query("deptCategory") id: String?
    ): LuYunResponse<MutableList<CarTeam>>

    /**
     * 获取部门列表
     */
    @GET("blade-system/dept/deptCategoryList")
    suspend fun checkBumen (
        @Query("deptCategory") deptCategory: String?,
        @Query("id") id: String?
    ): LuYunResponse<MutableList<WorkType>>

    /**
     * 获取岗位列表
     */
    @GET("/blade-personal/post/list")
    suspend fun checkPersionPostList (
    ): LuYunResponse<MutableList<PersionData>>


    /**
     * 获取新增车辆
     */
    @GET("/blade-desk/vehicle/findNewAddVehicle")
    suspend fun checkBeforeTime(

    ): LuYunResponse<BeforeTime>


    /**
     * 获取车辆数量
     */
    @GET("/blade-desk/vehicle/selectNumByVehicleSource")
    suspend fun checkCarNumList(
        @Query("deptId") vehicleSource: String?
    ): LuYunResponse<CarNumData>

    /**
     * 获取司机数量
     */
    @GET("/blade-desk/driver/selectNumByDriverType")
    suspend fun checkDriverNumList(
        @Query("deptId") vehicleSource: String?
    ): LuYunResponse<DriverNumData>

    /**
     * 获取数据字典中工作类型
     */
    @GET("/blade-system/dict/dictionary")
    suspend fun checkWorkType(
        @Query("code") id: String?
    ): LuYunResponse<MutableList<WorkType>>

    /**
     * 获取数据字典
     */
    @GET("/blade-system/dict/dictionary")
    suspend fun checkfklx(
        @Query("code") code: String?
    ): LuYunResponse<MutableList<Jzd>>

    /**
     * 获取车辆品牌字典
     */
    @GET("/blade-system/dict/dictionary")
    suspend fun checkCarBrand(
        @Query("code") code: String?
    ): LuYunResponse<MutableList<CarBrand>>

    /**
     * 搜索车辆品牌
     */
    @GET("/blade-system/dict/getListByCodeAndDictValue")
    suspend fun checkCarBrandSearch(
        @Query("code") code: String?,
        @Query("dictValue") dictValue: String?,
    ): LuYunResponse<MutableList<CarBrand>>

    /**
     * 获取车辆分类
     */
    @GET("/blade-desk/vehiclecClassify/select")
    suspend fun checkCartypeList(
    ): LuYunResponse<MutableList<CarType>>

    /**
     * 根据车型获取车牌
     */
    @GET("/blade-desk/vehicle/selectVehicleListByCarType")
    suspend fun checkCarPh(
        @Query("carType") code: Int?
    ): LuYunResponse<MutableList<CarPh>>


    /**
     * 获取客户信息
     */
    @GET("/blade-work/customer/detail")
    suspend fun checkCustomerData(
        @Query("id") id: String?
    ): LuYunResponse<CustomerDetail>

    /**
     * 新增客户
     */
    @POST("/blade-work/customer/save")
    suspend fun checkProcessCustomerInsert(@Body objects: RequestBody?): LuYunResponse<Any>

    /**
     * 编辑客户
     */
    @POST("/blade-work/customer/update")
    suspend fun checkProcessCustomerUpdata(@Body objects: RequestBody?): LuYunResponse<Any>

    /**
     * 获取客户列表
     */
    @GET("/blade-work/customer/list?size=10")
    suspend fun checkProcessCustomerList(
        @Query("search") name: String?,
        @Query("current") current: Int?,
    ): LuYunResponse<CustomerListData>

    /**
     * 获取客户类型数据字典
     */
    @GET("/blade-work/customer/customerTypeList")
    suspend fun checkCustomerTypeList(
    ): LuYunResponse<MutableList<DictData>>


    /**
     * 获取客户列表
     */
    @GET("/blade-work/customer/app/list?size=10")
    suspend fun checkProcessCustomerV1List(
        @Query("search") name: String?,
        @Query("current") current: Int?,
        @Query("type") type: Int?,
    ): LuYunResponse<CustomerListData>


    /**
     * 获取租户信息
     */
    @GET("/blade-system/tenant/select")
    suspend fun checkDefultOwnerData(
        @Query("tenantId") id: String?
    ): LuYunResponse<OwnerBean>

    /**
     * 获取租户列表
     */
    @GET("blade-system/tenant/select")
    suspend fun checkAddZH(
        @Query("tenantId") tenantId: String?
    ): LuYunResponse<MutableList<ZuhuData>>


    /**
     * 获取车辆违章数据
     */
    @GET("/blade-desk/violationonline/list")
    suspend fun checkBreakListNew(
        @Query("vehicleId") id: String?
    ): LuYunResponse<BreakNewListData>

    /**
     * 获取车辆违章数据
     */
    @GET("/blade-desk/violationonline/list2")
    suspend fun checkBreakListNewDetails(
        @Query("vehicleId") id: String?
    ): LuYunResponse<MutableList<BreakNewListDataDetails>>
}
