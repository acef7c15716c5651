/*
 * Holds one work contract record as an immutable data class whose equality, hashing and copy use
 * all twenty-seven non-null properties.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Times, kilometer and workPrice are plain Strings, so nothing here parses or checks them;
 * transportContent is an Int held beside transportContentName.
 */
data class WorkContractVO(
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val custName: String,
    val customerId: String,
    val endTime: String,
    val id: String,
    val isDeleted: Int,
    val kilometer: String,
    val loadAddressName: String,
    val no: String,
    val num: Int,
    val progress: String,
    val startTime: String,
    val status: Int,
    val tenantId: String,
    val transportContent: Int,
    val transportContentName: String,
    val transportMun: String,
    val transportUnit: String,
    val unloadAddressName: String,
    val updateTime: String,
    val updateUser: String,
    val url: String,
    val vehicleNum: String,
    val workId: String,
    val workPrice: String
)
