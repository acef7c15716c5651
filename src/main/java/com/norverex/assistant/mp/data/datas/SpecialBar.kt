/*
 * Describes an amount with optional naming and sort fields, mapped by Gson from same-named JSON
 * keys.
 */
package com.norverex.assistant.mp.data.datas

import com.google.gson.annotations.SerializedName

/**
 * Only amount is required; the other fields default to null.
 */
data class SpecialBar(
    @SerializedName("amount")
    var amount: Double,
    @SerializedName("expenseName")
    var expenseName: String? = null,
    @SerializedName("incomeSubType")
    var incomeSubType: String? = null,
    @SerializedName("incomeSubTypeName")
    var incomeSubTypeName: String? = null,
    @SerializedName("sort")
    var sort: String? = null
)
