package com.norverex.assistant.mp.ui.home.business

import android.text.TextUtils
import com.google.gson.Gson
import com.norverex.assistant.mp.data.datas.DispatchContractDetail
import com.norverex.assistant.mp.data.datas.OtherCustomer
import com.norverex.assistant.mp.ext.executeResponse
import com.norverex.assistant.mp.util.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import luyao.util.ktx.base.BaseViewModel
import okhttp3.MediaType
import okhttp3.RequestBody

class BusinessViewModel : BaseViewModel() {


    data class ContractBean(
        var mData: List<DispatchContractDetail>,
        var isRefresh: Boolean
    )


    data class DispatchSubmitErrMsg(var code: String?, var msg: String?)

    fun saveSalaryTW(maps: Any?) {
        launch {
            // The request runs on the IO dispatcher; executeResponse then runs back on the
            // coroutine's own dispatcher.
            val response = withContext(Dispatchers.IO) {
                requestSalaryTW(maps)
            }
            TextUtils.isEmpty(response.error)
            // A null data value is logged as "null" by string concatenation.
            LogUtils.d("response= " + response.data)
            // Exactly one of the two callbacks runs, and both are given the whole response.
            executeResponse(response, { saveSalaryTWSuccess(response) }, {
                saveSalaryTWError(response)
            })
        }
    }


    fun saveSpecialExpense(maps: Any?) {
        launch {
            val response = withContext(Dispatchers.IO) {
                requestSpecialExpense(maps)
            }
            TextUtils.isEmpty(response.error)
            LogUtils.d("response= " + response.data)
            executeResponse(response, { saveSpecialExpenseSuccess(response) }, {
                saveSpecialExpenseError(response)
            })
        }
    }


    /**
     * 根据车籍部门，获取司机列表
     */
    fun dispatchVehicleDriver(deptId: String?) {
        launch {
            val response = withContext(Dispatchers.IO) {
                requestDriver(deptId)
            }
            executeResponse(response, { dispatchDriverSuccess(response) }, {
                dispatchDriverError(response)
            })
        }
    }

    fun checkProcessQueryVehicle(deptId: String?) {
        launch {
            val response = withContext(Dispatchers.IO) {
                requestProcessQuery(deptId)
            }
            executeResponse(response, { processQuerySuccess(response) }, {
                processQueryError(response)
            })
        }
    }


    /**
     * 回单详情
     */
    fun queryReceiptDetailNew(id: String) {
        launch {
            // Unlike the other calls, there is no withContext(Dispatchers.IO) here, so this runs
            // on the launch's dispatcher.
            fetchReceiptDetailNew(id)
        }
    }

    /**
     * 查询合同列表数量
     */
    fun checkContractListAppCnt() {
        launch {
            val response = withContext(Dispatchers.IO) {
                requestContractListAppCnt()
            }
            executeResponse(response, { contractListAppCntSuccess(response) }, {
                contractListAppCntError(response)
            })
        }
    }


    fun driverSubmit(customer: OtherCustomer) {
        launch {
            submitDriver(customer)
        }
    }

    fun queryContractTextList() {
        launch {
            val response = withContext(Dispatchers.IO) {
                requestContractText()
            }
            TextUtils.isEmpty(response.error)
            LogUtils.d("response= " + response.data)
            executeResponse(response, { contractTextSuccess(response) }, {
                contractTextError(response)
            })
        }
    }

    fun mapToRequestBody2(params: Map<String, Any>): RequestBody {
        val s = Gson().toJson(params)
        // The charset in the media type sets both the Content-Type header and the encoding of the
        // string into bytes.
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), s)
        return requestBody
    }

    /**
     * This overload takes any object, null included. A Map<String, Any> argument resolves to the
     * overload above instead, with the same result. Gson turns a null argument into the JSON text
     * "null".
     */
    fun mapToRequestBody2(params: Any?): RequestBody {
        val s = Gson().toJson(params)
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), s)
        return requestBody
    }


}
