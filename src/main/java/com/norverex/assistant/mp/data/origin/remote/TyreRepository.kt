/*
 * Wraps the remote service calls for tyres, inspections, stock, salaries and cost statistics as
 * suspend functions. Each one passes a lambda that calls TyreRetrofitClient.serviceApi to the
 * apiCall helper inherited from BaseRepository and returns whatever LuYunResponse that helper
 * produces. So control runs from the calling coroutine into the repository method, then into
 * apiCall, and only then into the service method. The class keeps no fields, so its methods share
 * no state and no call depends on another having run first.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.TyreRetrofitClient
import com.norverex.assistant.mp.data.datas.DataUserList
import com.norverex.assistant.mp.data.datas.Dea
import com.norverex.assistant.mp.data.datas.FuelStatsDataNew
import com.norverex.assistant.mp.data.datas.FuelStatsDetailDataBean
import com.norverex.assistant.mp.data.datas.FuelStockData
import com.norverex.assistant.mp.data.datas.InspectNeedDoBean
import com.norverex.assistant.mp.data.datas.KcpdDetailsBean
import com.norverex.assistant.mp.data.datas.KcpdDetailsBottomBean
import com.norverex.assistant.mp.data.datas.KcpdHistoryBean
import com.norverex.assistant.mp.data.datas.KcpdMainBean
import com.norverex.assistant.mp.data.datas.KcpdSetBean
import com.norverex.assistant.mp.data.datas.KcyjBean
import com.norverex.assistant.mp.data.datas.LyjlBean
import com.norverex.assistant.mp.data.datas.MySalaryDayData
import com.norverex.assistant.mp.data.datas.OtherCostStatBean
import com.norverex.assistant.mp.data.datas.PartsStatsData
import com.norverex.assistant.mp.data.datas.PartsStatsDayData
import com.norverex.assistant.mp.data.datas.PjthData
import com.norverex.assistant.mp.data.datas.RepairStatsData
import com.norverex.assistant.mp.data.datas.RepairStatsDataNew
import com.norverex.assistant.mp.data.datas.RepairStatsDetailDataBean
import com.norverex.assistant.mp.data.datas.SalaryStatsData
import com.norverex.assistant.mp.data.datas.SalaryStatsData_Admin
import com.norverex.assistant.mp.data.datas.SalaryTopData
import com.norverex.assistant.mp.data.datas.SpecialExpenseTypeData
import com.norverex.assistant.mp.data.datas.SpecialExpensesStats
import com.norverex.assistant.mp.data.datas.SpeicalExpensesStatBean
import com.norverex.assistant.mp.data.datas.StockBean
import com.norverex.assistant.mp.data.datas.StockDe
import com.norverex.assistant.mp.data.datas.StockList
import com.norverex.assistant.mp.data.datas.StockPutBottom
import com.norverex.assistant.mp.data.datas.StockPutData
import com.norverex.assistant.mp.data.datas.StockTWOList
import com.norverex.assistant.mp.data.datas.TkjlBean
import com.norverex.assistant.mp.data.datas.TyreData
import com.norverex.assistant.mp.data.datas.TyreDetailData
import com.norverex.assistant.mp.data.datas.TyreHomeBeanNew
import com.norverex.assistant.mp.data.datas.TyreMainData
import com.norverex.assistant.mp.data.datas.TyreMainDriverData
import com.norverex.assistant.mp.data.datas.TyreStatsDataNew
import com.norverex.assistant.mp.data.datas.TyreStatsDetailDataBean
import com.norverex.assistant.mp.data.datas.TyreTJFXBean
import com.norverex.assistant.mp.data.origin.BaseRepository
import com.norverex.assistant.mp.data.origin.LuYunResponse

import okhttp3.RequestBody

import retrofit2.http.Body

/**
 * Every method here has a one-expression body: the arguments go positionally into the matching
 * service method and nothing is validated, defaulted or converted first. Changing a parameter list
 * therefore means changing the service interface in step.
 */
class TyreRepository : BaseRepository() {

