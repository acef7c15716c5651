/*
 * Pairs a list of AppChildMenu entries with a code, message and success flag.
 */
package com.norverex.assistant.mp.data.datas

data class AppChildMenuData(
    val data: List<AppChildMenu>,
    val code: Int,
    val msg: String,
    val success: Boolean
)
