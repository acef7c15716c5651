package com.norverex.assistant.mp.ui.home.tyre

import androidx.lifecycle.MutableLiveData
import com.norverex.assistant.mp.data.datas.ClaimCategoryCount
import com.norverex.assistant.mp.data.datas.DataUserList
import com.norverex.assistant.mp.data.datas.Dea
import com.norverex.assistant.mp.data.datas.FuelStatsDetailDataBean
import com.norverex.assistant.mp.data.datas.FuelStockData
import com.norverex.assistant.mp.data.datas.KcpdDetailsBean
import com.norverex.assistant.mp.data.datas.KcpdDetailsBottomBean
import com.norverex.assistant.mp.data.datas.KcpdHistoryBean
import com.norverex.assistant.mp.data.datas.KcpdMainBean
import com.norverex.assistant.mp.data.datas.KcpdSetBean
import com.norverex.assistant.mp.data.datas.KcyjBean
import com.norverex.assistant.mp.data.datas.LyjlBean
import com.norverex.assistant.mp.data.datas.MySalaryDayData
import com.norverex.assistant.mp.data.datas.OtherCostStatBean
import com.norverex.assistant.mp.data.datas.PartsStatsDayData
import com.norverex.assistant.mp.data.datas.PjthData
import com.norverex.assistant.mp.data.datas.RepairStatsDataNew
import com.norverex.assistant.mp.data.datas.RepairStatsDetailDataBean
import com.norverex.assistant.mp.data.datas.SalaryStatsData
import com.norverex.assistant.mp.data.datas.SalaryStatsData_Admin
import com.norverex.assistant.mp.data.datas.SalaryTopData
import com.norverex.assistant.mp.data.datas.SpecialExcelData
import com.norverex.assistant.mp.data.datas.SpeicalExpensesStatBean
import com.norverex.assistant.mp.data.datas.StockBean
import com.norverex.assistant.mp.data.datas.StockDe
import com.norverex.assistant.mp.data.datas.StockList
import com.norverex.assistant.mp.data.datas.StockPutBottom
import com.norverex.assistant.mp.data.datas.StockPutData
import com.norverex.assistant.mp.data.datas.StockTWOList
import com.norverex.assistant.mp.data.datas.TkjlBean
import com.norverex.assistant.mp.data.datas.TyreCollectData
import com.norverex.assistant.mp.data.datas.TyreData
import com.norverex.assistant.mp.data.datas.TyreHomeBeanNew
import com.norverex.assistant.mp.data.datas.TyreStatsDataNew
import com.norverex.assistant.mp.data.datas.TyreStatsDetailDataBean
import com.norverex.assistant.mp.data.datas.UploadFileData
import com.norverex.assistant.mp.data.datas.Vel4
import com.norverex.assistant.mp.data.origin.remote.InspectRepository
import com.norverex.assistant.mp.data.origin.remote.MyFragRepository
import com.norverex.assistant.mp.data.origin.remote.SecurityRepository
import com.norverex.assistant.mp.data.origin.remote.TyreRepository
import com.norverex.assistant.mp.ext.executeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import luyao.util.ktx.base.BaseViewModel

/**
 * Results are exposed as MutableLiveData fields for the screens to observe. In this class only
 * mTyreMainData_New and mTyreCollectData are written.
 */
class TyreViewModel: BaseViewModel() {

    val mapInitValues2 = MutableLiveData<Container2>()
    val mapInitValues = MutableLiveData<Container>()
    val mapInitValues3 = MutableLiveData<Container3>()

    // 巡检
    val controlProgressAction = MutableLiveData<Any>()
    val ss = MutableLiveData<List<Vel4>>()
    val uploadAction = MutableLiveData<List<UploadFileData>>()
    val categoryGet3 = MutableLiveData<Any>()

    val mFuelStockData = MutableLiveData<FuelStockData>()

    val mTyreData = MutableLiveData<TyreData>()

    val mBadgeBean = MutableLiveData<List<ClaimCategoryCount>>()

    val mStrockDetails = MutableLiveData<StockList>()


    val mKcpdMain = MutableLiveData<KcpdMainBean>()

    val mKcpdUserList = MutableLiveData<DataUserList>()

    val mKcpdHistoryBean = MutableLiveData<KcpdHistoryBean>()

    val mPjthData = MutableLiveData<PjthData>()

    val mKcpdSet = MutableLiveData<List<KcpdSetBean>>()

    val mKcpdUpData = MutableLiveData<Any>()

    val mOutKcpdSet = MutableLiveData<Any>()

    val mStrockKcyj = MutableLiveData<KcyjBean>()

    val mUpListData = MutableLiveData<Any>()

    val mStrockTwo = MutableLiveData<List<StockTWOList>>()

