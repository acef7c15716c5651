/*
 * Wraps a ResoutDictListData page together with a code, message and success flag.
 */
package com.norverex.assistant.mp.data.datas

data class ResoutDictListDataBean(
    val data: ResoutDictListData,//返回数据
    val code: Int,
    val msg: String,
    val success: Boolean
)
