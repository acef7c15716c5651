/*
 * Receives AMap trace-correction callbacks for one track and hands the corrected path to the
 * owning MonitoringTabFragment. Progress and failures are only logged. On finish, the corrected
 * LatLng list, when present, goes to setLineCarData. The id and raw TraceLocation list are kept
 * only for logging.
 */
package com.norverex.assistant.mp.ui.home

import com.amap.api.maps.model.LatLng
import com.amap.api.trace.TraceListener
import com.amap.api.trace.TraceLocation
import com.norverex.assistant.mp.data.datas.MonitorGPS
import com.norverex.assistant.mp.util.LogUtils

class GuijiTraceListener(
    private val listMonitorGPS: MutableList<MonitorGPS>,
    private val id: Int,
    private val list: MutableList<TraceLocation>,
    private val fragment: MonitoringTabFragment
) : TraceListener {
    override fun onRequestFailed(code: Int, message: String?) {
        LogUtils.d("onRequestFailed:", "$code")
        for (monitorGPS in listMonitorGPS) {
            // A vehicleId longer than 8 characters keeps only its last 8, e.g. "1234567890" gives
            // 34567890. toInt throws NumberFormatException on any non-digit text.
            if (monitorGPS.vehicleId.length > 8) {
                val  deviceCode = monitorGPS.vehicleId.substring(
                    monitorGPS.vehicleId.length - 8,
                    monitorGPS.vehicleId.length
                ).toInt()

            } else {
                val  deviceCode = monitorGPS.vehicleId.toInt()

            }
        }
    }

    override fun onTraceProcessing(
        p0: Int,
        p1: Int,
        p2: MutableList<LatLng>?
    ) {
        LogUtils.d("p2list:", "$p0----$p2")
    }

    override fun onFinished(
        p0: Int,
        p1: MutableList<LatLng>?,
        p2: Int,
        p3: Int
    ) {
        LogUtils.d("list:", "$id----$list")
        LogUtils.d("p1list:", "$p0----$p1")
        // A null point list means setLineCarData is not called.
        p1?.let { fragment.setLineCarData(it) }
    }
}
