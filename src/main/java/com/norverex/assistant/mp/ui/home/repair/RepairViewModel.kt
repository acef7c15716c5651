/*
 * Loads data for the repair screens and exposes it to observers through LiveData. Each public
 * method launches a coroutine, runs one repository call on Dispatchers.IO, then passes the
 * response to executeResponse with two branches: one that writes a result LiveData and one that
 * writes errMsg. The three repositories are created lazily and kept for the ViewModel's lifetime.
 * The methods need no particular order, but repeated calls write the same LiveData, so a later
 * completion replaces an earlier value.
 */
package com.norverex.assistant.mp.ui.home.repair

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.norverex.assistant.mp.data.datas.RepairMainData
import com.norverex.assistant.mp.data.datas.SelectCaptainAppData
import com.norverex.assistant.mp.data.datas.SelectRepairData
import com.norverex.assistant.mp.data.origin.remote.FuelRepository
import com.norverex.assistant.mp.data.origin.remote.PartsRepository
import com.norverex.assistant.mp.data.origin.remote.RepairRepository
import com.norverex.assistant.mp.ext.executeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import luyao.util.ktx.base.BaseViewModel

class RepairViewModel : BaseViewModel() {

    /**
     * Lazy delegates build each repository on first access, so a ViewModel that never calls a Fuel
     * or Parts method never constructs those repositories.
     */
    private val repository: RepairRepository by lazy { RepairRepository() }
    private val repositoryFuel: FuelRepository by lazy { FuelRepository() }
    private val repositoryParts: PartsRepository by lazy { PartsRepository() }

    /**
     * Every request's failure branch writes here with that response's error_description, so the
     * value alone does not show which request failed.
     */
    val errMsg = MutableLiveData<String>()
    val mRepairMainData = MutableLiveData<RepairMainData>()
    val loadMessageAlertAction = MutableLiveData<String>()
    val loadSelect4CaptainApp = MutableLiveData<SelectCaptainAppData>()
    /**
     * Written only by getRepairFragmentByClientData, which sends the driver, analysis and order
     * sections together in one update.
     */
    val loadRepairFragmentByClientAction = MutableLiveData<RepairFragmentByClientData>()
    var mListSelectRepairData=MutableLiveData<List<SelectRepairData>>()

    /**
     * Calls getFlowCategoryCount, but the success branch publishes limu to loadMessageAlertAction
     * rather than any field of the response.
     */
    fun getMessageAlert() {
        launch {
            val listReponse = withContext(Dispatchers.IO) {
                repository.getFlowCategoryCount()
            }
            val limu:String? = ""
            TextUtils.isEmpty(listReponse.error)
            executeResponse(listReponse, {
                loadMessageAlertAction.value = limu
            }, {
                errMsg.value = listReponse.error_description
            })
        }
    }

    /**
     * Unlike the other requests, this one goes through FuelRepository. deptId, vehicleId and
     * userId may be null and are passed through unchanged along with type, and the success branch
     * publishes the response's data.
     */
    fun checkProcessRepairMainNew(type:String, deptId:String?, vehicleId:String?, userId:String?) {
        launch {
            val checkProcessRepairMainNewData = withContext(Dispatchers.IO) {
                repositoryFuel.checkProcessRepairMainNew(type, deptId, vehicleId, userId)
            }
            executeResponse(checkProcessRepairMainNewData, {
                mRepairMainData.value = checkProcessRepairMainNewData.data
            }, {
                errMsg.value = checkProcessRepairMainNewData.error_description
            })
        }
    }

    /**
     * Both arguments are non-null here and go straight to RepairRepository, and the success branch
     * publishes the response's data object.
     */
    fun getSelect4CaptainApp(type:String, deptId:String) {
        launch {
            val mise41CaptainData = withContext(Dispatchers.IO) {
                repository.getSelect4CaptainApp(type, deptId)
            }
            TextUtils.isEmpty(mise41CaptainData.error)
            executeResponse(mise41CaptainData, {
                loadSelect4CaptainApp.value = mise41CaptainData.data
            }, {
                errMsg.value = mise41CaptainData.error_description
            })
        }
    }

    /**
     * Groups the three sections of the client repair page so observers receive them in one value.
     * Every field is nullable and defaults to null.
     */
    data class RepairFragmentByClientData(
        var driverData: DriverData? = null,
        var analysisDataList: MutableList<RepairAnalysisData>? = null,
        var repairOrderDataList: MutableList<RepairOrderData>? = null
    )

    //团队站点维修首页实体类
    data class DriverData(var tv_number_plate: String, var tv_driver : String, var tv_company_number: String, var tv_phone: String)
    /**
     * size is an Int?, so code that reads it must handle a missing count.
     */
    data class RepairAnalysisData(var type: String, var size: Int?)
    data class RepairOrderData(
        var id: String? = null,
        var title: String? = null,
        var orderName: String? = null,
        var sponsor: String? = null,
        var phone: String? = null,
        var flowNumber: String? = null,
        var data: String? = null
    )

    /**
     * The getFlowCategoryCount response only decides which executeResponse branch runs. The
     * content published on success is built from the literal values below, not from the response.
     */
    fun getRepairFragmentByClientData(id: String, dataCode: String) {
        launch {
            val listReponse = withContext(Dispatchers.IO) {
                repository.getFlowCategoryCount()
            }
            val tvNumberPlate = DriverData("晋A200000", "牛牛", "1队3", "13333333331")
            val repairAnalysisDataList = mutableListOf<RepairAnalysisData>()
            repairAnalysisDataList.add(RepairAnalysisData("底盘", 10))
            repairAnalysisDataList.add(RepairAnalysisData("密封", 14))
            repairAnalysisDataList.add(RepairAnalysisData("电器", 5))
            repairAnalysisDataList.add(RepairAnalysisData("钣金", 9))

            val repairOrderData = mutableListOf<RepairOrderData>()
            repairOrderData.add(
                RepairOrderData(
                    "0",
                    "维修单名称",
                    "项目名称",
                    "发起人",
                    "13333333333",
                    "流水号",
                    "数据"
                )
            )
            repairOrderData.add(
                RepairOrderData(
                    "0",
                    "维修单名称",
                    "项目名称",
                    "发起人",
                    "13333333333",
                    "流水号",
                    "数据"
                )
            )
            // This object is built before the response is checked, so it exists even when the
            // failure branch runs, and it is then dropped.
            val repairFragmentByClientData = RepairFragmentByClientData(tvNumberPlate,
                repairAnalysisDataList, repairOrderData)
            TextUtils.isEmpty(listReponse.error)
            executeResponse(listReponse, {
                loadRepairFragmentByClientAction.value = repairFragmentByClientData
            }, {
                errMsg.value = listReponse.error_description
            })
        }
    }

    //新增维修单查询输入内容
    fun getSelectRepairData() {
        // Fetches the entries for a new repair order from PartsRepository. On success the
        // response's data replaces the whole list held in mListSelectRepairData.
        launch {
            val mSelectRepairData=withContext(Dispatchers.IO){
                repositoryParts.getSelectRepairData()
            }
            TextUtils.isEmpty(mSelectRepairData.error)
            executeResponse(mSelectRepairData,{
                mListSelectRepairData.value=mSelectRepairData.data
            },{
                errMsg.value=mSelectRepairData.error_description
            })
        }
    }
}
