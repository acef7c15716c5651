/*
 * Holds a money amount as text, with an optional type name defaulting to null.
 */
package com.norverex.assistant.mp.data.datas

import com.google.gson.annotations.SerializedName

data class OtherCostItemBean(
    @SerializedName("money")
    var money: String,
    @SerializedName("typeName")
    var typeName: String? = null,
)
