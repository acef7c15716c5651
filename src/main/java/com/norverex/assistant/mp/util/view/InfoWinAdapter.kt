/*
 * Supplies AMap with custom marker info windows built from a shared list of GPS records, matching
 * each marker's snippet against record ids or vehicle ids. For a vehicle match it inflates a
 * monitor card, keeps its views in the class fields, fills them from the record, and wires buttons
 * that open the video list or track history screens. Menu permission checks then reveal the video
 * rows through those same fields, so each build must clear them first. When a record has no
 * address text, getNetOk fetches one over HTTP and writes it into the card once the reply arrives.
 */
package com.norverex.assistant.mp.util.view

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.amap.api.maps.AMap
import com.amap.api.maps.model.Marker
import com.google.gson.Gson
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.data.datas.LatLng11
import com.norverex.assistant.mp.data.datas.MonitorGPS
import com.norverex.assistant.mp.ui.home.business.activities.task.HistoricalTrackActivity
import com.norverex.assistant.mp.ui.home.monitor.activitys.MonitorVideoListActivity
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import com.norverex.assistant.mp.util.okhttp.OkhttpUtil

import java.util.HashMap

import okhttp3.Call

import org.jetbrains.anko.textColor

//地图气泡窗口工具类
class InfoWinAdapter(var mContext: Context, var mListMarkerGPS: MutableList<MonitorGPS>) : AMap.InfoWindowAdapter {
    /**
     * initView never returns null: a marker that matches no record gets the layout_1px view
     * instead of falling back to the default window.
     */
    override fun getInfoWindow(marker: Marker): View? {
        return initView(marker)
    }

    override fun getInfoContents(marker: Marker?): View? {
        return null
    }

