/*
 * Turns the HTTP reply for a MyAdapter1 row into a call on its GetNetOkListener. The reply is
 * parsed with Gson into SafeListBeanNewBean and destructured into the list, a result code and a
 * message. A code of 200 lets the list through, and the deptId given at construction decides
 * whether each entry's commonName is first overwritten with its name. Failures and exceptions are
 * only logged.
 */
package com.norverex.assistant.mp.ui.home.security.fragments

import android.util.Log
import com.google.gson.Gson
import com.norverex.assistant.mp.data.datas.SafeListBeanNewBean
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import com.norverex.assistant.mp.util.view.ToastUtils
import okhttp3.Call

/**
 * deptId is used only in onResponse to pick between the two branches; the listener receives the
 * same list object either way.
 */
internal class MyAdapter1NetCallback(private val deptId: String, private val listListener: SecuritySafetyStatsFragment.MyAdapter1.GetNetOkListener) :
                CallBackUtil.CallBackString() {
                override fun onFailure(call: Call, e: Exception) {
                    Log.e("----onFailure----", e.message.toString())
                }

                override fun onResponse(response: String) {
                    Log.d("----onResponse----", response)
                    try {
                        // The values bind by the componentN order of SafeListBeanNewBean: first
                        // the list, then the code, then the message.
                        val(safelist,result,message)= Gson().fromJson(response,
                            SafeListBeanNewBean::class.java)
                        // A code such as 401 shows the server message in a centered toast and
                        // returns, so the row's listener is not called.
                        if (result!=200){
                            ToastUtils.showToastCenter(message)
                            return
                        }

                        // When Utils.isNullAndT(deptId) is false, the parsed entries go to the
                        // listener unchanged.
                        if (!Utils.isNullAndT(deptId)) {
                        listListener.OnReault(safelist)

                        }else {
                            // 没有部门时用名称作为公共名称
                            safelist.forEach {
                                // The copy runs before OnReault, so the listener already sees
                                // commonName equal to name. An empty list skips the loop and is
                                // still delivered.
                                it.commonName=it.name
                            }
                            listListener.OnReault(safelist)

                        }

                    }
                    catch (e: Exception) {
                        // Parse errors and exceptions thrown inside OnReault end here, with only a
                        // log entry.
                        Log.e("----onResponse----", e.message.toString(), e)
                    }


                }
            }
