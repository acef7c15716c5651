/*
 * Groups OtherDocumentsTypeData records into four non-null lists: all, linked, own and shares.
 */
package com.norverex.assistant.mp.data.datas

data class OtherDocumentsTypeListData(
    val all: List<OtherDocumentsTypeData>,
    val linked: List<OtherDocumentsTypeData>,
    val own: List<OtherDocumentsTypeData>,
    val shares: List<OtherDocumentsTypeData>
)
