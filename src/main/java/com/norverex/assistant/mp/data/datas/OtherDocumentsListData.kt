/*
 * Wraps a mutable list of Record28 entries in a records property.
 */
package com.norverex.assistant.mp.data.datas

data class OtherDocumentsListData(
    val records: MutableList<Record28>,
)
