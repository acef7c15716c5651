/*
 * Holds one item record with ids, three category names, taxed and untaxed prices, and three
 * quantities, with no logic of its own.
 */
package com.norverex.assistant.mp.data.datas

/**
 * All 27 properties take part in the generated equals and hashCode, so supId, typed Any, compares
 * through its own equals.
 */
data class Taking(
	val brand: String,
	val classification: String,
	val classificationCode: String,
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
	val realNum: Double,
	val remark: String,
	val resultNum: Double,
	val secondTypeName: String,
	val specs: String,
	val stockId: String,
	val stockNum: Double,
	val supId: Any,
	val thirdTypeName: String,
	val tyreCode: String,
	val unit: String,
	val vehicleType: String,
	val warehouseId: String,
	val warehouseName: String
)
