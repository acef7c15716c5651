/*
 * Response envelope pairing one MaintainData payload with code, msg and success.
 */
package com.norverex.assistant.mp.data.datas

data class SelectMaintainData(

    val data: MaintainData,
    val code: Int,
    val msg: String,
    val success: Boolean
)
