/*
 * Pairs a SafeListBean list with code, msg and success; only data has a default.
 */
package com.norverex.assistant.mp.data.datas

data class SafeListBeanNewBean(
    val data: MutableList<SafeListBean> = ArrayList(),
    val code: Int,
    val msg: String,
    val success: Boolean
)
