/*
 * Declares a Retrofit service whose suspend functions each map one GET or POST on the backend to a
 * call that returns the shared LuYunResponse envelope around a typed payload, grouped by feature:
 * vehicle, organisation and driver pickers, safety broadcasts and notices, training and accident
 * statistics, sign-in, expense categories and tyre tread data. Retrofit builds the implementation
 * at runtime, so every call must run inside a coroutine, and no method keeps state or depends on
 * another having been called first. Nullable @Query arguments are dropped from the URL when null,
 * while query strings written into a path, such as size=500 or category=flow_7, are always sent
 * alongside the caller's parameters. POST bodies arrive as prebuilt OkHttp RequestBody objects.
 * Paths with a leading slash resolve against the host root of the base URL, and those without one
 * resolve against the base URL's own path.
 */
package com.norverex.assistant.mp.data.api.apis

import com.norverex.assistant.mp.data.UserInfo
import com.norverex.assistant.mp.data.column.SignBean
import com.norverex.assistant.mp.data.datas.DictData
import com.norverex.assistant.mp.data.datas.DispatchSelectVehicleData
import com.norverex.assistant.mp.data.datas.DispatchVehicleDriverDept
import com.norverex.assistant.mp.data.datas.KnowledgeDetailData
import com.norverex.assistant.mp.data.datas.NeedDoBean
import com.norverex.assistant.mp.data.datas.NewMessageAlertDatas
import com.norverex.assistant.mp.data.datas.OneInspectBean
import com.norverex.assistant.mp.data.datas.Record30
import com.norverex.assistant.mp.data.datas.SafeListBean
import com.norverex.assistant.mp.data.datas.SafeListBean_Top
import com.norverex.assistant.mp.data.datas.SecurityAQZTBean
import com.norverex.assistant.mp.data.datas.SecurityAccDayBean
import com.norverex.assistant.mp.data.datas.SecurityAccHomeData
import com.norverex.assistant.mp.data.datas.SecurityAccStatsData
import com.norverex.assistant.mp.data.datas.SecurityAccidentDetaiBean
import com.norverex.assistant.mp.data.datas.SecurityArticleBean
import com.norverex.assistant.mp.data.datas.SecurityChepaiBean
import com.norverex.assistant.mp.data.datas.SecurityMsgListData
import com.norverex.assistant.mp.data.datas.SecurityPXDDBean
import com.norverex.assistant.mp.data.datas.SecurityPXLXFXBean
import com.norverex.assistant.mp.data.datas.SecurityPXQK2Bean
import com.norverex.assistant.mp.data.datas.SecurityRSFXBean
import com.norverex.assistant.mp.data.datas.SecurityRenshuBean
import com.norverex.assistant.mp.data.datas.SecuritySGGLBean
import com.norverex.assistant.mp.data.datas.SecuritySGJDBean
import com.norverex.assistant.mp.data.datas.SecuritySGLBFXBean
import com.norverex.assistant.mp.data.datas.SecuritySGSSFX2Bean
import com.norverex.assistant.mp.data.datas.SecuritySGYYFXBean
import com.norverex.assistant.mp.data.datas.SecurityTrainDetailBean
import com.norverex.assistant.mp.data.datas.SecurityTrainDetailDept
import com.norverex.assistant.mp.data.datas.SecurityTrainDetailPeopleData
import com.norverex.assistant.mp.data.datas.SecurityTrainDetailSignBean
import com.norverex.assistant.mp.data.datas.SecurityXUANCHEBean
import com.norverex.assistant.mp.data.datas.SelectCaptainNameBean
import com.norverex.assistant.mp.data.datas.SelectNameBean3
import com.norverex.assistant.mp.data.datas.SignInJudgeData
import com.norverex.assistant.mp.data.datas.SignInListData
import com.norverex.assistant.mp.data.datas.SignResultData
import com.norverex.assistant.mp.data.datas.SignSetData
import com.norverex.assistant.mp.data.datas.SpendingTypeData
import com.norverex.assistant.mp.data.datas.ToDoData
import com.norverex.assistant.mp.data.datas.TrainNumBean
import com.norverex.assistant.mp.data.datas.TrainNumBeanNew
import com.norverex.assistant.mp.data.datas.TyreCollectData
import com.norverex.assistant.mp.data.datas.VehicleQueryData
import com.norverex.assistant.mp.data.datas.Vel4
import com.norverex.assistant.mp.data.origin.LuYunResponse

