/*
 * Only value is fixed; isSelected and haveLast default to false, and the other optional fields
 * default to null.
 */
package com.norverex.assistant.mp.data.datas

data class DictData (
    var name: String,
    val value: String,
    var obj: Any? = null,

    var isSelected: Boolean? = false,

    var pages: Int? = null,
    var haveLast :Boolean ? = false,
    var remark: String? = null,
)
