/*
 * Handles the string body of a CallBackUtil request. Gson parses it into SafeListBeanNewBean, and
 * only code 200 with a non-empty list reaches the listener's OnReault. An empty list, any other
 * code or a parse failure shows a centered toast instead, while a network failure is only logged.
 */
package com.norverex.assistant.mp.ui.home.security.fragments

import android.util.Log

import com.google.gson.Gson
import com.norverex.assistant.mp.data.datas.SafeListBeanNewBean
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import com.norverex.assistant.mp.util.view.ToastUtils

import okhttp3.Call

class GetNetOkCallback(private val listListener: SecuritySafetyStatsFragment.MyAdapter2.GetNetOkListener) : CallBackUtil.CallBackString() {
    override fun onFailure(call: Call, e: Exception) {
        Log.e("----onFailure----", e.message.toString())
    }

    override fun onResponse(response: String) {
        Log.d("----onResponse----", response)
        try {
            // The destructuring follows SafeListBeanNewBean's component order, so list, code and
            // msg must stay its first three components.
            val (list, code, msg) = Gson().fromJson(response, SafeListBeanNewBean::class.java)
            if (code == 200) {
                if (list.isEmpty()) {
                    ToastUtils.showToastCenter("暂无数据")
                } else{
                    listListener.OnReault(list)
                }
            } else {
                ToastUtils.showToastCenter(msg)
            }
        } catch (e: Exception) {
            Log.e("----onResponse----", e.message.toString())
            ToastUtils.showToastCenter("暂无数据")
        }
    }
}
