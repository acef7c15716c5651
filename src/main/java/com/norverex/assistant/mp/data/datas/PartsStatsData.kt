package com.norverex.assistant.mp.data.datas

/**
 *   描述: 配件统计  //消耗统计
 */
data class PartsStatsData(
    var yName: String,//名称
    var useAmount: Double,//金额次数
    var useNum: Double,//次数
    var num: Double,//数量
    var amount: Double,//金额
    var yId: String?=null,//id
    var yNo: String?=null,//订单编号
    var rvVisible: Boolean = false,
    var createUserName: String?=null,//领用车辆
    var partsAmount: Double?=null,//单位（数量）
    var partsName: String?=null,//名称
    var className: String?=null,//分类名称
    var partsNum: Double?=null,//次数
    var unitPrice: Double?=null,//金额
    var mData: MutableList<PartsStatsData> = mutableListOf(),
    var carType: String?=null,//车辆类别
)
