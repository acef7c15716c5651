/*
 * Groups cost statistics by user, department and vehicle IDs; the data list can be changed in
 * place, and both lists default to null.
 */
package com.norverex.assistant.mp.data.datas

import com.google.gson.annotations.SerializedName

data class OtherCostStatBean(
    @SerializedName("data")
    var `data`: MutableList<DataX9>? = null,
    @SerializedName("deptId")
    var deptId: String,
    @SerializedName("typeData")
    var typeData: List<TypeData>? = null,
    @SerializedName("userId")
    var userId: String,
    @SerializedName("vehicleId")
    var vehicleId: String
)
