/*
 * Wraps one TyreCollectData with a code, message and success flag.
 */
package com.norverex.assistant.mp.data.datas

data class TyreCollectDataBean(
    val data: TyreCollectData,
    val code: Int,
    val msg: String,
    val success: Boolean
)
