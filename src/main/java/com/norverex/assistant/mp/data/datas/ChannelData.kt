package com.norverex.assistant.mp.data.datas

/**
 * 渠道数据
 */
data class ChannelData(
    var channel: String? = null,
    var url: String? = null,
    var msg: String? = null
)
