package com.norverex.assistant.mp.util.cache

import android.util.Log
import com.google.gson.Gson
import com.norverex.assistant.mp.data.datas.DictData
import com.norverex.assistant.mp.data.datas.DispatchContractDetail
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import com.norverex.assistant.mp.util.view.ToastUtils
import okhttp3.Call

/**
 * 合同列表: turns the customer's contracts into DictData of contract number and id, with the
 * contract as the third value. Other codes show msg instead of calling the listener.
 */
class WorkcontractCallBack(private val listener: CacheDataUtils.GetKeFuListener) : CallBackUtil.CallBackString() {
    override fun onFailure(call: Call, e: Exception) {
        Log.e("----onFailure----", e.message.toString())
    }

    override fun onResponse(response: String) {
        Log.d("----onResponse----", response)
        try {
            val result = Gson().fromJson(response, ContractListBean::class.java)
            if (result.code == 200) {
                val dataList = mutableListOf<DictData>()
                for (contract in result.data.orEmpty()) {
                    dataList.add(DictData(contract.no, contract.id, contract))
                }
                listener.OnReault(dataList)
            } else {
                ToastUtils.showToastCenter(result.msg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * Envelope of the contract list answer.
 */
private class ContractListBean(
    val code: Int,
    val msg: String?,
    val data: List<DispatchContractDetail>?
)
