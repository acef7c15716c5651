/*
 * Wraps a list of Record32 values in its single records property.
 */
package com.norverex.assistant.mp.data.datas

data class NoticeMsgData1(
    val records: List<Record32>
)
