/*
 * Describes one stock entry of a part; Gson fills the six annotated fields by matching JSON key
 * names, while the later fields default to null or false and hold extra details and a checked
 * flag.
 */
package com.norverex.assistant.mp.data.datas

import com.google.gson.annotations.SerializedName

/**
 * Quantities are Double but the price is a String, so the price must be parsed before arithmetic.
 */
data class PartStockData(
    @SerializedName("stockId")
    var stockId: String,
    @SerializedName("stockNum")
    var stockNum: Double,
    @SerializedName("stockPrice")
    var stockPrice: String,
    @SerializedName("supId")
    var supId: String,
    @SerializedName("supplierName")
    var supplierName: String,
    @SerializedName("warehouseName")
    var warehouseName: String,
    var projectName: String,// 项目名称
    var parentId: String? = null,//父类id
    var stockNumMy: Double? = null,//想要的数量
    var model: String? = null,//规格
    var brand: String? = null,//品牌
    var partType: String? = null,//配件类型
    var isChecked: Boolean? = false,
)
