package com.norverex.assistant.mp.ui.home.tyre

import android.text.TextUtils
import com.norverex.assistant.mp.data.datas.InspectNeedDoBean
import com.norverex.assistant.mp.data.datas.TyreMainData
import com.norverex.assistant.mp.ext.executeResponse
import com.norverex.assistant.mp.util.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import luyao.util.ktx.base.BaseViewModel

class TyreViewModel:BaseViewModel() {
    /**
     * [type]（接口需要的参数） 1  驾驶员点击 轮胎检查，tab显示的数字
     */
    fun checkProcessMain(type: String, deptId: String,vehicleId: String) {
        launch {
            val result1 = withContext(Dispatchers.IO) {
                requestNeedDo(type,deptId,vehicleId)
            }

            LogUtils.d("----------$result1")
            // This cast runs before the error check, so a response with null data throws here and
            // neither callback is reached.
            val container = Container1(result1.data as TyreMainData)
            if (TextUtils.isEmpty(result1.error)) {
                executeResponse(result1, { onSuccess(container) }, { onFailure(result1) })
            }  else {
                executeResponse(result1, { onSuccess(container) }, { onFailure(result1) })
            }
        }
    }
    /**
     * [type]（接口需要的参数） 1  驾驶员点击 轮胎检查，tab显示的数字
     */
    fun checkProcessMainNoCar(type: String,userId: String) {
        launch {
            val result1 = withContext(Dispatchers.IO) {
                requestNeedDoNoCar(type,userId)
            }

            LogUtils.d("----------$result1")
            // The cast runs before the error check, so null data throws here before
            // executeResponse.
            val container = Container1(result1.data as TyreMainData)
            if (TextUtils.isEmpty(result1.error)) {
                executeResponse(result1, { onSuccess(container) }, { onFailure(result1) })
            }  else {
                executeResponse(result1, { onSuccess(container) }, { onFailure(result1) })
            }
        }
    }

    /**
     * [type]（接口需要的参数） 1  驾驶员点击 轮胎巡检，显示的名字
     */
    fun checkProcessMainDriver(type: String, vehicleId: String?,userId: String?) {
        launch {
            // Unlike the other calls, this one does not switch to Dispatchers.IO.
            processMainDriver(vehicleId,userId,type)
        }
    }

    /**
     * [queryParams] （接口需要的参数） 1  驾驶员点击消息，发送，办理的数量
     */
    fun checkProcessMsg(queryParams: String) {
        launch {
            val result1 = withContext(Dispatchers.IO) {
                requestNeedDo(queryParams)
            }

            LogUtils.d("----------$result1")

            // The three requests run one after another on the IO dispatcher, not in parallel, so
            // the total wait is the sum of all three.
            val result2 = withContext(Dispatchers.IO) {
                requestSend(queryParams)
            }

            LogUtils.d("----------$result2")

            val result3 = withContext(Dispatchers.IO) {
                requestDone(queryParams)
            }

            LogUtils.d("----------$result3")
            // All three casts run before any error check, so null data in any one response throws
            // here.
            val container = Container7(
                result1.data as InspectNeedDoBean,
                result2.data as InspectNeedDoBean,
                result3.data as InspectNeedDoBean
            )
            // The first response whose error is empty decides success or failure. If the first two
            // both carry errors, the third decides, and the other two errors are not reported.
            if (TextUtils.isEmpty(result1.error)) {
                executeResponse(result1, { onSuccess(container) }, { onFailure(result1) })
            } else if (TextUtils.isEmpty(result2.error)) {
                executeResponse(result2, { onSuccess(container) }, { onFailure(result2) })
            } else {
                executeResponse(result3, { onSuccess(container) }, { onFailure(result3) })
            }
        }
    }

    /**
     * [category]（接口需要的参数） 1  保养巡检  2 轮胎巡检
     */
    fun checkProcessBadge(category: String) {
        launch {
            val result = withContext(Dispatchers.IO) {
                requestBadge(category)
            }

            LogUtils.d("----------$result")

            // onBadge receives the raw result, not a container.
            executeResponse(result, { onBadge(result) }, { onFailure(result) })
        }
    }


    fun checkDetailsList(
            time: String,
            partsType: String,
            kind: String,
            size: Int,
            current: Int,
            typeSe: String,
            typeTh: String,
            keyWord: String
    ) {
        launch {
            val result = withContext(Dispatchers.IO) {
                requestDetails(time, partsType, kind, size, current, typeSe, typeTh, keyWord)
            }

            executeResponse(result, { onDetails(result) }, { onFailure(result) })
        }
    }

    fun checkKcpdHistoryList(size: Int, current: Int) {
        launch {
            val result = withContext(Dispatchers.IO) {
                requestKcpdHistory(size, current)
            }
            executeResponse(result, { onHistory(result) }, { onFailure(result) })
        }
    }

}
