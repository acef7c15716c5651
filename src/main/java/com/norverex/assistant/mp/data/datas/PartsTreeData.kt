/*
 * Models a parts classification node that Gson fills from JSON: child nests further nodes into a
 * tree, and the extra mutable fields carry selection, stock and quantity state for each node.
 */
package com.norverex.assistant.mp.data.datas

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-argument constructor exists; the fields without
 * SerializedName use their property names, such as isChecked, as JSON keys.
 */
data class PartsTreeData(
    @SerializedName("brand")
    var brand: String = "",
    @SerializedName("child")
    var child: MutableList<PartsTreeData> = mutableListOf(),
    @SerializedName("classificationId")
    var classificationId: String = "",
    @SerializedName("classificationName")
    var classificationName: String = "",
    @SerializedName("code")
    var code: String = "",
    @SerializedName("id")
    var id: String = "",
    @SerializedName("model")
    var model: String = "",
    @SerializedName("price")
    var price: Double = 0.0,
    @SerializedName("specs")
    var specs: String = "",
    @SerializedName("unit")
    var unit: String = "",
    @SerializedName("vehicleType")
    var vehicleType: String = "",
    var isChecked:Boolean?=false,
    var selected:Boolean?=false,
    var stockList:MutableList<PartStockData>?=null,
    var haveNum:Boolean?=false,
    var useNum: Double = 0.0,
    var returnCount: Double = 0.0
): CommonConfig()
