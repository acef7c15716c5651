/*
 * Holds one tyre record as immutable text and integer fields, plus three mutable fields that start
 * out unchecked with no supplier and can be set after creation.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Because isCheck, supName and supId are constructor properties, changing them after creation also
 * changes equals and hashCode.
 */
data class TyreCollectDataRecords(
    val brand: String,
    val code: String,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val exchange: String,
    val exchangeStr: String,
    val id: String,
    val isDeleted: Int,
    val model: String,
    val specs: String,
    val status: Int,
    val tenantId: String,
    val tireCode: String,
    val tyreCode: String,
    val itemId: String,
    val tireName: String,
    val unit: String,
    val updateTime: String,
    val updateUser: String,
    val num:String,
    val vehicle_type:String,
    val price:String,
    val vehicleType:String,
    val whName:String,
    var isCheck: Boolean?=false,
    var supName:String?=null,
    var supId:String?=null
) : CommonConfig()