    val mStockDe = MutableLiveData<StockDe>()

    val mKcpdDetailsBean = MutableLiveData<KcpdDetailsBean>()

    val mKcpdDetailsBottomBean = MutableLiveData<KcpdDetailsBottomBean>()

    val mStockDea = MutableLiveData<Dea>()

    val mStrockThree = MutableLiveData<List<StockTWOList>>()

    val errMsg = MutableLiveData<String>()

    private val repositoryInspect by lazy { InspectRepository() }

    /**
     * Repositories are built on first use and then reused for the life of this ViewModel.
     */
    private val repository by lazy { TyreRepository()

    }
    private val mMyFragRepository by lazy { MyFragRepository() }

    private val repositorySecurity by lazy { SecurityRepository() }

    val mapInitValues7 = MutableLiveData<Container7>()
    val mapInitValues1 = MutableLiveData<Container1>()
    val mapInitValues11 = MutableLiveData<Container11>()

    /**
     *  轮胎首页
     *
     *  deptId (string, optional): 所属车队 ,
     *  vehicleId (string, optional): 所属车辆
     */
    val mTyreMainData_New = MutableLiveData<TyreHomeBeanNew>()
    /**
     * deptId and vehicleId are optional filters for the fleet and the vehicle. null is passed to
     * the repository as-is.
     */
    fun checkProcessMain_New(type:String,deptId:String?,vehicleId:String?) {
        launch {
            // The repository call runs on the IO dispatcher, off the main thread. postValue hands
            // the result to the main thread, and if several posts land before it runs, observers
            // see only the last one.
            val result = withContext(Dispatchers.IO) {
                repository.checkProcessMainNewResult(type,deptId,vehicleId)
            }
            // Both the success and failure callbacks post result.data, so observers get a value on
            // either outcome and must handle whatever data a failed response carries.
            executeResponse(result, {
                mTyreMainData_New.postValue(result.data)
            }, { mTyreMainData_New.postValue(result.data) })
        }
    }

    /**
     * 查询可回收的轮胎案件
     */
    val mTyreCollectData = MutableLiveData<TyreCollectData>()
    /**
     * exchange and page may be null and are passed through unchanged. size is always required.
     */
    fun checkTyreCollectList(exchange : String?,page: Int?,size:Int) {
        launch {
            val result = withContext(Dispatchers.IO) {
                repository.checkTyreCollectListResult(exchange,page,size)
            }
            // As on the home screen, failure also posts result.data, so the list observer fires
            // even when the request did not succeed.
            executeResponse(result, {
                mTyreCollectData.postValue(result.data)
            }, { mTyreCollectData.postValue(result.data) })
        }
    }

    val mapInitValues5 = MutableLiveData<Container5>()
    val mapInitValues6 = MutableLiveData<Container6>()
    val mPartsStatsDayData = MutableLiveData<PartsStatsDayData>()
    val mapInitValues9 = MutableLiveData<Container9>()
    val mSalaryStatsData = MutableLiveData<List<SalaryStatsData>>()
    val mSalaryTopData = MutableLiveData<List<SalaryTopData>>()
    val mSalaryStatsData_Admin = MutableLiveData<List<SalaryStatsData_Admin>>()
    val mStock = MutableLiveData<List<StockBean>>()
    val mStocklyjl = MutableLiveData<LyjlBean>()
    val mStockPutData = MutableLiveData<StockPutData>()
    val mStockPutBottom = MutableLiveData<StockPutBottom>()
    val mStocktkjl = MutableLiveData<TkjlBean>()
    val mSalaryDetailData = MutableLiveData<MySalaryDayData>()

    /**
     * 查询配件或者轮胎统计
     */
    val mRepairStatsDataNew = MutableLiveData<List<RepairStatsDataNew>>()
    val mSpeicalStat = MutableLiveData<SpeicalExpensesStatBean>()
    val mOhterCostStat = MutableLiveData<OtherCostStatBean>()
    /**
     * Keeps the stats list together with the type it belongs to, so an observer can tell which
     * type a list is for. The type may be null.
     */
    class FuelStatsDataAndType(val datas: MutableList<TyreStatsDataNew>, val type:Int?)
    val mTyreStatsDataNew = MutableLiveData<List<TyreStatsDataNew>>()
    val mFuelStatsDataNew = MutableLiveData<FuelStatsDataAndType>()

    /**
     *  仪表盘
     */
    val mRepairStatsDetailDataBean = MutableLiveData<RepairStatsDetailDataBean>()
    val mTyreStatsDetailDataBean = MutableLiveData<TyreStatsDetailDataBean>()
    val mFuelStatsDetailDataBean = MutableLiveData<FuelStatsDetailDataBean>()
    val mSpecialExcelData = MutableLiveData<SpecialExcelData>()

}
