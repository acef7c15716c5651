/*
 * Holds one stock-count record for a material item, pairing fixed catalogue, price and warehouse
 * details with mutable count and status fields.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Generated equals and hashCode cover every constructor field, vars included, so changing isDeal,
 * realNum or resultNum on an instance stored as a hash key breaks its lookup.
 */
data class Taking6(
    //是否被处理
    var isDeal: Boolean = false,
    val brand: String,
    val classification: String,
    var classificationCode: String = "LT",
    val classificationId: String,
    val code: String,
    val firstTypeName: String,
    val itemId: String,
    val itemType: Int,
    val materialName: String,
    val model: String,
    val name: String,
    val price: Double,
    val priceNoTax: Double,
    var realNum: Double,//物料实盘数量
    val remark: String,
    var resultNum: Double,
    val secondTypeName: String,
    val specs: String,
    val stockId: String,
    val stockNum: Double,//物料账面数量
    val supId: String,
    val thirdTypeName: String,
    val tyreCode: String,
    val unit: String,
    val vehicleType: String,
    val warehouseId: String,
    val warehouseName: String
)
