/*
 * Holds one dispatch record as a flat set of values: almost every field is a String that defaults
 * to empty, so a record can be built from only the fields at hand. The exceptions are three
 * List<Any> fields and a FlowX field, which have no defaults.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Because this is a data class, equality, hashCode, copy and toString cover every constructor
 * property, including the mutable fleetNames. Changing fleetNames after construction therefore
 * changes equality and hashing. The List<Any> elements carry no static type, so readers must check
 * or cast each element themselves.
 */
data class Dispatch(
    val allNum: String = "",
    val createDept: String = "",
    val createTime: String = "",
    val createUser: String = "",
    val createUserName: String = "",
    val customerId: String = "",
    val customerName: String = "",
    val depatchDetails: List<Any>,
    val depatchNo: String = "",
    val depatchVehicleDtls: List<Any>,
    val directorId: String = "",
    val directorName: String = "",
    val directorPhone: String = "",
    val directorTime: String = "",
    val dispatchTime: String = "",
    val endTime: String = "",
    val flow: FlowX,
    val id: String = "",
    val ids: List<Any>,
    val isDeleted: String = "",
    val kilometer: String = "",
    val loadAddressName: String = "",
    val processDefinitionId: String = "",
    val processInstanceId: String = "",
    val remark: String = "",
    val singleNum: String = "",
    val startTime: String = "",
    val status: String = "",
    val tenantId: String = "",
    val transportContent: String = "",
    val transportContentName: String = "",
    val transportMun: String = "",
    val transportUnit: String = "",
    val transportUnitName: String = "",
    val unit: String = "",
    val unitName: String = "",
    val unloadAddressName: String = "",
    val updateTime: String = "",
    val updateUser: String = "",
    val vehicleNum: String = "",
    val workId: String = "",
    val workPrice: String = "",
    var fleetNames:String =""
)
