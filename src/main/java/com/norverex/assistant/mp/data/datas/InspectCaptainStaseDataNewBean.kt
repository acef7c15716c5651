package com.norverex.assistant.mp.data.datas

// 检车大队上午数据
data class InspectCaptainStaseDataNewBean(
    val data: InspectCaptainStaseData,
    val code: Int,
    val msg: String,
    val success: Boolean
)
