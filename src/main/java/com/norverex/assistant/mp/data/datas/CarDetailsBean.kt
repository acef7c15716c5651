/*
 * Holds one record as plain read-only values, with no logic beyond what a Kotlin data class
 * generates.
 */
package com.norverex.assistant.mp.data.datas

/**
 * All 39 properties are non-nullable vals, so every value must be supplied when an instance is
 * built, and a changed record is made with copy(). Generated equality compares all 39 fields, so
 * two records with the same id but any other differing field are unequal. Numeric codes such as
 * cargoType sit beside separate description strings that nothing here keeps in step.
 */
data class CarDetailsBean(
    val allTime: Int,
    val beginDate: String,
    val billingMode: Int,
    val cargoMeteringMax: Double,
    val cargoMeteringMin: Double,
    val cargoMeteringType: Int,
    val cargoPack: Int,
    val cargoPackDescription: String,
    val cargoType: Int,
    val cargoTypeDescription: String,
    val company: String,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val empty: Boolean,
    val endAddress: String,
    val endAddressDlt: String,
    val endDate: String,
    val equipmentSize: String,
    val equipmentSizeDescription: String,
    val equipmentType: Int,
    val equipmentTypeDescription: String,
    val equipmentWeight: Int,
    val equipmentWeightDescription: String,
    val hasDriver: Int,
    val id: String,
    val isDeleted: Int,
    val leaseType: Int,
    val linkMan: String,
    val linkTel: String,
    val price: Double,
    val qty: Int,
    val remark: String,
    val startAddress: String,
    val startAddressDlt: String,
    val status: Int,
    val tenantId: String,
    val updateTime: String,
    val updateUser: String
)
