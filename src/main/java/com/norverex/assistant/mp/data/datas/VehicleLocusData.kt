/*
 * Holds one vehicle track point as strings, plus a coordinate list and a total distance.
 */
package com.norverex.assistant.mp.data.datas

import com.amap.api.maps.model.LatLng

/**
 * mLatLng is the only mutable, nullable field, so it can be set after construction; as a
 * constructor property it still counts in equals and hashCode.
 */
data class VehicleLocusData(
    val dir: String,
    val dis: String,
    val gpst: String,
    val info: String,
    val list: List<Double>,
    val recvt: String,
    val speed: String,
    val state: String,
    val totaldistance: Double,
    /**
     * 自定义，不是实体
     */
    var mLatLng: LatLng?,
)