    //全部台账
    suspend fun checkProcessMain(type: String?, deptId: String?, vehicleId: String?): LuYunResponse<TyreMainData> {
        // The nullable type, deptId and vehicleId are forwarded as they are, null included; this
        // repository supplies no fallback values.
        return apiCall { TyreRetrofitClient.serviceApi.checkProcessMain(type, deptId, vehicleId) }
    }

    //全部台账 新首页
    suspend fun checkProcessMain_New(type: String?, deptId: String?, vehicleId: String?): LuYunResponse<TyreHomeBeanNew> {
        // Takes the same three arguments as checkProcessMain but is typed to TyreHomeBeanNew, so
        // the two cannot share a result handler.
        return apiCall { TyreRetrofitClient.serviceApi.checkProcessMain_New(type, deptId, vehicleId) }
    }

    //全部台账未开车之前
    suspend fun checkProcessMainNoCar(type: String?,userId:String?): LuYunResponse<TyreMainData> {
        // Returns the same TyreMainData type as checkProcessMain, so a caller can handle both
        // results the same way even though this variant takes userId instead of dept and vehicle.
        return apiCall { TyreRetrofitClient.serviceApi.checkProcessMainNoCar(type,userId) }
    }

    //全部轮胎状态
    suspend fun checkProcessMainDriver(type: String,vehicleId:String): LuYunResponse<TyreMainDriverData> {
        // Unlike the neighbouring overview calls, both arguments are non-null, so the caller must
        // have a vehicleId before calling.
        return apiCall { TyreRetrofitClient.serviceApi.checkProcessMainDriver(type,vehicleId) }
    }

    //待处理
    suspend fun checkProcessNeedDo(queryParams: String): LuYunResponse<InspectNeedDoBean> {
        // queryParams is a single prebuilt string that is handed over unparsed, so any encoding or
        // assembly of filters is the caller's job.
        return apiCall { TyreRetrofitClient.serviceApi.checkProcessNeedDo(queryParams) }
    }

    //下发任务列表
    suspend fun checkProcessSend(queryParams: String): LuYunResponse<InspectNeedDoBean> {
        // Shares the InspectNeedDoBean result type with checkProcessNeedDo and checkProcessDone,
        // so all three lists can be parsed alike.
        return apiCall { TyreRetrofitClient.serviceApi.checkProcessSend(queryParams) }
    }

    //已完成
    suspend fun checkProcessDone(queryParams: String): LuYunResponse<InspectNeedDoBean> {
        // Same shape as checkProcessNeedDo: one opaque query string in and InspectNeedDoBean out.
        return apiCall { TyreRetrofitClient.serviceApi.checkProcessDone(queryParams) }
    }

    //处理完成
    suspend fun checkProcess(mRequestBody: RequestBody): LuYunResponse<Any> {
        // The body has to arrive already serialised as an okhttp3 RequestBody, and the result is
        // typed Any, so callers get the response envelope and no typed payload.
        return apiCall { TyreRetrofitClient.serviceApi.checkProcess(mRequestBody) }
    }

    //配件管理 详情
    suspend fun checkDetailsList(time: String, partsType: String, kind: String, size: Int, current: Int, typeSe: String, typeTh: String, keyWord: String): LuYunResponse<StockList> {
        // Six of the eight arguments are Strings and they are forwarded by position, so swapping
        // for example typeSe and typeTh would still compile but would send the wrong values. Keep
        // this order identical to the service signature.
        return apiCall {
            TyreRetrofitClient.serviceApi.checkDetailsList(
                time,
                partsType,
                kind,
                size,
                current,
                typeSe,
                typeTh,
                keyWord
            )
        }
    }

    //库存盘点历史
    suspend fun checkKcpdHistoryList(size: Int, current: Int): LuYunResponse<KcpdHistoryBean> {
        // size and current are forwarded without bounds checks, so zero or negative values reach
        // the service exactly as given.
        return apiCall { TyreRetrofitClient.serviceApi.checkKcpdHistoryList(size, current) }
    }

