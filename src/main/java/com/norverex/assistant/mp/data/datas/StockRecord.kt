/*
 * Holds one stock entry for a part as an immutable value. It carries the part's identity, its
 * supplier and warehouse, its quantity and cost fields, and the audit times and users.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Every property is non-null, so each must be supplied. Times stay as raw strings, retailPrice is
 * a String while recentCost and unitCost are Double, and isDeleted and status are plain Int codes.
 */
data class StockRecord(
    val brand: String,
    val classification: String,
    val classificationId: String,
    val color: String,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val id: String,
    val inputTime: String,
    val isDeleted: Int,
    val mill: String,
    val number: Double,
    val outputTime: String,
    val partsCode: String,
    val partsId: String,
    val partsModel: String,
    val partsName: String,
    val recentCost: Double,
    val retailPrice: String,
    val sort: String,
    val specs: String,
    val status: Int,
    val storeName: String,
    val supplierId: String,
    val supplierName: String,
    val tenantId: String,
    val unit: String,
    val unitCost: Double,
    val updateTime: String,
    val updateUser: String,
    val warehouse: String
)
