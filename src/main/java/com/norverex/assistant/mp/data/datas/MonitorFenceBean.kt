/*
 * Fence entry with its area and fence types, status and time window.
 */
package com.norverex.assistant.mp.data.datas

import com.amap.api.maps.model.LatLng

/**
 * center, radius and latLngs are nullable vars defaulting to null, so the constructor needs only
 * the first seven values and these can be set afterwards.
 */
data class MonitorFenceBean(
    val areaType: Int,
    val electronicFence: String,
    val endTime: String,
    val fenceType: Int,
    val remark: String,
    val startTime: String,
    val status: String,
    var center:List<String>? = null,
    var radius:String? = null,
    var latLngs:List<LatLng>? = null
)