    //配件领用
    suspend fun checkPjlyList(size: Int, current: Int, vehicleId: String?): LuYunResponse<PjthData> {
        // vehicleId may be null and is passed through; the paging pair comes before it in both
        // this signature and the service call.
        return apiCall { TyreRetrofitClient.serviceApi.checkPjlyList(size, current, vehicleId) }
    }

    //库存盘点首页
    suspend fun checkKcpd(): LuYunResponse<KcpdMainBean> {
        // Takes no arguments, so what is returned depends only on the server and on whatever the
        // client attaches to requests.
        return apiCall { TyreRetrofitClient.serviceApi.checkKcpd() }
    }

    //获取当前盘点流水中的详情
    suspend fun checkKcpdSet( ): LuYunResponse<List<KcpdSetBean>> {
        // The payload is a List of KcpdSetBean and not a wrapper object, so the caller iterates it
        // directly.
        return apiCall { TyreRetrofitClient.serviceApi.checkKcpdSet() }
    }

    //更新保存已盘点的品类数据
    suspend fun checkUpData(@Body objects: RequestBody?): LuYunResponse<Any> {
        // objects may be null and is forwarded unchanged; a null value is not replaced with an
        // empty body here.
        return apiCall { TyreRetrofitClient.serviceApi.checkUpData(objects) }
    }


    //人员弹出框
    suspend fun checkUserList(): LuYunResponse<DataUserList> {
        // Has no parameters, so every call requests the same user list.
        return apiCall { TyreRetrofitClient.serviceApi.checkUserList() }
    }

    //盘点完成
    suspend fun outKcpdSet(): LuYunResponse<Any> {
        // Like checkUpData, the result is typed Any, so only the response envelope is meaningful
        // to the caller.
        return apiCall { TyreRetrofitClient.serviceApi.outKcpdSet() }
    }

    //库存预警列表
    suspend fun checkKcyjList(
        classificationName: String,
        classification: String,
        size: Int,
        current: Int
    ): LuYunResponse<KcyjBean> {
        // classificationName and classification are both Strings passed by position, so their
        // order must match the service method.
        return apiCall {
            TyreRetrofitClient.serviceApi.checkKcyjList(
                classificationName,
                classification,
                size,
                current
            )
        }
    }

    //第三层列表
    suspend fun checkListTwo(parentId: String): LuYunResponse<List<StockTWOList>> {
        // parentId picks which child entries are fetched; the result is a bare List of
        // StockTWOList.
        return apiCall { TyreRetrofitClient.serviceApi.checkListTwo(parentId) }
    }

    //配件申请
    suspend fun upList(@Body objects: RequestBody?): LuYunResponse<Any> {
        // Sends a caller-built RequestBody, possibly null, and returns an untyped result, the same
        // pattern as checkUpData.
        return apiCall { TyreRetrofitClient.serviceApi.upList(objects) }
    }

    //详情2
    suspend fun checkDe(processId: String, kind: String, time: String): LuYunResponse<StockDe> {
        // All three arguments are non-null Strings passed in the order processId, kind, time.
        return apiCall { TyreRetrofitClient.serviceApi.checkDe(processId, kind, time) }
    }

    //库存盘点详情
    suspend fun checkKcpdDetails(id: String): LuYunResponse<KcpdDetailsBean> {
        // Uses the same id as checkKcpdDetailsBottom, but the two are separate requests with
        // different result types and nothing here merges them.
        return apiCall { TyreRetrofitClient.serviceApi.checkKcpdDetails(id) }
    }

    //库存盘点详情 底部
    suspend fun checkKcpdDetailsBottom(id: String): LuYunResponse<KcpdDetailsBottomBean> {
        // Fetches the second part for the same id, typed as KcpdDetailsBottomBean.
        return apiCall { TyreRetrofitClient.serviceApi.checkKcpdDetailsBottom(id) }
    }

    //追踪
    suspend fun checkDea(processId: String): LuYunResponse<Dea> {
        // Returns Dea, the same type as checkDeaTkjl, so both endpoints can feed one display path.
        return apiCall { TyreRetrofitClient.serviceApi.checkDea(processId) }
    }

