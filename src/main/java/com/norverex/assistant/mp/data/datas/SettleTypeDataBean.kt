package com.norverex.assistant.mp.data.datas

/**
 * 结算方式-bean
 */
data class SettleTypeDataBean(
    val data: List<SettleTypeData>,
    val code: Int,
    val msg: String,
    val success: Boolean
)
