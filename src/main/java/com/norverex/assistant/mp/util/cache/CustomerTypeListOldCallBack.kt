/*
 * Parses a ResoutDictData response and, on code 200, gives a CacheDataUtils.GetKeFuListener the
 * decoded DictData entries. Other codes, network failures and parse errors skip the listener;
 * failures and parse errors are logged.
 */
package com.norverex.assistant.mp.util.cache

import android.util.Log
import com.google.gson.Gson
import com.norverex.assistant.mp.data.datas.DictData
import com.norverex.assistant.mp.data.datas.ResoutDictData
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import okhttp3.Call

class CustomerTypeListOldCallBack(private val listListener: CacheDataUtils.GetKeFuListener) : CallBackUtil.CallBackString() {

    override fun onFailure(call: Call, e: Exception) {
        Log.e("----onFailure----", e.message.toString())
    }

    override fun onResponse(response: String) {
        Log.d("----onResponse----", response)
        try {
            val (data, code) = Gson().fromJson(response, ResoutDictData::class.java)
            if (code == 200) {
                // Copying into a new ArrayList gives the listener its own list object, separate
                // from the parsed one.
                val list = java.util.ArrayList<DictData>(data)
                listListener.OnReault(list)
            }
        } catch (e: Exception) {
            Log.e("----onResponse----", e.message.toString(), e)
        }
    }
}
