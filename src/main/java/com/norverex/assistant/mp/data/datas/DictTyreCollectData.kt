/*
 * Requires name, value and obj; the mutable data list starts null and isSelected starts false.
 */
package com.norverex.assistant.mp.data.datas

data class DictTyreCollectData (
    val name: String,
    val value: String,
    val obj: Any,

    var data: List<TyreCollectDataRecords>? = null,
    var isSelected: Boolean? = false
)
