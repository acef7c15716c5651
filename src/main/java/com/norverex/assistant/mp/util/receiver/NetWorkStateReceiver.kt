/*
 * Listens for connectivity broadcasts, reduces each one to connected or not, and posts the result
 * on the default EventBus as MyNetworkData "1" or "0". Each time it posts connected, it also tries
 * to resend a pending unload record. That record is kept as JSON in UserPreference under
 * StaticState.myTaskUnLoadData, parsed, copied into a parameter map and sent with
 * OkhttpUtil.okHttpGet. A 200 answer overwrites the stored record and posts a further
 * MyNetworkData("1", true); any other outcome leaves the record in place for the next connected
 * broadcast.
 */
package com.norverex.assistant.mp.util.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.util.Log
import com.google.gson.Gson
import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.data.StaticState
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.data.datas.CommonConfig
import com.norverex.assistant.mp.data.datas.MyNetworkData
import com.norverex.assistant.mp.data.datas.MyTaskTakeUnLoadData
import com.norverex.assistant.mp.data.datas.ResultData
import com.norverex.assistant.mp.util.UserPreference
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import com.norverex.assistant.mp.util.okhttp.OkhttpUtil
import okhttp3.Call
import org.greenrobot.eventbus.EventBus

// 网络状态监听广播
class NetWorkStateReceiver: BroadcastReceiver()
{
    /**
     * Runs for every delivered connectivity broadcast, so the connected state can be posted, and
     * the upload started, several times in a row.
     */
    override fun onReceive(context: Context, intent: Intent)
    {
        println("网络状态发生变化")
        val sdkInt = Build.VERSION.SDK_INT
        // Below API 21 only the Wi-Fi and mobile NetworkInfo entries are checked; from 21 on,
        // every network in allNetworks is checked.
        if (sdkInt < Build.VERSION_CODES.LOLLIPOP)
        {
            //判断 API < 21的情况
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
            val netWorkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
            // Together the three alternatives hold whenever at least one of Wi-Fi and mobile is
            // connected; for example, Wi-Fi off and mobile on matches the third and posts "1".
            if (wifiInfo!!.isConnected && netWorkInfo!!.isConnected || wifiInfo.isConnected && !netWorkInfo!!.isConnected || !wifiInfo.isConnected && netWorkInfo!!.isConnected)
            {
                EventBus.getDefault().post(MyNetworkData("1"))
                submitUnLoadData()
            }
            else if (!wifiInfo.isConnected && !netWorkInfo!!.isConnected)
            {
                // Reached only when both are disconnected, so "0" here means neither type is up.
                EventBus.getDefault().post(MyNetworkData("0"))
            }
        }
        else
        {
            println("API level 大于23")
            // Starts false and can only turn true, so one connected network among several is
            // enough.
            var isConnected = false
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            //API 不小于21时使用下面的方式进行网络监听
            for (network in connectivityManager.allNetworks)
            {
                var networkInfo: NetworkInfo? = connectivityManager.getNetworkInfo(network)
                try
                {
                    // When getNetworkInfo returns null, the safe call yields null and !! throws;
                    // the empty catch swallows that and the network is simply not counted.
                    if (networkInfo?.isConnected!!)
                    {
                        isConnected = true
                    }
                }
                catch (e: Exception)
                {
                }
            }

            //网络可用
            if (isConnected)
            { // network available
                EventBus.getDefault().post(MyNetworkData("1"))
                // 有网络再调用一次接口
                submitUnLoadData()
            }
            else
            {
                // Posted when allNetworks is empty or none of its entries reports connected.
                EventBus.getDefault().post(MyNetworkData("0"))
            }
        }
    }

    // 上传卸货数据接口
    fun submitUnLoadData()
    {
        // Called only right after a connected state was posted.
        val cAry = UserPreference.getSettingString(MateApplication.CONTEXT, StaticState.myTaskUnLoadData)
        // Returns without a request when Utils.isNullAndT reports no pending record.
        if (Utils.isNullAndT(cAry))
        {
            return
        }
        // CommonConfig.fromJson rebuilds the record whose fields are copied into the request
        // parameters below.
        var myTaskTakeUnLoadData : MyTaskTakeUnLoadData = CommonConfig.fromJson(cAry, MyTaskTakeUnLoadData::class.java)
        val url = LuYunServiceApi.BASE_URL + "/blade-work/depatchvelbakdriver/unload"
        // Values are typed Any?, so the first eight fields go in even when null; the three weights
        // are added only when non-null.
        val map = HashMap<String, Any?>()
        map.put("customerType", myTaskTakeUnLoadData.customerType)
        map.put("customerId", myTaskTakeUnLoadData.customerId)
        map.put("vehicleId", myTaskTakeUnLoadData.vehicleId)
        map.put("depatchVehicleId", myTaskTakeUnLoadData.depatchVehicleId)
        map.put("time", myTaskTakeUnLoadData.time)
        map.put("type", myTaskTakeUnLoadData.type)
        map.put("address", myTaskTakeUnLoadData.address)
        map.put("addressName", myTaskTakeUnLoadData.addressName)
        // 订单毛重
        if(myTaskTakeUnLoadData.grossWeight != null)
        {
            map.put("grossWeight", myTaskTakeUnLoadData.grossWeight!!)
        }
        // 订单皮重
        if(myTaskTakeUnLoadData.tareWeight != null)
        {
            map.put("tareWeight", myTaskTakeUnLoadData.tareWeight!!)
        }
        if(myTaskTakeUnLoadData.netWeight != null)
        {
            // 订单净重
            map.put("netWeight", myTaskTakeUnLoadData.netWeight!!)
        }
        // Sends BASE_URL plus the unload path with the map and the shared UtilsKotlin.headerMap;
        // the callback below handles the answer.
        OkhttpUtil.okHttpGet(url, map, UtilsKotlin.headerMap,
                object : CallBackUtil.CallBackString()
                {
                    override fun onFailure(call: Call, e: Exception)
                    {
                        // A failed request is only logged, so the stored record stays and is sent
                        // again at the next connected broadcast.
                        Log.e("----onFailure----", e.message.toString())
                    }

                    override fun onResponse(response: String)
                    {
                        Log.d("----onResponse----", response)
                        try
                        {
                            // 转换 json 对象
                            val result = Gson().fromJson(response, ResultData::class.java)
                            // Takes the first two components of the parsed ResultData as msg and
                            // code.
                            val (msg, code) = result
                            // Only code 200 clears the stored record; any other code leaves it for
                            // a later retry.
                            if (code == 200)
                            {
                                // 成功后，删除卸货数据
                                UserPreference.setSettingString(MateApplication.CONTEXT, StaticState.myTaskUnLoadData, "")
                                // The second argument true sets this post apart from the plain "1"
                                // posted in onReceive.
                                EventBus.getDefault().post(MyNetworkData("1",true))
                            }
                        }
                        catch (e: Exception)
                        {
                            // A response Gson cannot parse ends here and is dropped, keeping the
                            // stored record.
                            e?.message
                        }
                    }
                })
    }
}
