package com.norverex.assistant.mp.data.datas

/**
 * Mutable type label plus an unLoadType flag, false unless passed.
 */
data class MyNetworkData(
    var type: String,
    var unLoadType: Boolean = false,
)
