package com.norverex.assistant.mp.ui.home.security

import android.text.TextUtils
import com.norverex.assistant.mp.data.origin.LuYunResponse
import com.norverex.assistant.mp.ext.executeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import luyao.util.ktx.base.BaseViewModel

/**
 * Each public method launches its own coroutine and sends the reply to a matching success or error
 * handler; nothing here cancels or orders earlier calls, so repeated calls issue repeated
 * requests.
 */
class SecurityViewModel : BaseViewModel() {

    fun checkProcessSelectCaptainName() {
        launch {
            // The repository call runs on Dispatchers.IO, and only the reply is handled back in
            // the coroutine's own context.
            val response = withContext(Dispatchers.IO) {
                checkProcessRepository.fetchSelectCaptainName()
            }
            executeResponse(response, {
                response.onSelectCaptainNameSuccess()
            }, {
                response.onSelectCaptainNameError()
            })
        }
    }

    fun checkProcessSelectName3() {
        launch {
            val response = withContext(Dispatchers.IO) {
                checkProcessRepository.fetchSelectName3()
            }
            executeResponse(response, {
                response.onSelectName3Success()
            }, {
                response.onSelectName3Error()
            })
        }
    }

    /**
     * 检查流程中选择车辆信息
     */
    fun checkProcessSelectVehicle() {
        launch {
            val response = withContext(Dispatchers.IO) {
                checkProcessRepository.fetchSelectVehicle()
            }
            executeResponse(response, {
                response.onSelectVehicleSuccess()
            }, {
                response.onSelectVehicleError()
            })
        }
    }

    /**
     * 检查流程中根据搜索车辆信息
     */
    fun checkProcessQueryVehicle(name: String, deptId: String?) {
        launch {
            val response = withContext(Dispatchers.IO) {
                // deptId may be null and is passed to the repository unchanged.
                checkProcessRepository.fetchQueryVehicle(name, deptId)
            }
            executeResponse(response, {
                response.onQueryVehicleSuccess()
            }, {
                response.onQueryVehicleError()
            })
        }
    }

    fun checkProcessQueryVehicleList(name: String, deptId: String?, carType: String?, queryScope: String?) {
        launch {
            val response = withContext(Dispatchers.IO) {
                checkProcessRepository.fetchQueryVehicleList(name, deptId, carType, queryScope)
            }
            executeResponse(response, {
                response.onQueryVehicleListSuccess()
            }, {
                response.onQueryVehicleListError()
            })
        }
    }

    fun vehicleAndGuaList(name: String, deptId: String?, carType: String?, queryScope: String?) {
        launch {
            val response = withContext(Dispatchers.IO) {
                // Takes the same arguments as checkProcessQueryVehicleList but uses a different
                // repository fetch.
                checkProcessRepository.fetchVehicleAndGuaList(name, deptId, carType, queryScope)
            }
            executeResponse(response, {
                response.onVehicleAndGuaListSuccess()
            }, {
                response.onVehicleAndGuaListError()
            })
        }
    }


    /**
     * gps信息
     */
    fun checkProcessQueryVehicleListGps(name: String?) {
        launch {
            val response = withContext(Dispatchers.IO) {
                // A null name is forwarded as is.
                checkProcessRepository.fetchQueryVehicleListGps(name)
            }
            executeResponse(response, {
                response.onQueryVehicleListGpsSuccess()
            }, {
                response.onQueryVehicleListGpsError()
            })
        }
    }

    /**
     * 根据id获取人数
     */
    fun checkProcessTrainRenshu(ids: String) {
        launch {
            val response = withContext(Dispatchers.IO) {
                checkProcessRepository.fetchTrainRenshu(ids)
            }
            // The wrapper is built before executeResponse picks a branch, so it exists on both
            // paths, but only the success handler receives it.
            val data = Container5(response.data)
            TextUtils.isEmpty(response.error)
            executeResponse(response, {
                response.onTrainRenshuSuccess(data)
            }, {
                response.onTrainRenshuError()
            })
        }
    }

}
