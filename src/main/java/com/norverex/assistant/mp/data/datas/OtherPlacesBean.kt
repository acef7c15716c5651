/*
 * Pairs a list of OtherPlaces with a code, message and success flag.
 */
package com.norverex.assistant.mp.data.datas

data class OtherPlacesBean(
    val `data`: List<OtherPlaces>,
    val code: Int,
    val msg: String,
    val success: Boolean
)
