/*
 * Holds one mutable row of text fields keyed by deptId, vehicleId and name, with the remaining
 * texts defaulting to empty strings.
 */
package com.norverex.assistant.mp.data.datas

/**
 * The default mData is a new list for each instance, so one Excel row can hold further Excel rows.
 */
data class Excel(
    //代码
    var deptId: String,
    //车牌号码
    var vehicleId: String,
    //姓名
    var name: String,
    //事故驾驶
    var accident: String = "",
    //经营不当
    var business: String = "",
    //保险到期
    var insurance: String = "",
    //定期检车
    var taxes: String = "",
    //交通违章情况
    var violationOfRegulations: String = "",
    var rvVisible: Boolean = false,
    //数据
    var mData: MutableList<Excel> = mutableListOf(),
    var time: String = ""
)