import java.util.Date

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 安全相关接口
 */
interface SecurityServiceApi {

    //选择车辆、选择组织，选择驾驶员
    //==============================================================
    /**
     * 车辆模糊查询
     * @param  name 名称
     * @param  deptId 当前组织
     */
    @GET("/blade-desk/vehicle/queryList")
    suspend fun checkProcessQueryVehicle(@Query("name") name : String? , @Query("deptId") deptId : String?) : LuYunResponse<VehicleQueryData>

    /**
     * 车辆组织树查询
     * @param  deptId 当前组织
     * @param  vehicleId 车辆id
     */
    @GET("/blade-safe/inspectVehicle/selevtDepatchVehicleId")
    suspend fun checkProcessSelectVehicle(@Query("deptId") deptId : String? , @Query("vehicleId")vehicleId : String?) : LuYunResponse<MutableList<Vel4>>

    /**
     * 获取用户信息
     * @param  deptId 当前组织
     */
    @GET("/blade-system/tenantUser/select")
    suspend  fun checkProcessSelectNameNew(@Query("deptId") deptId: String?) : LuYunResponse<MutableList<UserInfo>>

    /**
     * 调度车辆查询
     */
    @GET("/blade-work/depatchvehicle/vehiclesApp")
    suspend fun checkProcessDispatchVehicle(@Query("deptId") deptId: String?): LuYunResponse<DispatchSelectVehicleData>

    //==============================================================


    //出车登记
    //==============================================================
    /**
     * 车辆及挂车查询
     * @param  name 名称
     * @param  deptId 当前组织
     * @param  carType 车辆类型
     * @param  queryScope 查询范围
     */
    @GET("/blade-desk/vehicle/select/search")
    suspend fun vehicleAndGuaList(@Query("name")name :String? ,@Query("deptId")deptId :String? , @Query("carTypes")carType :String?, @Query("queryScope")queryScope :String? ): LuYunResponse<MutableList<Vel4>>
    //==============================================================



    //安全播报
    //==============================================================
    /**
     * 安全播报列表
     */
    @GET("/blade-safe/train/list")
    suspend fun checkProcessMsg(@Query("deptId")deptId :String? ,@Query("current")page :Int? ,@Query("size")size :Int?) : LuYunResponse<SecurityMsgListData>

    /**
     * 获取待阅组织
     */
    @GET("/blade-safe/train/sign/list/app")
    suspend fun checkProcessTrainDetaiDept(@Query("trainId") id: String?): LuYunResponse<MutableList<SecurityTrainDetailDept>>

    /**
     * 获取已阅组织人数
     */
    @GET("/blade-safe/train/sign/list?size=500")
    suspend fun checkProcessTrainDetailPeople(@Query("trainId") id :String?): LuYunResponse<SecurityTrainDetailPeopleData>

    /**
     * 获取用户签到详情
     */
    @GET("/blade-safe/train/sign/detail")
    suspend fun checkProcessTrainDetailSign(@Query("trainId")id :String?, @Query("userId")userId :String?): LuYunResponse<SecurityTrainDetailSignBean>

    /**
     * 获取播报详情
     */
    @GET("/blade-safe/train/detail")
    suspend fun checkProcessTrainDetailNew(@Query("id")id :String?) : LuYunResponse<SecurityTrainDetailBean>

    /**
     * 字典查询
     */
    @GET("/blade-system/dict/dictionary")
    suspend fun checkProcessArticle(@Query("code")code :String?) : LuYunResponse<MutableList<SecurityArticleBean>>

    /**
     * 开启安全播报
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("blade-safe/train/update")
    suspend fun checkProcessTrainInsert(@Body objects: RequestBody?): LuYunResponse<Any>

    /**
     * 结束安全播报
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("blade-safe/train/end")
    suspend fun checkProcessTrainStop(@Query("id")id :String?): LuYunResponse<Any>

    /**
     * 删除安全播报
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("blade-safe/train/remove")
    suspend fun checkProcessTrainRemove(@Query("id") id: String?): LuYunResponse<Any>

    /**
     * 续期安全播报
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/blade-safe/train/extend")
    suspend fun checkProcessTrainExtend(@Query("id") id: String?, @Query("endTime") endTime: Date): LuYunResponse<Any>


    /**
     * 首页数量
     */
    @GET("/blade-safe/training/getMessageNumber")
    suspend fun checkProcessTrainNum() : LuYunResponse<TrainNumBean>

