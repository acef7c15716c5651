package com.norverex.assistant.mp.data.datas

import com.google.gson.annotations.SerializedName

/**
 * 监控车辆GPS数据模型
 */
data class MonitorGPS(
    val av: String = "",
    val createTime: String = "",
    var direct: String = "",
    val gpstime: String = "",
    val groupId: String = "",
    val id: String = "",
    val identify: String = "",
    var info: String = "",
    val isOnline: String = "",
    val deptName: String = "",
    val distance: String = "",
    val directionStr: String = "",
    var gpsStatus: Int = 0,
    val lat_xz: Double = 0.0,
    val lng_xz: Double = 0.0,
    val name: String? = null,
    val oil: Double = 0.0,
    val oilMN1: String = "",
    val oilMN2: String = "",
    val recvtime: String = "",
    var speed: Double = 0.0,
    var state: String = "",
    val stopDefDis: Double = 0.0,
    val stopDefLat: Double = 0.0,
    val stopDefLng: Double = 0.0,
    val temp: Double = 0.0,
    val temp1: String = "",
    val temp2: String = "",
    val temp3: String = "",
    val temp4: String = "",
    val totalDis: Double = 0.0,
    val vehicleId: String = "",
    val vehicleNo: String = "",
    val vehicleNum: String = "",
    val vhcofflinemin: String = "",
    // 是否可拖动
    var draggable: Boolean? = false,
    // 实时GPS数据时间戳
    val realTime: Long? = null,
    // 设备返回的点位时间
    val deviceTime: Long? = null,
    // 点位数据生成的客户端时间
    var gpsAppTime: Long? = null,
    @SerializedName("isChoice")
    // 是否选中
    var isChoice: Boolean? = false,
    // 排序
    val deptSort: Int? = null,
    // 高德地图坐标
    var latGd: Double = 0.0,
    var lngGd: Double = 0.0,
    var satellites: Double = 0.0,
    // 装卸车地点位的地址（地图信息窗显示）
    var customerAddressName: String? = null,

    ) {

}
