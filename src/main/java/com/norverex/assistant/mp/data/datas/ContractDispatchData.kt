/*
 * Pairs each planned figure (quantity, vehicles, output value) with its completed counterpart for
 * one contract date; only wcl is mutable, defaulting to an empty string until assigned.
 */
package com.norverex.assistant.mp.data.datas

data class ContractDispatchData(
    val startTime: String,//合同日期
    val num: Int,
    val vehicleNum: Int,
    val completeNum: Double,//累计运输数量
    val completeVolume: String,// 累计运输车数
    val completeAmount: Double, //累计运输产值
    val planNum: Double,// 计划数量
    val planVolume: Double,//计划车辆数
    val planAmount: Double, //计划产值
    var wcl:String =""
)