    /**
     * 首页数量 新接口
     */
    @GET("/blade-safe/train/unsign/count")
    suspend fun checkProcessTrainNumNew() : LuYunResponse<TrainNumBeanNew>

    /**
     * 公告列表
     */
    @GET("/blade-message/announcement/selectByUserIdAndRedirect")
    suspend fun checkProcessNotice(@Query("userId")userId :String? ,@Query("redirect")redirect :String?
            ,@Query("current") page :Int? ,@Query("size") size :Int?) : LuYunResponse<ToDoData>

    /**
     * 安全须知详情
     */
    @GET("/blade-message/announcement/detail?source=app")
    suspend fun checkProcessAnnouncementDetail(@Query("id")id :String?) : LuYunResponse<Record30>

    /**
     * 最新未读 安全须知数量
     */
    @GET("/blade-message/announcement/findUnRedirectTotal?redirect=安全")
    suspend fun checkProcessNoticeNumNew() : LuYunResponse<Any>

    /**
     * 批量删除安全须知
     */
    @POST("/blade-message/announcement/remove")
    suspend fun deleteItem(@Query("ids")ids :String?) : LuYunResponse<ToDoData>

    /**
     * 流程分类角标数量
     */
    @GET("/blade-desk/auth/flowCategoryCount")
    suspend fun checkProcessBadge(@Query("category") category: String?): LuYunResponse<NewMessageAlertDatas>
    //==============================================================



    //安全首页
    //==============================================================
    /**
     * 安全培训统计
     */
    @GET("/blade-safe/train/count")
    suspend fun checkProessTop3New(@Query("deptId") deptIds: String?, @Query("dateType") datetype: String?, @Query("type") type: String?,
                                             @Query("year") year: String?, @Query("mons") mons: String?): LuYunResponse<SafeListBean_Top>

    /**
     * 安全培训分析列表
     */
    @GET("/blade-safe/train/analysis")
    suspend fun checkPXTJ_LIST(@Query("deptId") deptIds: String?, @Query("dateType") datetype: String?, @Query("type") type: String?,
                               @Query("year") year: String?, @Query("mons") mons: String?): LuYunResponse<MutableList<SafeListBean>>

    /**
     * 交通事故 车辆挂车列表获取
     * 必填参数 groupId
     */
    @GET("/blade-desk/vehicle/select")
    suspend fun checkProcessXuanChe(@Query("groupId") deptId: String?,@Query("vehicleId") vehicleId: String?): LuYunResponse<MutableList<SecurityXUANCHEBean>>
    //==============================================================


    //人员
    //==============================================================
    /**
     * 获取用户列表
     */
    @GET("/blade-desk/vehicle/userListNoDriver")
    suspend fun checkProcessSelectName3(): LuYunResponse<SelectNameBean3>


    /**
     * 获取车队长列表
     */
    @GET("/blade-safe/inspectVehicle/selectForIsNotDriver")
    suspend fun checkProcessSelectCaptainName(): LuYunResponse<MutableList<SelectCaptainNameBean>>


    /**
     * 获取对应组织下的巡检负责人
     */
    @GET("/blade-system/tenantUser/getInspectSecurityUser")
    suspend fun checkProcessSelectNameSafe(@Query("deptId") deptId: String?): LuYunResponse<MutableList<OneInspectBean>>
    //==============================================================


    //安全培训
    //==============================================================
    /**
     * 所属组织
     */
    @GET("/blade-desk/vehicle/getVehicleByUser")
    suspend fun checkProcessChepai(@Query("userId")userId :String?) : LuYunResponse<SecurityChepaiBean>

    /**
     * 流程字典查询
     * @param code 字典编码
     */
    @GET("/blade-system/dict/flowDictionary")
    suspend fun checkProcessDictionary(@Query("code")code :String?) : LuYunResponse<MutableList<DictData>>


    /**
     * 安全培训签到
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/blade-safe/train/sign")
    suspend fun checkProcessQianDaoNew(@Body objects: RequestBody?): LuYunResponse<Any>


    /**
     * 获取车辆列表仅限在线签到
     *
     */
    @GET("/blade-gps/gpsvehicle/getVehicleList")
    suspend fun checkProcessQueryVehicleListGps(@Query("name")name :String?): LuYunResponse<MutableList<Vel4>>