    //配件管理 配件领用 退库 跟踪
    suspend fun checkDeaTkjl(processId: String): LuYunResponse<Dea> {
        // Differs from checkDea only in the service method it calls; argument and result types are
        // identical.
        return apiCall { TyreRetrofitClient.serviceApi.checkDeaTkjl(processId) }
    }

    //全部品类
    suspend fun checkProcessStock(classificationId: String): LuYunResponse<FuelStockData> {
        // classificationId is required and forwarded unchanged.
        return apiCall { TyreRetrofitClient.serviceApi.checkProcessStock(classificationId) }
    }

    //轮胎档案
    suspend fun checkProcessTirevehiclearchives(vehicleId: String?): LuYunResponse<TyreData> {
        // vehicleId is nullable here, unlike checkProcessMainDriver.
        return apiCall { TyreRetrofitClient.serviceApi.checkProcessTirevehiclearchives(vehicleId) }
    }

    //猜测详情
    suspend fun checkProcessDetail(id: String): LuYunResponse<TyreDetailData> {
        // The single id is passed straight through to the service.
        return apiCall { TyreRetrofitClient.serviceApi.checkProcessDetail(id) }
    }

    //轮胎统计分析
    suspend fun checkProcessTJFX(
        time: String,
        deptId: String,
        vehicleId: String
    ): LuYunResponse<List<TyreTJFXBean>> {
        // All three filters are non-null, so callers must substitute values themselves where they
        // have none.
        return apiCall { TyreRetrofitClient.serviceApi.checkProcessTJFX(time, deptId, vehicleId) }
    }

    //司机薪资统计(根据月份)
    suspend fun checkProcessSalaryTJFX(
        time: String?,
        deptId: String?,
        driverId: String?,
        salaryGroupId: String?
    ): LuYunResponse<List<SalaryStatsData>> {
        // Every filter is nullable and forwarded as is, which allows any combination to be
        // omitted.
        return apiCall {
            TyreRetrofitClient.serviceApi.checkProcessSalaryTJFX(
                time,
                deptId,
                driverId,
                salaryGroupId
            )
        }
    }

    //排行榜
    suspend fun checkTopList(): LuYunResponse<List<SalaryTopData>> {
        // No arguments; the payload is a List of SalaryTopData.
        return apiCall { TyreRetrofitClient.serviceApi.checkTopList() }
    }

    //管理员账号拿司机薪资
    suspend fun checkProcessSalaryTJFX_Admin(
        time: String?,
        deptId: String?,
        driverId: String?
    ): LuYunResponse<List<SalaryStatsData_Admin>> {
        // Takes one argument fewer than checkProcessSalaryTJFX, with no salaryGroupId, and returns
        // the separate SalaryStatsData_Admin type.
        return apiCall { TyreRetrofitClient.serviceApi.checkProcessSalaryTJFX_Admin(time, deptId, driverId) }
    }

    //配件管理 出入库
    suspend fun checkStockList(time: String): LuYunResponse<List<StockBean>> {
        // time is the only filter and must be non-null.
        return apiCall { TyreRetrofitClient.serviceApi.checkStockList(time) }
    }

    //配件管理 配件管理 详情
    suspend fun checkStockStatisticsApp(time: String): LuYunResponse<StockPutData> {
        // Same single time argument as checkStockList, but the result is one StockPutData object
        // and not a list.
        return apiCall { TyreRetrofitClient.serviceApi.checkStockStatisticsApp(time) }
    }

    //配件管理 配件管理 配件入库列表
    suspend fun checkStockPutPageApp(
        size: Int,
        current: Int,
        time: String
    ): LuYunResponse<StockPutBottom> {
        // The paging values come first here (size, current, time), while the next two methods put
        // time first, so check the order when copying calls.
        return apiCall { TyreRetrofitClient.serviceApi.checkStockPutPageApp(size, current, time) }
    }

    //配件管理 配件管理 领用记录列表
    suspend fun checkStocklijList(
        time: String,
        flag: String,
        size: Int,
        current: Int
    ): LuYunResponse<LyjlBean> {
        // Order is time, flag, size, current, mirrored exactly in the service call.
        return apiCall { TyreRetrofitClient.serviceApi.checkStocklijList(time, flag, size, current) }
    }

