/*
 * Bundles a channel id with nullable identifiers; only url and gpsSupplier can be reassigned.
 */
package com.norverex.assistant.mp.data.datas

data class PlayerChanneData(
    val mChannelId: String,
    var url: String? = "",
    val vid:String?,
    val lastSendType:String?,
    val terminalId:String?,
    var gpsSupplier:String? = null
)
