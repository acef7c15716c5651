package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.ext.executeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import luyao.util.ktx.base.BaseViewModel
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * Every request here runs on Dispatchers.IO, and its result goes to the LiveData belonging to that
 * request.
 */
class TyreViewModel : BaseViewModel() {

    fun checkPjlyList(size: Int, current: Int, vehicleId: String) {
        launch {
            val result = withContext(Dispatchers.IO) {
                repository.checkPjlyList(size, current, vehicleId)
            }
            // Both outcome callbacks emit the same result, so observers also get failed responses
            // and must check the result themselves. The other methods follow the same pattern.
            executeResponse(result, { pjlyListLiveData.emit(result) }, { pjlyListLiveData.emit(result) })
        }
    }

    //  库存盘点列表
    fun checkKcpd() {
        launch {
            val result = withContext(Dispatchers.IO) {
                repository.checkKcpd()
            }
            executeResponse(result, { kcpdListLiveData.emit(result) }, { kcpdListLiveData.emit(result) })
        }
    }


    //  库管盘点设置
    fun checkKcpdSet() {
        launch {
            val result = withContext(Dispatchers.IO) {
                repository.checkKcpdSet()
            }
            executeResponse(result, { kcpdSetLiveData.emit(result) }, { kcpdSetLiveData.emit(result) })
        }
    }


    //  上传更新状态
    fun checkUpData(process: String) {
        // process is sent unchanged as the request body, so it must already be JSON text. Nothing
        // here checks or escapes it.
        val jsonString = process
        //  创建MediaType
        val jsonType: MediaType? = MediaType.parse("application/json; charset=utf-8")
        //  创建请求Body
        val body = RequestBody.create(jsonType, jsonString)
        launch {
            val result = withContext(Dispatchers.IO) {
                repository.checkUpData(body)
            }
            executeResponse(result, { upDataLiveData.emit(result) }, { upDataLiveData.emit(result) })
        }
    }

    //  盘点经办人下拉列表
    fun checkUserList() {
        launch {
            val result = withContext(Dispatchers.IO) {
                repository.checkUserList()
            }
            executeResponse(result, { userListLiveData.emit(result) }, { userListLiveData.emit(result) })
        }
    }


    //  盘点出库设置列表
    fun outKcpdSet() {
        launch {
            val result = withContext(Dispatchers.IO) {
                repository.outKcpdSet()
            }
            executeResponse(result, { outKcpdSetListLiveData.emit(result) }, { outKcpdSetListLiveData.emit(result) })
        }
    }


    //  库存预警列表
    fun checkKcyjList(classificationName: String, classification: String, size: Int, current: Int) {
        // size and current are passed through unchanged as paging values.
        launch {
            val result = withContext(Dispatchers.IO) {
                repository.checkKcyjList(classificationName, classification, size, current)
            }
            executeResponse(result, { kcyjListLiveData.emit(result) }, { kcyjListLiveData.emit(result) })
        }
    }


    //  out入库出库查询两级分类
    fun checkListTwo(parentId: String) {
        launch {
            val result = withContext(Dispatchers.IO) {
                repository.checkListTwo(parentId)
            }
            executeResponse(result, { listTwoLiveData.emit(result) }, { listTwoLiveData.emit(result) })
        }
    }
}
