/*
 * Holds one vehicle alarm event: its type, level and source, its GPS position, speed and time, and
 * its image, video and recording links.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Equality, hashCode and copy from the data class cover every constructor property, including all
 * the image and video fields.
 */
data class MonitorSafetyData(
    val adasDsm: String,
    val alarmType: Int,
    val alertLevel: String,
    val alertSource: String,
    val carId: String,
    val carMark: String,
    val createTime: String,
    val endTime: String,
    val finishTime: String,
    val gpsSpeed: Int,
    val gpsSupplier: Int,
    val gpsTime: String,
    val handleType: String,
    val id: Long,
    val imageList: List<String>,
    val imageUrls: String,
    val imageUrlsEx: String,
    val latitude: Double,
    val longitude: Double,
    val recordUrls: String,
    val statusName: String,
    val tenantId: String,
    val vedioUrls: String,
    val imageUrlsHttp: String,
    val vedioUrlsHttp: String,
    val vehicleId: Long,
    val vehicleNo: String,
    val vehicleNum: String
)
