/*
 * Holds one dictionary entry as mutable strings that default to empty, so it can be built with no
 * arguments.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Only parentId accepts null, and sort is kept as text.
 */
data class Dictionary(
    var id: String = "",
    var parentId: String? = "",
    var code: String = "",
    var dictKey: String = "",
    var dictValue: String = "",
    var sort: String = "",
    var remark: String = "",
    var isDeleted: String = "",
    var productionCategory : String = "",
    var vehicleType : String = ""
)
