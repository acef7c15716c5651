/*
 * Groups IcenseTypeData entries into four lists: all, linked, own and shares.
 */
package com.norverex.assistant.mp.data.datas

data class IcenseTypeListData(
    val all: List<IcenseTypeData>,
    val linked: List<IcenseTypeData>,
    val own: List<IcenseTypeData>,
    val shares: List<IcenseTypeData>,
)
