/*
 * Delivers the child-menu data from a server response to the listener unchanged. A network failure
 * and a non-200 code both show the same toast, while parse errors are only logged.
 */
package com.norverex.assistant.mp.util.cache

import android.util.Log
import com.google.gson.Gson
import com.norverex.assistant.mp.data.datas.AppChildMenuData
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import com.norverex.assistant.mp.util.view.ToastUtils
import okhttp3.Call

/**
 * 获取子菜单
 */
class GetKfCallBack(private val listener:CacheDataUtilsKotlin.GetKeFuListener): CallBackUtil.CallBackString() {
    override fun onFailure(call: Call, e: Exception) {
        Log.e("----onFailure----", e.message.toString())
        ToastUtils.showToastCenter("获取子菜单权限失败")
    }

    override fun onResponse(response: String) {
        Log.d("----onResponse----", response)
        try {
            // Destructuring is positional: the first component of AppChildMenuData is passed on
            // and the second is compared to 200.
            val (data, code) = Gson().fromJson(response, AppChildMenuData::class.java)
            if (code == 200){
                // Unlike the list callbacks here, data goes to the listener as parsed, with no
                // DictData mapping.
                listener.OnReault(data)
            }else{
                ToastUtils.showToastCenter("获取子菜单权限失败")
            }
        } catch (e: Exception) {
            Log.e("----onResponse----", e.message.toString(), e)
        }
    }

}
