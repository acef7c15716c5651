package com.norverex.assistant.mp.ui.home.tyre

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.data.datas.LyjlBean
import com.norverex.assistant.mp.data.datas.MySalaryDayData
import com.norverex.assistant.mp.data.datas.OtherCostStatBean
import com.norverex.assistant.mp.data.datas.PartsStatsDayData
import com.norverex.assistant.mp.data.datas.RepairStatsDataNew
import com.norverex.assistant.mp.data.datas.SalaryStatsData
import com.norverex.assistant.mp.data.datas.SalaryStatsData_Admin
import com.norverex.assistant.mp.data.datas.SalaryTopData
import com.norverex.assistant.mp.data.datas.SpeicalExpensesStatBean
import com.norverex.assistant.mp.data.datas.StockBean
import com.norverex.assistant.mp.data.datas.StockPutBottom
import com.norverex.assistant.mp.data.datas.StockPutData
import com.norverex.assistant.mp.data.datas.TkjlBean
import com.norverex.assistant.mp.data.datas.TyreStatsDataNew
import com.norverex.assistant.mp.data.origin.LuYunResponse
import com.norverex.assistant.mp.ext.executeResponse
import com.norverex.assistant.mp.util.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import luyao.util.ktx.base.BaseViewModel

/**
 * Each public method launches a coroutine, runs its request on Dispatchers.IO and passes the
 * response to executeResponse, which calls the matching success or failure handler.
 */
class TyreViewModel : BaseViewModel() {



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
    val mRepairStatsDataNew = MutableLiveData<List<RepairStatsDataNew>>()
    val mSpeicalStat = MutableLiveData<SpeicalExpensesStatBean>()
    val mOhterCostStat = MutableLiveData<OtherCostStatBean>()
    val mTyreStatsDataNew = MutableLiveData<List<TyreStatsDataNew>>()

    val mFuelStatsDataNew = MutableLiveData<FuelStatsDataAndType>()


    fun getAllMapValuesAndFlowParams(vehicleId: String) {


        launch {

            // The two IO calls run one after the other, so the total wait is the sum of both.
            val mapValues = withContext(Dispatchers.IO) {
                getAllMapValues(vehicleId)
            }
            val bootList = withContext(Dispatchers.IO) {
                getBootList()
            }
            // Only the error on mapValues is checked below. Boot list data goes into the container
            // even if that request failed.
            val mapInitValues = Container(bootList.data, mapValues.data)

            TextUtils.isEmpty(mapValues.error)

            executeResponse(
                mapValues,
                { mapValuesSuccess(mapInitValues) },
                { mapValuesFailure(mapValues) })
        }
    }




    fun checkProcessStock(classificationId: String) {

        launch {
            val mapValues = withContext(Dispatchers.IO) {
                getStockListByName(classificationId)
            }

            executeResponse(
                mapValues,
                { stockSuccess(mapValues) },
                { stockFailure(mapValues) })
        }
    }


    //轮胎的档案
    fun checkProcessTirevehiclearchives(vehicleId: String) {

        launch {
            val mapValues5 = withContext(Dispatchers.IO) {
                getTyreListvehicle(vehicleId)
            }


            executeResponse(
                mapValues5,
                { tirevehiclearchivesSuccess(mapValues5) },
                { tirevehiclearchivesFailure(mapValues5) })
        }
    }


    fun checkProcessQueryVehicleList(name: String?, deptId: String?) {

        launch {
            val mapValues6 = withContext(Dispatchers.IO) {
                queryVehicleList(name, deptId)
            }


            //拿到id,请求轮胎信息
            val id=mapValues6.data[0].id
            // This starts its own coroutine with the first vehicle's id. It runs whether or not
            // the vehicle list response counts as a success.
            checkProcessTirevehiclearchives(id)

            executeResponse(
                mapValues6,
                { queryVehicleListSuccess(mapValues6) },
                { queryVehicleListFailure(mapValues6) })
        }
    }

    //工单详情
    fun checkProess(processInstanceId: String, id: String) {
        launch {
            val mapDetailValues = withContext(Dispatchers.IO) {
                getDetailValuesFromId(id)
            }
            LogUtils.d("----------$mapDetailValues")
            //此接口不关键,可在请求失败的情况下,显示详情
            val processId2  = withContext(Dispatchers.IO) {
                getDetailValuesFromId2(processInstanceId)
            }
            LogUtils.d("----------$processId2")
            // Built from both responses before the error check, so processSuccess may receive data
            // from a failed request.
            val result=Container2(mapDetailValues.data,processId2.data)
            //详情接口失败而流程接口成功时,改用流程接口的结果

            var reposne: LuYunResponse<Any> = mapDetailValues
            // The detail response decides success unless it carries an error and the process
            // response does not; only then does the process response pick the success or failure
            // handler.
            if(!TextUtils.isEmpty(mapDetailValues.error) && TextUtils.isEmpty(processId2.error)){
                reposne=processId2
            }
            executeResponse(
                reposne,
                { processSuccess(result) },
                { processFailure(reposne) })
        }
    }

    //上传图片
    fun uploadFile(localMediaList: List<LocalMedia>) {
        launch {
            uploadFileRequest(localMediaList,this@TyreViewModel)
        }
    }


}