    //配件管理 配件管理 退库列表
    suspend fun checkStockTKGLList(
        time: String,
        type: String,
        size: Int,
        current: Int
    ): LuYunResponse<TkjlBean> {
        // Same layout as checkStocklijList with type in place of flag, typed to TkjlBean.
        return apiCall { TyreRetrofitClient.serviceApi.checkStockTKGLList(time, type, size, current) }
    }

    //司机薪资按天列表
    suspend fun checkProcessSalaryDetail(
        time: String?,
        driverId: String?
    ): LuYunResponse<MySalaryDayData> {
        // Both time and driverId are nullable and passed through without defaults.
        return apiCall { TyreRetrofitClient.serviceApi.checkProcessSalaryDetail(time, driverId) }
    }

    //配件使用分析-按月统计
    suspend fun checkProcessPartsTJFX(
        time: String?,
        deptId: String?,
        vehicleId: String?,
        userId: String?
    ): LuYunResponse<List<PartsStatsData>> {
        // Four nullable filters go through in the order time, deptId, vehicleId, userId.
        return apiCall {
            TyreRetrofitClient.serviceApi.checkProcessPartsTJFX(
                time,
                deptId,
                vehicleId,
                userId
            )
        }
    }

    //配件使用分析-按天统计
    suspend fun checkProcessPartsTJFXDay(
        time: String?,
        deptId: String?,
        vehicleId: String?,
        userId: String?,
        size: Int,
        current: Int,
        carType: String?
    ): LuYunResponse<PartsStatsDayData> {
        // Adds paging and a nullable carType to the four filters of checkProcessPartsTJFX, for
        // seven positional arguments in total.
        return apiCall {
            TyreRetrofitClient.serviceApi.checkProcessPartsTJFXDay(
                time,
                deptId,
                vehicleId,
                userId,
                size,
                current,
                carType
            )
        }
    }

    //维修成本分析-按月统计
    suspend fun checkProcessRepairTJFX(
        time: String,
        deptId: String,
        vehicleId: String
    ): LuYunResponse<List<RepairStatsData>> {
        // Uses non-null time, deptId and vehicleId, whereas checkProcessRepairTJFXNew accepts
        // nulls for the same filters.
        return apiCall { TyreRetrofitClient.serviceApi.checkProcessRepairTJFX(time, deptId, vehicleId) }
    }

    //维修成本分析-(月或按年)
    suspend fun checkProcessRepairTJFXNew(
        groupBy: String?,
        time: String?,
        deptId: String?,
        vehicleId: String?,
        userId:String?,
        repairDept:String?
    ): LuYunResponse<List<RepairStatsDataNew>> {
        // groupBy comes first and the six nullable arguments are forwarded in declaration order.
        return apiCall { TyreRetrofitClient.serviceApi.checkProcessRepairTJFXNew(groupBy, time, deptId, vehicleId,userId,repairDept) }
    }

    //特殊费用类别
    suspend fun specialExpenseType(): LuYunResponse<List<SpecialExpenseTypeData>> {
        // No parameters; the payload is a List of SpecialExpenseTypeData.
        return apiCall { TyreRetrofitClient.serviceApi.specialExpenseType() }
    }

    //收入及特殊费用总概(年或者月统计)
    suspend fun incomeSpecialFundsStats(
        startTime: String?,
        endTime: String?,
        deptId: String?,
        vehicleId: String?,
        userId:String?,
        type:String?
    ): LuYunResponse<SpecialExpensesStats> {
        // Takes a startTime and endTime pair in place of the single time used elsewhere, and both
        // may be null.
        return apiCall { TyreRetrofitClient.serviceApi.incomeSpecialFundsStats(startTime, endTime, deptId, vehicleId,userId,type) }
    }

    //维修其他费用
    suspend fun checkOtherCostStats(
        time: String?,
        deptId: String?,
        vehicleId: String?,
        userId: String?
    ): LuYunResponse<OtherCostStatBean> {
        // Four nullable filters, the same set as checkProcessPartsTJFX, returning one
        // OtherCostStatBean.
        return apiCall { TyreRetrofitClient.serviceApi.checkOtherCostStats(time, deptId, vehicleId, userId) }
    }

