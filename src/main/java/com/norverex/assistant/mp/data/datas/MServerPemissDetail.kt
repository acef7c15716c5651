package com.norverex.assistant.mp.data.datas

/**
 * Like MMotherPermit but without vehicleId and permitTypeName; equality compares all seven fields.
 */
data class MServerPemissDetail(
    val id: String,//唯一编号,
    val vehicleNumName: String,//车辆名称,
    val deptName: String,//企业名称
    val vehicleNo: String, // 车牌号
    val deptNum: String,//企业编号
    val validDateEnd: String, // 有效限制时间
    val statusType: String,
)
