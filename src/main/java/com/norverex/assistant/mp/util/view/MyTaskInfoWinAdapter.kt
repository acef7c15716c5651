/*
 * Builds the AMap marker info window for task markers. Each time the map asks for a window, it
 * inflates a fresh layout and finds the entry in mListMarkerGPS whose id equals the marker's
 * snippet. It fills that entry's customer name and address. A "go" row opens a dialog of three
 * navigation apps, and the chosen app gets the entry's coordinates. The lateinit view fields are
 * rebound on every call, so they always refer to the most recently built window.
 */
package com.norverex.assistant.mp.util.view

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.amap.api.maps.AMap
import com.amap.api.maps.model.Marker
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.DictData
import com.norverex.assistant.mp.util.SelectDialogUtilsKotlin
import com.norverex.assistant.mp.util.Utils

/**
 * 获取Marker信息窗口实现类
 */
class MyTaskInfoWinAdapter(var mContext: Context, var mListMarkerGPS: MutableList<MyTaskMarkerData>) : AMap.InfoWindowAdapter {
    lateinit var tv_name: TextView
    lateinit var tv_customer: TextView
    lateinit var tv_address: TextView
    lateinit var ll_go: LinearLayout
    lateinit var v_line: View

    /**
     * Nothing is cached: every request runs initView and inflates a new view.
     */
    override fun getInfoWindow(marker: Marker): View? {
        return initView(marker)
    }

    /**
     * Returning null here leaves getInfoWindow's view as the one used.
     */
    override fun getInfoContents(marker: Marker): View? {
        return null
    }

    /**
     * If no entry's id matches the snippet, the layout is returned with its default texts and no
     * click listener on ll_go.
     */
    private fun initView(marker: Marker): View {
        val view = LayoutInflater.from(mContext).inflate(R.layout.layout_my_task_infowindow, null)
        tv_customer = view.findViewById(R.id.tv_name)
        tv_address = view.findViewById(R.id.tv_address)
        ll_go = view.findViewById(R.id.ll_go)
        v_line = view.findViewById(R.id.v_line)

        // App availability is checked again on each build, so the labels reflect install state at
        // the moment the window is built.
        val installBaidu = Utils.isAvilible(mContext, "com.baidu.BaiduMap")
        val installGaode = Utils.isAvilible(mContext, "com.autonavi.minimap")
        val installTencent = Utils.isAvilible(mContext, "com.tencent.map")
        // Each missing app gets a "(未安装)" suffix, for example "高德地图(未安装)". The ids are empty
        // strings because the callback dispatches on the label text alone. The last item is the
        // cancel entry.
        val mapList = mutableListOf<DictData>().apply {
            add(DictData("百度地图${if (installBaidu) "" else "(未安装)"}", "", ""))
            add(DictData("高德地图${if (installGaode) "" else "(未安装)"}", "", ""))
            add(DictData("腾讯地图${if (installTencent) "" else "(未安装)"}", "", ""))
            add(DictData("取消", "", ""))
        }
        // Matching is by string equality between snippet and id. If ids are duplicated, every
        // match overwrites the texts and listener, so the last matching entry wins.
        for (data in mListMarkerGPS) {
            if (marker.options.snippet.toString() == data.id) {
                tv_customer.text = data.customerName
                // The listener set below captures this entry's coordinates as [lat, lot]. It casts
                // mContext to Activity, so the click requires the adapter to be built with an
                // Activity context.
                tv_address.text = data.addressName

                //点击出发并弹窗
                ll_go.setOnClickListener {
                    //位置
                    val location = doubleArrayOf(data.lat, data.lot)
                    //地图类型
                    SelectDialogUtilsKotlin.selectMapDialog(
                        null,
                        null,
                        null,
                        mContext as Activity,
                        1,
                        mapList,
                        object : SelectDialogUtilsKotlin.DialogMsgCallBack {
                            override fun onItemClick(name: String?, id: String?) {
                                // The "not installed" branch is tested first, so a label that also
                                // contains an app name never starts navigation. The cancel label
                                // matches no branch and does nothing.
                                when {
                                    //未安装
                                    name!!.contains("未安装") -> {
                                        ToastUtils.showToastCenter(mContext, "未安装")
                                    }
                                    //百度地图
                                    name.contains("百度") -> {
                                        Utils.baiduGuide(mContext, location)
                                    }
                                    //高德地图
                                    name.contains("高德") -> {
                                        Utils.gaodeGuide(mContext, location)
                                    }
                                    //腾讯地图
                                    name.contains("腾讯") -> {
                                        Utils.tencentGuide(mContext, location)
                                    }
                                }
                            }
                        })
                }
                // Type "1" hides both the divider and the go row. No reset is needed for other
                // types because each call inflates a new view whose visibility starts from the
                // layout.
                if (data.type == "1") {
                    v_line.visibility = View.GONE
                    ll_go.visibility = View.GONE
                }
            }
        }
        return view
    }

    /**
     * Only id, customerName, addressName, lat, lot and type are read here; id must equal the
     * marker's snippet text.
     */
    data class MyTaskMarkerData(var status: Int,//状态
                                var customerName: String,//客户名称
                                var addressName: String,//地址名
                                var lat: Double,//纬度
                                var lot: Double,//经度
                                var id: String,//marker标识id
                                var type: String? = null,//点类型，"1"时隐藏出发按钮
    )
}
