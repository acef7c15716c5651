/*
 * Maps each role in a role-list response to DictData with its name and id, and passes the list to
 * the listener on code 200. Every other outcome, whether a failure, another code or bad JSON, is
 * only logged.
 */
package com.norverex.assistant.mp.util.cache

import android.util.Log
import com.google.gson.Gson
import com.norverex.assistant.mp.data.datas.DictData
import com.norverex.assistant.mp.data.datas.roleDataBean
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import okhttp3.Call

/**
 * 获取所有角色
 */
class RoleListCallBack(private val listener: CacheDataUtils.GetKeFuListener) : CallBackUtil.CallBackString() {
    override fun onFailure(call: Call, e: Exception) {
        Log.e("----onFailure----", e.message.toString())
    }

    override fun onResponse(response: String) {
        Log.d("----onResponse----", response)
        try {
            val (data, code) = Gson().fromJson(response, roleDataBean::class.java)
            if (code == 200) {
                val dataList = mutableListOf<DictData>()
                for (role in data) {
                    // The third argument is an empty string, so these entries carry no role
                    // record, unlike the other callbacks here.
                    dataList.add(DictData(role.roleName, role.id, ""))
                }
                listener.OnReault(dataList)
            }
        } catch (e: Exception) {
            Log.e("----onResponse----", e.message.toString(), e)
        }
    } }
