/*
 * Turns the HTTP reply for a MyAdapter13 row into a call on its GetNetOkListener. onResponse
 * parses the JSON with Gson into SafeListBeanNewBean and destructures it into the list, a result
 * code and a message. Only a code of 200 reaches the listener. Network failures, other codes and
 * parse exceptions all end without OnReault being called.
 */
package com.norverex.assistant.mp.ui.home.security.fragments

import android.util.Log
import com.google.gson.Gson
import com.norverex.assistant.mp.data.datas.SafeListBeanNewBean
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import com.norverex.assistant.mp.util.view.ToastUtils
import okhttp3.Call

internal class MyAdapter13NetCallback( val listListener: SecuritySafetyStatsFragment.MyAdapter13.GetNetOkListener) :
                CallBackUtil.CallBackString() {
                override fun onFailure(call: Call, e: Exception) {
                    Log.e("----onFailure----", e.message.toString())
                }

                override fun onResponse(response: String) {
                    Log.d("----onResponse----", response)
                    try {
                        // The three names bind by the componentN order of SafeListBeanNewBean, so
                        // reordering its properties changes which value lands in safelist, result
                        // and message.
                        val(safelist,result,message)= Gson().fromJson(response,
                            SafeListBeanNewBean::class.java)
                        // Any code other than 200, for example 500, shows the server message as a
                        // centered toast and stops here.
                        if (result!=200){
                            ToastUtils.showToastCenter(message)
                            return
                        }

                        listListener.OnReault(safelist)
                    }
                    catch (e: Exception) {
                        // Exceptions from Gson or from inside OnReault are only logged with their
                        // stack trace, so a malformed body never crashes the screen.
                        Log.e("----onResponse----", e.message.toString(), e)
                    }

                }
    }