    /**
     * 驾驶员列表
     */
    @GET("/blade-desk/V1/driver/queryList")
    suspend fun dispatchVehicleDriver(@Query("deptId") deptId: String?): LuYunResponse<MutableList<DispatchVehicleDriverDept>>

    //==============================================================


    //安全培训分析
    //==============================================================
    /**
     *  按类型统计培训
     */
    @GET("/blade-safe/training/statispage")
    suspend fun checkProcessPXLXFX(@Query("deptId") deptId: String?, @Query("type") type: String?,@Query("trainingTime") quarter: String?): LuYunResponse<MutableList<SecurityPXLXFXBean>>


    /**
     * 按车队统计培训频率
     */
    @GET("/blade-safe/trainingStatistics/trainingStatisByDept")
    suspend fun checkProcessPXQKDD(@Query("deptId") deptId: String?, @Query("type") type: String?,@Query("issusTime") quarter: String?): LuYunResponse<MutableList<SecurityPXDDBean>>


    /**
     * 按月统计培训频率     type, issusTime
     */
    @GET("/blade-safe/trainingStatistics/situpage")
    suspend fun checkProcessPXQKMM(@Query("type") type: String?,@Query("issusTime") quarter: String?): LuYunResponse<SecurityPXQK2Bean>

    /**
     * 按季度统计培训频率     type, issusTime
     */
    @GET("/blade-safe/trainingStatistics/situpage")
    suspend fun checkProcessPXQKMM2(@Query("type") type: String?,@Query("issusTime") quarter: String?): LuYunResponse<SecurityPXQK2Bean>

    /**
     * 按组织统计月人数     type, issusTime deptId可选
     */
    @GET("/blade-safe/trainingAnaly/pageUserNum")
    suspend fun checkProcessRSFX(@Query("deptId") deptId: String?,@Query("type") type: String?,@Query("issusTime") quarter: String?): LuYunResponse<MutableList<SecurityRSFXBean>>

    /**
     * 按ids获取人数
     */
    @GET("/blade-safe/training/get_usernum")
    suspend fun checkProcessRenshu(@Query("ids") ids: String?): LuYunResponse<MutableList<SecurityRenshuBean>>
    //==============================================================


    //交通事故
    //==============================================================
    /**
     * 安全知识分页查询
     */
    @GET("/blade-safe/knowledge/page?current=1&size=500")
    suspend fun checkProcessAQZT(@Query("knowledgeType") knowledgeType: String?,@Query("knowledgeMain") knowledgeMain: String?): LuYunResponse<SecurityAQZTBean>

    /**
     * 安全知识详情
     */
    @GET("/blade-safe/knowledge/detail")
    suspend fun checkKnowledgeDetail(@Query("id") id: String?): LuYunResponse<KnowledgeDetailData>

    /**
     * 提交交通事故
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/blade-safe/accident/submit")
    suspend fun checkProcessSGInsert(@Body objects: RequestBody?): LuYunResponse<Any>

    /**
     * 待办
     */
    @GET("/blade-safe/accident/todo-list?category=flow_7")
    suspend fun checkProcessNeedDo(): LuYunResponse<NeedDoBean>

    /**
     * 待阅
     */
    @GET("/blade-safe/accident/send-list?category=flow_7")
    suspend fun checkProcessSend(): LuYunResponse<NeedDoBean>

    /**
     * 已阅
     */
    @GET("/blade-safe/accident/done-list?category=flow_7")
    suspend fun checkProcessDone(): LuYunResponse<NeedDoBean>

    /**
     * 交通事故申请信息
     */
    @GET("/blade-safe/accident/detail")
    suspend fun checkProcessAccidentDetai(@Query("id") ids: String?): LuYunResponse<SecurityAccidentDetaiBean>
    //==============================================================



    //事故分析
    //==============================================================
    /**
     * 安全首页
     */
    @GET("/blade-safe/train/v1/home")
    suspend fun checkProcessAccHome(@Query("dateType") dateType: String?,@Query("deptId") deptId: String?,@Query("userId") userId: String?): LuYunResponse<SecurityAccHomeData>


    /**
     * 安全首页列表
     */
    @GET("/blade-safe/train/v1/homeList")
    suspend fun checkProcessAccHomeList(@Query("dateType") dateType: String?,@Query("current") page: Int?,@Query("size") size: Int?): LuYunResponse<SecurityMsgListData>


