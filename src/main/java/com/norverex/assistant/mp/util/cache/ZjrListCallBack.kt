package com.norverex.assistant.mp.util.cache

import android.util.Log
import com.google.gson.Gson
import com.norverex.assistant.mp.data.datas.DictData
import com.norverex.assistant.mp.data.datas.Userss1
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import okhttp3.Call

/**
 * Turns the users of the process into DictData of realName and id, with the user as the third
 * value. The listener runs only on code 200; a missing user list ends in the catch, so it is not
 * called at all.
 */
class ZjrListCallBack(private val listener: CacheDataUtils.GetKeFuListener) : CallBackUtil.CallBackString() {
    override fun onFailure(call: Call, e: Exception) {
        Log.e("----onFailure----", e.message.toString())
    }

    override fun onResponse(response: String) {
        Log.d("----onResponse----", response)
        try {
            // Destructuring is positional: Userss1 gives the data first and the code second.
            val (data, code) = Gson().fromJson(response, Userss1::class.java)
            if (code == 200) {
                val dataList = mutableListOf<DictData>()
                for (user in data.userList) {
                    dataList.add(DictData(user.realName, user.id, user))
                }
                listener.OnReault(dataList)
            }
        } catch (e: Exception) {
            Log.e("----onResponse----", e.message.toString(), e)
        }
    }
}
