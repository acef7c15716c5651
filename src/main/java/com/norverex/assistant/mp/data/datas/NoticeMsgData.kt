/*
 * Wraps a list of Record30 values in its single records property.
 */
package com.norverex.assistant.mp.data.datas

data class NoticeMsgData(
    val records: List<Record30>
)