    private fun initView(marker: Marker): View? {
        // This is the result for a marker whose snippet matches no record, and it is replaced only
        // when a vehicle id matches.
        var view = LayoutInflater.from(mContext).inflate(R.layout.layout_1px, null)
        // These are reset so the permission checks and close listener below act only on views
        // inflated during this call, never on a previous marker's window.
        iv_close = null
        ll_xwbj = null
        ll_ssjk = null
        ll_bottom = null
        // The loop does not stop at a vehicle match. A later record with the same vehicle id
        // rebuilds the card, and a later task record matching by id still returns its own window.
        for (item in mListMarkerGPS) {
            // Records with gpsStatus 1992 are matched on item.id instead of vehicleId and get the
            // compact task layout showing only the address. The early return skips the menu checks
            // and the close listener.
            if (item.gpsStatus==1992&&marker.options.snippet!=null&&marker.options.snippet.toString() == item.id ){
                val rootView= LayoutInflater.from(mContext).inflate(R.layout.layout_my_task_infowindow, null)
                val tvInfoVehicleNo = rootView.findViewById<TextView>(R.id.tv_info_vehicle_no)
                val tvInfoAddress = rootView.findViewById<TextView>(R.id.tv_info_address)
                val llGo = rootView.findViewById<LinearLayout>(R.id.ll_go)
                val vLine = rootView.findViewById<View>(R.id.v_line)
                vLine.visibility=View.GONE
                llGo.visibility=View.GONE
                tvInfoVehicleNo.visibility=View.GONE
                tvInfoAddress.text=item.info
                return rootView
            }

            if (marker.options.snippet != null && marker.options.snippet.toString() == item.vehicleId) {

                view = LayoutInflater.from(mContext).inflate(R.layout.layout_monitor_infowindow, null)

                // Each view is also stored in a class field so the code after the loop and later
                // callbacks can reach the most recently built card.
                val tvVehicleNo = view.findViewById<View>(R.id.tv_vehicle_no) as TextView
                tv_vehicle_no=tvVehicleNo
                val tvType = view.findViewById<View>(R.id.tv_type) as TextView
                tv_type=tvType

                val tvCd = view.findViewById<View>(R.id.tv_cd) as TextView
                tv_cd=tvCd

                val tvDrlc = view.findViewById<View>(R.id.tv_drlc) as TextView
                tv_drlc=tvDrlc

                val tvFx = view.findViewById<View>(R.id.tv_fx) as TextView
                tv_fx=tvFx

                val tvSd = view.findViewById<View>(R.id.tv_sd) as TextView
                tv_sd=tvSd

                val tvSdsj = view.findViewById<View>(R.id.tv_sdsj) as TextView
                tv_sdsj=tvSdsj

                val tvDwsj = view.findViewById<View>(R.id.tv_dwsj) as TextView
                tv_dwsj=tvDwsj

                val tvWz = view.findViewById<View>(R.id.tv_wz) as TextView
                tv_wz=tvWz

                val llXwbj = view.findViewById<LinearLayout>(R.id.ll_xwbj)
                ll_xwbj=llXwbj

                val llHfgj = view.findViewById<View>(R.id.ll_hfgj) as LinearLayout

                ll_hfgj=llHfgj

                val llBottom = view.findViewById<LinearLayout>(R.id.ll_bottom)
                ll_bottom=llBottom

                val llSsjk = view.findViewById<LinearLayout>(R.id.ll_ssjk)
                ll_ssjk=llSsjk

                val ivClose = view.findViewById<ImageView>(R.id.iv_close)
                iv_close=ivClose


                val tvSatellites = view.findViewById<View>(R.id.tv_satellites) as TextView
                tv_satellites=tvSatellites

                tv_vehicle_no.text = item.vehicleNum + " " +
                        item.vehicleNo
                // If converting satellites throws, the raw value is shown instead. A null value
                // produces the text null after the label.
                tv_satellites.text = try {
                    "定位星数：" + item.satellites?.toInt()
                }catch (e: Exception) {
                    "定位星数：" + item.satellites
                }
                // Only status 3 counts as invalid. Every other status, including unknown ones, is
                // shown as a valid fix in blue.
                if (item.gpsStatus != 3) {
                    tv_type.text="有效定位"
                    tv_type.background=
                            ContextCompat.getDrawable(mContext, R.drawable.shape_circle_2_bg_blue2)
                    tv_type.textColor =
                            ContextCompat.getColor(mContext, R.color.textColorPrimary)
                } else {
                    tv_type.text="无效定位"
                    tv_type.background=
                            ContextCompat.getDrawable(mContext, R.drawable.shape_circle_2_bg_gray2)
                    tv_type.textColor =
                            ContextCompat.getColor(mContext, R.color.textColorGray)
                }
                tv_cd.text=item.deptName
                tv_drlc.text=NumUtils.getLongString(item.distance)+"KM"
                tv_fx.text=item.directionStr
                tv_sd.text="${item.speed}KM/H"
                // When Utils.isNull reports the device time missing, the field is left blank, so
                // the !! below runs only on a present value.
                if(Utils.isNull(item.deviceTime)){
                    tv_dwsj.text=""
                }else{
                    tv_dwsj.text=Utils.getTimeString(item.deviceTime!!, "yyyy-MM-dd HH:mm:ss")
                }
                tv_wz.text=item.info
                if(Utils.isNullAndT(item.info)){
                    // The address is resolved only when info is empty. The reply writes to the
                    // address view of the window built in this call.
                    getNetOk(item.latGd, item.lngGd,object : GetNetOkListener {
                        override fun OnReault(info: String) {
                    tvWz.text=info
                        }})
                }

                // Both video rows open the same screen. The live-monitor row differs only by the
                // extra type set to monitor.
                llXwbj?.setOnClickListener{
                    val intent = Intent(mContext, MonitorVideoListActivity::class.java)
                    intent.putExtra("vehicleId", item.vehicleId)
                    intent.putExtra("vehicleNo", item.vehicleNo)
                    intent.putExtra("vehicleNum", item.vehicleNum)

                    mContext.startActivity(intent)
                }

                llSsjk?.setOnClickListener{
                    val intent = Intent(mContext, MonitorVideoListActivity::class.java)
                    intent.putExtra("vehicleId", item.vehicleId)
                    intent.putExtra("vehicleNo", item.vehicleNo)
                    intent.putExtra("vehicleNum", item.vehicleNum)
                    intent.putExtra("type", "monitor")
                    mContext.startActivity(intent)
                }

                llHfgj.setOnClickListener{
                    val intent = Intent(mContext, HistoricalTrackActivity::class.java)
                    intent.putExtra("vehicleId", item.vehicleId)
                    intent.putExtra("vehicleNo", item.vehicleNo)
                    // vehicleNum is appended to an empty string, so this extra is always put as a
                    // String.
                    intent.putExtra("vehicleNum", item.vehicleNum+"")

                    mContext.startActivity(intent)
                }


            }
        }
        // These checks run for every marker and act on the shared fields, which are cleared at the
        // start of each call. They only ever make views visible, never hide them.
        CacheDataUtilsKotlin.getChildMenuDataIsHave("monitorVideo", object : CacheDataUtilsKotlin.GetMenuDataHaveListener {
            override fun OnReault(have: Boolean, name: String?) {
                if (have) {
                    ll_xwbj?.visibility = View.VISIBLE
                    ll_bottom?.visibility = View.VISIBLE
                }
            }
        })
        CacheDataUtilsKotlin.getChildMenuDataIsHave("monitorVideo", object : CacheDataUtilsKotlin.GetMenuDataHaveListener {
            override fun OnReault(have: Boolean, name: String?) {
                if (have) {
                    ll_ssjk?.visibility = View.VISIBLE
                    ll_bottom?.visibility = View.VISIBLE
                }
            }
        })
        // iv_close is non-null only when a vehicle card was inflated in this call, so the 1px
        // fallback gets no listener.
        iv_close?.setOnClickListener{
            marker.hideInfoWindow()
        }
        // This is either the 1px placeholder or the last vehicle card built in the loop.
        return view


    }
    /**
     * Shows a progress dialog and requests the address for the given coordinates, sending an empty
     * parameter map and the shared headers. It passes the result to the listener only when the
     * reply parses and has code 200. Failures, other codes and parse errors just close the dialog
     * and never call the listener.
     */
    fun getNetOk(lat: Double, lng: Double, listListener: GetNetOkListener) {
        UtilsKotlin.showProgressDialog(mContext)
        val calStr = LuYunServiceApi.getBASE_URL()+"/blade-gps/gpsonline/locationInfo"+"?lat=$lat&lng=$lng"
        OkhttpUtil.okHttpGet(calStr, HashMap<String, String>(), UtilsKotlin.getHeaderMap(), object : CallBackUtil.CallBackString() {
            override fun onFailure(call: Call, e: Exception) {
                UtilsKotlin.dismissProgressDialog()
            }

            override fun onResponse(response: String) {
                UtilsKotlin.dismissProgressDialog()
                try {
                    // Destructuring takes the first two components of LatLng11 as code and data,
                    // so their declaration order matters.
                    val (code, data) = Gson().fromJson(response, LatLng11::class.java)

                    if (code == 200) {
                        listListener.OnReault(data)
                    }

                } catch (e: Exception) {
                    e.message
                }

            }
        })
    }
    /**
     * These hold the views of the most recently built vehicle card. Reading one before any vehicle
     * marker has been shown throws, because lateinit fields start unset.
     */
    lateinit var tv_vehicle_no: TextView
    lateinit var tv_type: TextView
    lateinit var tv_satellites: TextView
    lateinit var tv_cd: TextView
    lateinit var tv_drlc:TextView
    lateinit var tv_fx:TextView
    lateinit var tv_sd:TextView
    lateinit var tv_sdsj:TextView
    lateinit var tv_dwsj:TextView
    lateinit var tv_wz:TextView
    /**
     * The nullable fields are cleared at the start of every initView call and set only when a
     * vehicle card is inflated.
     */
    var iv_close: ImageView? = null
    var ll_xwbj: LinearLayout? = null
    lateinit var ll_hfgj: LinearLayout
    var ll_ssjk: LinearLayout? = null
    var ll_bottom: LinearLayout? = null

}