    /**
     * 安全首页消息
     */
    @GET("/blade-safe/train/homeMsg")
    suspend fun checkProcessAccHomeMsg(): LuYunResponse<SecurityAccHomeData>


    /**
     * 事故分析年份选择器
     */
    @GET("/blade-safe/accident/selectDate")
    suspend fun checkProcessAccDay(@Query("deptId") deptId: String?,@Query("vehicleId") vehicleId: String?): LuYunResponse<SecurityAccDayBean>


    /**
     * 交通事故年度统计 按类型分析
     * 按月份查询 按季度查询
     */
    @GET("/blade-safe/trainingAnaly/pageType")
    suspend fun checkProcessSGYYFX(@Query("deptId") deptId: String?, @Query("type") type: String?, @Query("accidentsTime") accidentsTime: String?): LuYunResponse<MutableList<SecuritySGYYFXBean>>


    /**
     * 交通事故年度统计 事故类别分析
     * 按月份查询 按季度查询
     * deptId可选
     */
    @GET("/blade-safe/trainingAnaly/pageGrade")
    suspend fun checkProcessSGLBFX(@Query("deptId") deptId: String?, @Query("type") type: String?, @Query("accidentsTime") accidentsTime: String?): LuYunResponse<MutableList<SecuritySGLBFXBean>>


    /**
     * 交通事故年度统计 事故损失分析
     */
    @GET("/blade-safe/trainingAnaly/pageLoss")
    suspend fun checkProcessSGSSFX(@Query("deptId") deptId: String?,@Query("type") type: String?,@Query("accidentsTime") accidentsTime: String?): LuYunResponse<SecuritySGSSFX2Bean>


    /**
     * 交通事故年度统计 按季度查询所有数据
     * type, quarter
     */
    @GET("/blade-safe/accident/accSum")
    suspend fun checkProcessSGGL(@Query("deptId") deptId: String?,@Query("type") type: String?,@Query("quarter") quarter: String?): LuYunResponse<SecuritySGGLBean>


    /**
     * 安全分析 单位事故率查看详情
     * deptId、vehicleId、quarter
     */
    @GET("/blade-safe/accident/getAccidentDetail")
    suspend fun checkProcessAccidentDayDetail(@Query("quarter") time: String?,@Query("deptId") deptId: String?,@Query("vehicleId") vehicleId: String?): LuYunResponse<MutableList<SecuritySGJDBean>>
    //==============================================================



    //事故分析 统计信息
    //==============================================================
    /**
     * 事故分析统计信息
     * deptId / vehicleId / type / issusTime
     */
    @GET("/blade-safe/trainingAnaly/selectAppStatis?current=1&size=500")
    suspend fun checkProcessAccStatas(@Query("deptId") deptId: String?,@Query("vehicleId") vehicleId: String?,@Query("type") type: String?,@Query("issusTime") quarter: String?): LuYunResponse<SecurityAccStatsData>
    //==============================================================


    //车辆列表
    //==============================================================
    /**
     * 车辆列表
     */
    @GET("/blade-desk/vehicle/queryVelList")
    suspend fun checkProcessQueryVehicleList(@Query("name") name: String?, @Query("deptId") deptId: String?, @Query("carTypes") carType: String?, @Query("queryScope") queryScope: String?): LuYunResponse<MutableList<Vel4>>
    //==============================================================


    //胎面厚度
    //==============================================================
    @GET("/blade-stock/stock/getStockTireInfo")
    suspend fun checkTyreCollectList(@Query("exchange") exchange: String?,@Query("current") page: Int?,@Query("size") size: Int?): LuYunResponse<TyreCollectData>
    //==============================================================


    //签到
    //==============================================================
    @GET("/blade-salary/salarySign/selectByUser")
    suspend fun checkProcessSignInJudge(@Query("userId") userId: String?): LuYunResponse<MutableList<SignInJudgeData>>

    @GET("/blade-salary/salarySign/list?size=20")
    suspend fun checkProcessSignInList(@Query("size") size: Int?, @Query("current") page: Int?,@Query("signDate") date: String?,@Query("userId") userId: String?): LuYunResponse<SignInListData>

    /**
     * Fetches one user's sign-in rows for a date as a plain list with no paging parameters, so the
     * whole result for that date comes back in one response. The rows share the SignBean shape
     * with the per-day organisation query below, which lets one list display handle both.
     */
    @GET("/blade-salary/salarySign/listByUser")
    suspend fun checkProcessSignInListByUser(@Query("signDate") date: String?,@Query("userId") userId: String?): LuYunResponse<MutableList<SignBean>>

