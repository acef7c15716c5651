/*
 * Reacts to marker drags on the map by swapping the fragment's shared info-window list: tip
 * entries replace load entries while a marker is dragged. On drop, the load entries come back and
 * the dropped position is reverse geocoded asynchronously within 200 metres, with the result
 * handed to MarkerGeocodeSearchListener.
 */
package com.norverex.assistant.mp.ui.home.monitoring

import android.content.Context
import com.amap.api.maps.AMap
import com.amap.api.maps.model.Marker
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.norverex.assistant.mp.util.view.InfoWinAdapter

/**
 * 监控fragment
 * 拖动标记监听实现类
 */
class MonitoringTabFragmentMarkerDragListener(//监控fragment对象
    private val fragment: MonitoringTabFragment
) : AMap.OnMarkerDragListener {

    override fun onMarkerDragStart(mMarker: Marker) {
        // Clearing first stops the list from piling up duplicate entries over repeated drags.
        fragment.mListMarkerGPS.clear()
        fragment.mListMarkerGPS.addAll(fragment.mListVehicleMarkerGPS)
        fragment.mListMarkerGPS.addAll(fragment.mListLoadMarkerGPSTips)

        // activity!! throws if the fragment is detached when a drag starts.
        fragment.mInfoWinAdapter = InfoWinAdapter(fragment.activity!!, fragment.mListMarkerGPS)
        fragment.mAMap?.setInfoWindowAdapter( fragment.mInfoWinAdapter)
        //信息窗口显示
        mMarker.showInfoWindow()
    }

    override fun onMarkerDrag(mMarker: Marker) {
    }

    override fun onMarkerDragEnd(mMarker: Marker) {
        //信息隐藏
        mMarker.hideInfoWindow()

        fragment.mListMarkerGPS.clear()
        fragment.mListMarkerGPS.addAll(fragment.mListVehicleMarkerGPS)
        // Puts back the normal load entries, so after dragging the info window shows its usual
        // content instead of the tips.
        fragment.mListMarkerGPS.addAll(fragment.mListLoadMarkerGPS)

        fragment.mInfoWinAdapter = InfoWinAdapter(fragment.activity!!, fragment.mListMarkerGPS)
        fragment.mAMap?.setInfoWindowAdapter( fragment.mInfoWinAdapter)

        val latitude = mMarker.position.latitude//纬度
        val longitude = mMarker.position.longitude//经度

        //GPS地址解析进行回调通知
        val mLatLonPoint = LatLonPoint(latitude, longitude)
        //第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火星坐标系还是GPS原生坐标系
        val mRegeocodeQuery = RegeocodeQuery(mLatLonPoint, 200f, GeocodeSearch.AMAP)
        // A new geocoder is made at each drag end, and its listener gets this drag listener and
        // the dropped marker.
        val mGeocodeSearch = GeocodeSearch(fragment.activity as Context?)
        mGeocodeSearch.setOnGeocodeSearchListener(
            MarkerGeocodeSearchListener(
                this, //拖动监听对象
                mMarker //标记对象
            )
        )

        mGeocodeSearch.getFromLocationAsyn(mRegeocodeQuery)
    }
}
