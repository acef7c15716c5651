/*
 * Holds one flat set of item, pricing, stock, vehicle and department values as a Kotlin data
 * class, so equals, hashCode, copy and toString all come from every constructor property; only
 * isCheck can change after construction.
 */
package com.norverex.assistant.mp.data.datas

/**
 * isCheck defaults to false but comes before warehouseName, which has no default, so leaving
 * isCheck out means passing warehouseName by name. Because isCheck is a constructor property,
 * changing it changes equals and hashCode, so an instance should not be mutated while it is a key
 * in a hash-based set or map.
 */
data class Record767(
    val brand: String,
    val code: String,
    val createUserName: String,
    val deptId: String,
    val deptName: String,
    val firstTypeName: String,
    val id: String,
    val itemId: String,
    val itemType: String,
    val model: String,
    val name: String,
    val price: Double,
    val priceNoTax: Double,
    val remark: String,
    val returnCount: String,
    val returnId: String,
    val returnNum: Int,
    val returnPrice: Int,
    val secondTypeName: String,
    val specs: String,
    val stockId: String,
    val stockRecordId: String,
    val supId: String,
    val tenantId: String,
    val thirdTypeName: String,
    val tyreCode: String,
    val unit: String,
    val useCreateUser: String,
    val useId: String,
    val useNo: String,
    val useNum: Int,
    val usePrice: Double,
    val useTime: String,
    val vehicleId: String,
    val vehicleNo: String,
    val vehicleNum: String,
    val vehicleType: String,
    val warehouseId: String,
    var isCheck: Boolean = false,
    val warehouseName: String
)
