package com.norverex.assistant.mp.data.datas

//人员培训情况-查询数据
data class SecurityTrainDetailPeopleDataBean(
    val data: SecurityTrainDetailPeopleData,
    val code: Int,
    val msg: String,
    val success: Boolean
)
