/*
 * Describes one entry in a nested part classification, where child lists of this same type form
 * the deeper levels, so every level shares one shape.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Nullable fields default to null; isChecked starts false and, like price and the fourth and stock
 * lists, can be reassigned.
 */
data class PartSelectData2(
    val classification: String,
    val classificationCode: String,
    val classificationSecondVO: List<PartSelectData2>?= null,
    val classificationThirdVO: List<PartSelectData2>?= null,
    var classificationFourthVOList: List<PartSelectData2>? = null,
    var classificationStockVOList: List<PartSelectData2>? = null,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val id: String,
    val model: String?= null,
    val isDeleted: Int,
    val parentId: String,
    val status: Int,
    val updateTime: String,
    val updateUser: String,
    var isChecked:Boolean=false,
    val name:String?=null,
val brand:String?=null,
val code:String?=null,
val vehicleType:String?=null,
val whName:String?=null,
val wId:String?=null,
var price:String?=null,
val num:String?=null
):CommonConfig()
