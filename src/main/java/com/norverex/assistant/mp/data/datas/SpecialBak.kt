/*
 * Holds one record that Gson reads from JSON, with each property bound to the same-named key
 * through @SerializedName.
 */
package com.norverex.assistant.mp.data.datas

import com.google.gson.annotations.SerializedName

/**
 * Only count is non-nullable; every text field may be null.
 */
data class SpecialBak(

    @SerializedName("bakNo")
    var bakNo: String?,

    @SerializedName("boxNo")
    var boxNo: String?,

    @SerializedName("cargoNo")
    var cargoNo: String?,

    @SerializedName("count")
    var count: Int,

    @SerializedName("id")
    var id: String?,

    @SerializedName("selectData")
    var selectData: String?
)
