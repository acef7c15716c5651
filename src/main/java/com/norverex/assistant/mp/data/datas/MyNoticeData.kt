package com.norverex.assistant.mp.data.datas

/**
 * EventBus notice that data of one module changed; type names the module (StaticState.bussiness).
 */
data class MyNoticeData(val type: String)
