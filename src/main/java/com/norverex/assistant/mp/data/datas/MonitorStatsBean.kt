/*
 * Holds one monitoring stats entry as a mutable record that can nest child entries of its own
 * type.
 */
package com.norverex.assistant.mp.data.datas

data class MonitorStatsBean(
    var deptId: String,
    var deptName: String,
    var info: Infos,
    var infoList: List<InfoXXXX>,
    var timeStr: String,
    var vehicleId: String,
    var vehicleNo: String,
    var vehicleNum: String,
    var rvVisible: Boolean = false,
    var mData: List<MonitorStatsBean> = mutableListOf()
)