    //收入及该项费用（特殊费用按天）
    suspend fun checkSpecialExpensesStatsDay(
        time: String,
        deptId: String,
        vehicleId: String,
        type:String
    ): LuYunResponse<SpeicalExpensesStatBean> {
        // All four arguments are non-null Strings passed in the order time, deptId, vehicleId,
        // type.
        return apiCall { TyreRetrofitClient.serviceApi.checkSpecialExpensesStatsDay(time, deptId, vehicleId,type) }
    }

    //轮胎统计分析(根据月,半年,季度)
    suspend fun checkProcessTyrerTJFXNew(
        groupBy:String?,
        time: String?,
        deptId: String?,
        vehicleId: String?,
        userId:String?,
        repairDept:String?
    ): LuYunResponse<List<TyreStatsDataNew>> {
        // Has the same six-argument list as checkProcessRepairTJFXNew; only the endpoint and the
        // TyreStatsDataNew element type differ.
        return apiCall { TyreRetrofitClient.serviceApi.checkProcessTyrerTJFXNew(groupBy, time, deptId, vehicleId,userId,repairDept) }
    }

    //加油费用统计(根据月,半年,季度)
    suspend fun checkProcessFuelTJFXNew(
        groupBy:String?,
        time: String?,
        deptId: String?,
        vehicleId: String?,
        userId:String?,
        unit:String?,
        businessUser:String?
    ): LuYunResponse<List<FuelStatsDataNew>> {
        // Replaces repairDept with unit and businessUser, so it does not follow the repair and
        // tyre argument layout.
        return apiCall { TyreRetrofitClient.serviceApi.checkProcessFuelTJFXNew(groupBy, time, deptId, vehicleId,userId,unit,businessUser) }
    }

    //维修详情按车统计（总销售额、维修成本、配件用量）（维修成本分析 里按车统计的详情）
    suspend fun checkProcessRepairStatsDetail(
        groupBy:String?,
        time: String?,
        deptId: String?,
        vehicleId: String?,
        userId:String?,
        repairDept:String?,
        carType:String?//全部车传空  车队传1  归属传-1
    ): LuYunResponse<RepairStatsDetailDataBean> {
        // carType goes last, after repairDept, and is forwarded unchanged, so the caller must
        // already have mapped its choice to the expected string or null.
        return apiCall { TyreRetrofitClient.serviceApi.checkProcessRepairStatsDetail(groupBy, time, deptId, vehicleId,userId,repairDept,carType) }
    }

    //轮胎详情按车统计（总销售额、维修成本、配件用量、轮胎用量）（维修成本分析 里按车统计的详情）
    suspend fun checkProcessTyreStatsDetail(
        groupBy:String?,
        time: String?,
        deptId: String?,
        vehicleId: String?,
        userId:String?,
        repairDept:String?,
        carType:String?//全部车传空  车队传1  归属传-1
    ): LuYunResponse<TyreStatsDetailDataBean> {
        // Its argument list matches checkProcessRepairStatsDetail exactly, so both can be called
        // with the same values.
        return apiCall { TyreRetrofitClient.serviceApi.checkProcessTyreStatsDetail(groupBy, time, deptId, vehicleId,userId,repairDept,carType) }
    }

    //加油详情按车统计（总销售额）（维修成本分析 里按车统计的详情）
    suspend fun checkProcessFuelStatsDetail(
        groupBy:String?,
        time: String?,
        deptId: String?,
        vehicleId: String?,
        userId:String?,
        repairDept:String?,
        size:Int,
        current:Int
    ): LuYunResponse<FuelStatsDetailDataBean> {
        // Takes paging (size, current) after repairDept and has no carType, unlike the two detail
        // methods above it.
        return apiCall { TyreRetrofitClient.serviceApi.checkProcessFuelStatsDetail(groupBy, time, deptId, vehicleId,userId,repairDept,size,current) }
    }

}
