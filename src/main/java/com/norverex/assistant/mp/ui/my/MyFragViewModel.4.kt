package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.Record49
import com.norverex.assistant.mp.ext.executeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import luyao.util.ktx.base.BaseViewModel

class MyFragViewModel : BaseViewModel() {
    /**
     * 判断列表是否完成
     */
    fun checkFinish() {
        launch {
            // The call runs on Dispatchers.IO so the coroutine's own dispatcher is not blocked;
            // the result is checked only after it returns.
            val result = withContext(Dispatchers.IO) {
                MyUseCase.checkProcessChepai()
            }
            // Both branches post the whole result, so error observers get the response itself, not
            // just a flag.
            executeResponse(result, {
                // postValue works from any thread, but if two posts land before the main thread
                // runs, observers see only the latest.
                getCheckFinishSuccess().postValue(result)
            }, {
                getCheckFinishError().postValue(result)
            })
        }
    }

    /**
     * 获取高级信息
     */
    fun checkProcessMaintenanceDetail(id: String) {
        launch {
            val result = withContext(Dispatchers.IO) {
                // Detail and info make the identical call and differ only in which LiveData pair
                // receives the result.
                MyUseCase.checkProcessChepai(id)
            }
            executeResponse(result, {
                checkProcessMaintenanceDetailSuccess.postValue(result)
            }, {
                checkProcessMaintenanceDetailError.postValue(result)
            })
        }
    }

    /**
     * 获取待办信息
     */
    fun checkProcessMaintenanceInfo(id: String) {
        launch {
            val result = withContext(Dispatchers.IO) {
                MyUseCase.checkProcessChepai(id)
            }
            executeResponse(result, {
                checkProcessMaintenanceInfoSuccess.postValue(result)
            }, {
                checkProcessMaintenanceInfoError.postValue(result)
            })
        }

    }

    /**
     * 结束当前维保项
     */
    fun checkProcessMaintenanceDo(data: Record49) {
        launch {
            // Unlike the other methods, this neither switches to Dispatchers.IO here nor posts any
            // result; the use case receives this view model instead.
            MyUseCase.checkProcessMaintenanceDo(data, this@MyFragViewModel)
        }
    }

    fun checkInspectSetting(type: String) {
        launch {
            val result = withContext(Dispatchers.IO) {
                // The type goes through the same single-argument lookup that the detail and info
                // methods call with an id.
                MyUseCase.checkProcessChepai(type)
            }
            executeResponse(result, {
                checkInspectSettingSuccess.postValue(result)
            }, {
                checkInspectSettingError.postValue(result)
            })
        }
    }


    //新增 巡检设置数据
    fun insertInspectSetting(map: HashMap<String, Any?>) {
        launch {
            val result = withContext(Dispatchers.IO) {
                MyUseCase.insertInspectSettingDetails(map)
            }
            executeResponse(result, {
                insertInspectSettingSuccess.postValue(result)
            }, {
                insertInspectSettingError.postValue(result)
            })
        }
    }

    //修改巡检设置数据
    fun updataInspectSetting(map: HashMap<String, Any?>) {
        launch {
            val result = withContext(Dispatchers.IO) {
                MyUseCase.updataInspectSettingDetails(map)
            }
            executeResponse(result, {
                updataInspectSettingSuccess.postValue(result)
            }, {
                updataInspectSettingError.postValue(result)
            })
        }
    }

    //新增 频次项数据
    fun insertFrequencyItem(map: HashMap<String, Any?>) {
        launch {
            val result = withContext(Dispatchers.IO) {
                MyUseCase.insertFrequencyItemDetails(map)
            }
            executeResponse(result, {
                insertFrequencyItemSuccess.postValue(result)
            }, {
                insertFrequencyItemError.postValue(result)
            })
        }
    }
}
