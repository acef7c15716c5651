package com.norverex.assistant.mp.data.datas

/*
* 监控视频流数据
* */
data class GpsRealTimeVideo(
    val camerasChannel: String,
    val resultDesc: String,
    val sendResult: String,
    val simCode: String,
    val streamUrl: String,
    val terminalId: String,
    val terminalNum: String,
    val vehicleNum: String
)
