package com.norverex.assistant.mp.data.datas

data class NewMessageAlert(
    val code: Int,
    val data: NewMessageAlertDatas,
    val msg: String,
    val success: Boolean
)
