package com.norverex.assistant.mp.ui.home.business

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.norverex.assistant.mp.data.datas.*
import com.norverex.assistant.mp.data.origin.*
import com.norverex.assistant.mp.ext.executeResponse
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import luyao.util.ktx.base.BaseViewModel

class BusinessViewModel : BaseViewModel() {

    var showLoading = MutableLiveData<Boolean>()

    var submitDepatchProcess = MutableLiveData<ProcessData>() //货物提交流程
    var submitProcessMoneyBack = MutableLiveData<ProcessNoDataResponse>() //运费收回请求
    var submitProcessTrail = MutableLiveData<MoneyPreTrailData>() //预支款请求
    var depatchVehicleTaskData = MutableLiveData<VehicleTaskData>() //当前配载车辆任务
    var depatchTaskData = MutableLiveData<VehicleTaskData>() //当前配载车辆任务
    var depatchMyTaskList = MutableLiveData<VehicleTaskData>() //我的配载任务列表
    var depatchSaveVehicleLoad = MutableLiveData<DepatchSaveVehicleLoad>() //保存配载车辆装运任务
    var depatchGetVehicleLoad = MutableLiveData<DepatchSaveVehicleLoad>() //查询配载车辆装运任务
    var depatchStaffTask = MutableLiveData<VehicleLoadListData>() //车辆装运任务列表
    var depatchGoodsList = MutableLiveData<DepatchNewGoodsList>() //查询可用配载计划
    var showVehicleLoadData = MutableLiveData<DepatchNewGoodsList>() //查询可用配载计划
    var addSendGoodsResult = MutableLiveData<DepatchSaveVehicleLoad>()
    var updateSendGoodsResult = MutableLiveData<DepatchSaveVehicleLoad>()
    var vehicleRegisterInfo =  MutableLiveData<RegisterVehicleInfoData>()
    var accidentTypeList = MutableLiveData<AccidentTypelList>()
    var accidentPersonList = MutableLiveData<SimpleListData>()
    var responsibilityList = MutableLiveData<SimpleListData>()
    var messageTypeList = MutableLiveData<SimpleListData>()

    /**
     * Submits a dispatch process using map as the request body, and adds a key to that map before
     * sending it.
     */
    fun checkProcessDepatchSubmit(map: HashMap<String, Any>) {
        launch {
            // The pre-request and the submit run one after the other on the IO dispatcher. A
            // failed pre-request is not reported and does not stop the submit.
            val preResponse = withContext(Dispatchers.IO) {
                dispatchPreResponse()
            }
            if(preResponse.success) {
                val dispatchProcess = preResponse.data
                // Only a successful pre-request with a non-null processDefinitionId adds
                // bakProcessDefinitionId. Otherwise the submit is still sent, just without that
                // key.
                dispatchProcess.processDefinitionId?.let {
                    // This writes into the caller's map, so the key is still there after the call
                    // returns.
                    map["bakProcessDefinitionId"] = it
                }
            }

            // This starts only after the pre-request has returned, so the map already holds any
            // bakProcessDefinitionId when it is sent.
            val response = withContext(Dispatchers.IO) {
                customResponse(map)
            }
            // Back in the launch context, executeResponse routes the response to onSuccess or
            // onFailure.
            executeResponse(
                response,
                { onSuccess(response) },
                { onFailure(response) }
            )
        }
    }

    fun checkProcessMoneyBack(mMoneyBackInsertTopData: MoneyBackInsertTopData) {
        launch {
            processMoneyBack(mMoneyBackInsertTopData)
        }
    }

    fun checkProcessTrail(startTime: String?, endTime: String?, vehicleId: String?) {
        launch {
            val response = withContext(Dispatchers.IO) {
                trailResponse(startTime, endTime, vehicleId)
            }
            executeResponse(
                response,
                { onSuccess(response) },
                { onFailure(response) }
            )
        }
    }
    //获取配载车辆任务
    fun getDepatchVehicleTask(isList: Int?, date: String?, depatchVehicleId: String?) {
        launch {
            val response = withContext(Dispatchers.IO) {
                taskResponse(isList, date, depatchVehicleId)
            }
            val error = response.error
            if (!TextUtils.isEmpty(error)) {
            }
            executeResponse(
                    response,
                    { onSuccess(response) },
                    { onFailure(response) }
            )
        }

    }


    fun getMyTaskList(id: String ) {
        launch {
            val response = withContext(Dispatchers.IO) {
                myTaskResponse(id)
            }
            executeResponse(response, { onSuccess(response) }, { onFailure(response) })
        }

    }
    fun getVehicleGPS(vehicleId: String?  ) {
        launch {
            val response = withContext(Dispatchers.IO) {
                gpsResponse(vehicleId)
            }
            executeResponse(response, { onSuccess(response) }, { onFailure(response) })
        }

    }
    /**
     * Every argument is nullable and is passed to loadResponse in the same order. Keep both
     * parameter lists in step when adding or removing one.
     */
    fun getDepatchVehicleLoad(customerType: String?, customerId: String?, vehicleId: String?,
                              depatchVehicleId: String?, time: String?, type: Int?, address: String?,
                              addressName: String?, grossWeight: String?, tareWeight: String?,
                              netWeight: String?,) {
        launch {
            val response = withContext(Dispatchers.IO) {
                loadResponse(customerType, customerId, vehicleId,
                        depatchVehicleId, time, type, address,
                        addressName, grossWeight, tareWeight,
                        netWeight)
            }
            executeResponse(response, { onSuccess(response) }, { onFailure(response) })
        }

    }
}
