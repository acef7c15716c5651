package com.norverex.assistant.mp.ui.home.security

import android.text.TextUtils
import com.norverex.assistant.mp.data.datas.SecurityAccidentDetaiBean
import com.norverex.assistant.mp.ext.executeResponse
import com.norverex.assistant.mp.util.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import luyao.util.ktx.base.BaseViewModel

class SecurityViewModel : BaseViewModel() {

    fun getErrorAll(dictType: String) {
        launchOnlyResult {
            //网络请求在IO线程当中进行
            withContext(Dispatchers.IO) {
                dictRequest(dictType)
            }
        }
    }

    fun checkProcessTrainInsert(params: Map<String, String>) {
        launch {
            // The request runs on Dispatchers.IO, and its result comes back to the launch context
            // before executeResponse picks the success or failure callback.
            val response =
                withContext(Dispatchers.IO) {
                    trainInsertRequest(params)
                }
            executeResponse(response, {
                //请求成功
                trainInsertSuccess(response)
            }, {
                //请求失败
                trainInsertFailure(response)
            })
        }
    }

    /**
     * deptId may be null and is passed to the request unchanged.
     */
    fun checkProcessAccidentDayDetail(time: String, deptId: String?, vehicleId: String) {
        launch {
            val response =
                withContext(Dispatchers.IO) {
                    accidentDayDetailRequest(time, deptId, vehicleId)
                }
            executeResponse(response, {
                //请求成功
                accidentDayDetailSuccess(response)
            }, {
                //请求失败
                accidentDayDetailFailure(response)
            })
        }
    }

    fun checkProcessTrainStop(id: String) {
        launch {
            val response =
                withContext(Dispatchers.IO) {
                    trainStopRequest(id)
                }
            executeResponse(response, {
                //请求成功
                trainStopSuccess(response)
            }, {
                //请求失败
                trainStopFailure(response)
            })
        }
    }

    fun checkProcessTrainRemove(id: String) {
        launch {
            val response =
                withContext(Dispatchers.IO) {
                    trainRemoveRequest(id)
                }
            executeResponse(response, {
                //请求成功
                trainRemoveSuccess(response)
            }, {
                //请求失败
                trainRemoveFailure(response)
            })
        }
    }

    /**
     * End the extension at endTime, passed through as the caller's string.
     */
    fun checkProcessTrainExtend(id: String, endTime: String) {
        try {
            launch {
                val response =
                    withContext(Dispatchers.IO) {
                        trainExtendRequest(id, endTime)
                    }
                executeResponse(response, {
                    //请求成功
                    trainExtendSuccess(response)
                }, {
                    //请求失败
                    trainExtendFailure(response)
                })
            }
        } catch (e: Exception) {

        }
    }

    fun checkProcessAccidentDetail(id: String) {
        launch {
            val response =
                withContext(Dispatchers.IO) {
                    accidentDetailRequest(id)
                }
            LogUtils.d("----------" + response)
            // The cast runs before the success check, so it runs on failed responses as well. Null
            // data passes through as null, and non-null data of any other type throws
            // ClassCastException.
            val container = Container61(response.data as SecurityAccidentDetaiBean?)
            TextUtils.isEmpty(response.error)
            executeResponse(response, {
                // 请求成功，处理数据
                accidentDetailSuccess(container)
            }, {
                // 请求失败，调用相应的处理函数
                accidentDetailFailure(response)
            })
        }
    }


    fun controlWithProgress(access: Boolean, taskId: String, processInstanceId: String) {
        launch {
            // There is no switch to Dispatchers.IO here, so controlProgress runs in the launch
            // context.
            controlProgress(access, taskId, processInstanceId)
        }
    }

    fun controlWithProgressSubmit(
        access: Boolean,
        hashMap: HashMap<String, Any>,
        taskId: String,
        processInstanceId: String,
        yijian: String
    ) {
        launch {

            // The IDs go out in a different order than this method takes them: processInstanceId
            // first, then taskId. The comment text comes before the map.
            controlProgressSubmit(access, processInstanceId, taskId, yijian, hashMap)
        }
    }
}