    /**
     * Same date filter and SignBean result as the per-user query above, but scoped by deptId
     * instead of userId, so it returns the rows of every user the server places under that
     * organisation for the day. A null deptId is omitted from the URL, which leaves the scope
     * entirely to the server.
     */
    @GET("/blade-salary/salarySign/listByDay")
    suspend fun checkProcessSignInListStats(@Query("signDate") date: String?,@Query("deptId") deptId: String?): LuYunResponse<MutableList<SignBean>>

    @POST("/blade-salary/salarySign/save")
    suspend fun checkProcessSignInSave(@Body objects: RequestBody?): LuYunResponse<Any>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/blade-salary/salarySign/update")
    suspend fun checkProcessSignInUpdate(@Body objects: RequestBody?): LuYunResponse<Any>

    /**
     * 查询签到设置
     */
    @POST("/blade-salary/chinartnSignSetting/byUserquerySign")
    suspend fun getSignSet(): LuYunResponse<SignSetData>

    /**
     * 签到功能
     */
    @POST("/blade-salary/chinartnSignRecord/signSave")
    suspend fun signSave(@Body objects: RequestBody?): LuYunResponse<Any>

    /**
     * 签到记录
     */
    @GET("/blade-salary/chinartnSignRecord/querySignDay")
    suspend fun signInResult(@Query("signTimeIndex") signTimeIndex: String?): LuYunResponse<MutableList<SignResultData>>
    //==============================================================


    //费用类别
    //==============================================================
    /**
     * 费用类别列表
     */
    @GET("/blade-finance/spendingType/listWithChild")
    suspend fun checkProcessSpendingType(): LuYunResponse<MutableList<SpendingTypeData>>

    /**
     * Save has no fixed Content-Type, so the body's media type decides how the server reads it.
     * The response type is the wildcard LuYunResponse<Any>, so callers can only inspect the common
     * envelope fields, not a typed payload.
     */
    @POST("/blade-finance/spendingType/save")
    suspend fun checkProcessSpendingTypeSave(@Body objects: RequestBody?): LuYunResponse<Any>

    /**
     * Pairs with the save call above: it has the same envelope-only LuYunResponse<Any> result and,
     * like save, no fixed Content-Type, so the caller's RequestBody media type decides how the
     * server parses the update. A caller checking success can read only the common envelope
     * fields, not a typed payload.
     */
    @POST("/blade-finance/spendingType/update")
    suspend fun checkProcessSpendingTypeUpdate(@Body objects: RequestBody?): LuYunResponse<Any>
    //==============================================================


    //==============================================================
    /**
     * 其他条件查询费用类别 去除父节点
     */
    @GET("/blade-finance/spendingType/otherListNoPage")
    suspend fun spendingTypeListNoPage(): LuYunResponse<MutableList<SpendingTypeData>>

    /**
     * 获取胎面厚度数据
     */
    @GET("/blade-stock/tire/page?size=20")
    suspend fun checkProcessTyreCollectData(@Query("exchange") exchange: String?, @Query("current") page: Int?): LuYunResponse<TyreCollectData>

    /**
     * Returns the same TyreCollectData shape as the tire page and stock queries next to it,
     * filtered by the same exchange flag, but reads procurement tyre records. The page size is
     * fixed at 20 in the path and only current varies, so a caller that pages by counting items
     * should treat any page with fewer than 20 entries as the last one. A null page omits current
     * and leaves the page choice to the server.
     */
    @GET("/blade-stock/stock/getProcurementTireInfo?size=20")
    suspend fun checkProcessTyreCollectData2(@Query("exchange") exchange: String?, @Query("current") page: Int?): LuYunResponse<TyreCollectData>

    /**
     * Calls the same stock endpoint as checkTyreCollectList, but the page size is fixed at 20 in
     * the path instead of being passed as a parameter. Both functions parse into TyreCollectData,
     * so switching a screen between them changes only how the page size is supplied. A null
     * exchange is omitted, so no exchange filter is sent at all.
     */
    @GET("/blade-stock/stock/getStockTireInfo?size=20")
    suspend fun checkProcessTyreCollectData3(@Query("exchange") exchange: String?, @Query("current") page: Int?): LuYunResponse<TyreCollectData>
}
