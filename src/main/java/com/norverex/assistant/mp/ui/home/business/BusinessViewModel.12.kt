package com.norverex.assistant.mp.ui.home.business

import android.text.TextUtils
import com.norverex.assistant.mp.data.datas.ProcessInitData
import com.norverex.assistant.mp.ext.executeResponse
import com.norverex.assistant.mp.util.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import luyao.util.ktx.base.BaseViewModel

// Business-data insert and save operations: each runs its request on the IO
// dispatcher, logs the returned data and then hands the response to the
// success or error handler.
class BusinessViewModel : BaseViewModel() {

    /**
     * 运单入库

     */
    fun dataInsert(mProcessInitData: ProcessInitData) {
        // Unlike the save methods below, this publishes nothing here. Any result handling is left
        // to insertProcessData.
        launch {
            insertProcessData(mProcessInitData)
        }
    }

    //region 运单入库
    /*"运单流程运单入库"*/
    fun dataInsertSave(map: HashMap<String, Any>) {
        launch {
            // The request runs on Dispatchers.IO. withContext suspends until it returns, so the
            // LiveData writes below happen back on the dispatcher launch started on, because
            // LiveData's value setter must run on the main thread.
            val response =
                withContext(Dispatchers.IO) { requestDataInsertSave(map) }
            TextUtils.isEmpty(response.error)
            // String concatenation prints "null" when data is absent, so this log line does not
            // throw on an empty result.
            LogUtils.d("response= " + response.data)
            // On success, observers get response.data serialised by mGson to a JSON string, not
            // the object, and must parse it themselves. On failure they get only response.msg.
            // executeResponse decides which branch runs.
            executeResponse(response, { dataInsertSaveSuccessLiveData.value = (mGson.toJson(response.data))}, {
                dataInsertSaveErrorLiveData.value = (response.msg)
            })
        }
    }


    //endregion


    //region 违章保存
    /*"运单流程违章保存当前车辆"*/
    fun violationSave(map: HashMap<String, Any>) {
        // Same IO request, log and publish sequence as dataInsertSave, with its own success and
        // error LiveData pair so screens observe only this save.
        launch {
            val response =
                withContext(Dispatchers.IO) { requestViolationSave(map) }
            TextUtils.isEmpty(response.error)
            LogUtils.d("response= " + response.data)
            executeResponse(response, { violationSaveSuccessLiveData.value = (mGson.toJson(response.data))}, {
                violationSaveErrorLiveData.value = (response.msg)
            })
        }
    }



    //endregion


    //region 更换轮胎
    /*"运单流程更换轮胎保存"*/
    fun saveTireRepairFlow(map: HashMap<String, Any>) {
        launch {
            val response =
                withContext(Dispatchers.IO) { requestSaveTireRepairFlow(map) }
            TextUtils.isEmpty(response.error)
            LogUtils.d("response= " + response.data)
            executeResponse(response, { saveTireRepairFlowSuccessLiveData.value = (mGson.toJson(response.data))}, {
                saveTireRepairFlowErrorLiveData.value = (response.msg)
            })
        }
    }



    //endregion


    //region 配件使用
    /*"运单流程配件使用情况保存"*/
    fun savePartsUseFlow(map: HashMap<String, Any>) {
        launch {
            val response =
                withContext(Dispatchers.IO) { requestSavePartsUseFlow(map) }
            TextUtils.isEmpty(response.error)
            LogUtils.d("response= " + response.data)
            executeResponse(response, { savePartsUseFlowSuccessLiveData.value = (mGson.toJson(response.data))}, {
                savePartsUseFlowErrorLiveData.value = (response.msg)
            })
        }
    }



    //endregion


    //region 加油加气入库
    /*"运单流程加油加气入库保存"*/
    fun saveFuelCharging(map: HashMap<String, Any>) {
        launch {
            val response =
                withContext(Dispatchers.IO) { requestSaveFuelCharging(map) }
            TextUtils.isEmpty(response.error)
            LogUtils.d("response= " + response.data)
            executeResponse(response, { saveFuelChargingSuccessLiveData.value = (mGson.toJson(response.data))}, {
                saveFuelChargingErrorLiveData.value = (response.msg)
            })
        }
    }



    //endregion


    //region 三级保养
    /*"运单流程保养保存"*/
    fun saveRepairFlow(map: HashMap<String, Any>) {
        launch {
            val response =
                withContext(Dispatchers.IO) { requestSaveRepairFlow(map) }
            TextUtils.isEmpty(response.error)
            LogUtils.d("response= " + response.data)
            executeResponse(response, { saveRepairFlowSuccessLiveData.value = (mGson.toJson(response.data))}, {
                saveRepairFlowErrorLiveData.value = (response.msg)
            })
        }
    }



    //endregion

    //region 费用报销
    /*"运单流程报销记录保存"*/
    fun saveSpending(map: HashMap<String, Any>) {
        launch {
            val response =
                withContext(Dispatchers.IO) { requestSaveSpending(map) }
            TextUtils.isEmpty(response.error)
            LogUtils.d("response= " + response.data)
            executeResponse(response, { saveSpendingSuccessLiveData.value = (mGson.toJson(response.data))}, {
                saveSpendingErrorLiveData.value = (response.msg)
            })
        }
    }



    //endregion
}
