package com.norverex.assistant.mp.data.datas

/**
 * Same totals as ContractDispatchData but without vehicleNum, plan fields or wcl.
 */
data class ContractDispatchBackData(
    val startTime: String,//日期
    val num: Int,//合同数
    val completeNum: Double,//累计运输数量
    val completeVolume: String,//累计运输车数
    val completeAmount: Double,//累计运输产值
)
