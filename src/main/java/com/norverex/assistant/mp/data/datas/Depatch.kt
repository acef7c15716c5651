/*
 * Holds one dispatch record as an immutable value. Most fields are Strings that default to empty,
 * so a caller can build a record by naming only the fields it has. The three List fields and flow
 * have no default, so every construction must pass them.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Being a data class, equals, hashCode and copy cover all constructor fields. The lists hold Any,
 * so readers must cast their elements. Values such as kilometer and workPrice are stored as text
 * and need parsing before arithmetic.
 */
data class Depatch(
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
    val workPrice: String = ""
)
