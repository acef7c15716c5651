/*
 * Holds the full detail of one dispatch contract as a single value, with nearly every field kept
 * as text, including the ones named for amounts, times and ids, so any numeric or time handling
 * must parse them where used.
 */
package com.norverex.assistant.mp.data.datas

/**
 * As a data class, equals, hashCode and copy cover every constructor field, and contractResidue,
 * settleBy and settleMode are var, so changing them alters equality. Only contractId, price,
 * settleBy and settleMode accept null, and of those only contractId has no default and must be
 * passed. The places list has no element type.
 */
data class DispatchContractDetail(
    val amount: String,
    val authorizedId: String,
    val contractType: String,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val createUserName: String,
    val currentUserHasPrivilege: String,
    val customerId: String,
    val customerName: String,
    val customerShortName: String,
    val customerUser: String,
    val customerUserPhone: String,
    val endTime: String,
    val id: String,
    val contractId: String?,
    val isDeleted: String,
    val jobNum: String,
    val kilometer: String,
    val no: String,
    val num: String,
    val phone: String,
    val places: List<Any>,
    val price: String? = null,
    val processInstanceId: String,
    val progress: String,
    val projectUserId: String,
    val projectUserName: String,
    val projectUserPhone: String,
    val realName: String,
    val remark: String,
    val settleOption: String,
    val settlePeriod: String,
    val settlePeriodName: String,
    val settlePeriodType: String,
    val settlePlaceAddress: String,
    val settlePlaceAddressName: String,
    val settleType: String,
    val settleTypeName: String,
    val signTime: String,
    val startTime: String,
    val status: String,
    val taskUserName: String,
    val taxRate: String,
    val taxRateName: String,
    val tenantId: String,
    val transportContent: String,
    val transportContentName: String,
    var contractResidue: String,
    val transportMun: String,
    val transportUnit: String,
    val transportUnitName: String,
    val typeName: String,
    val updateTime: String,
    val updateUser: String,
    val url: String,
    val vehicleNum: String,
    val vehicleSingleVolume: String,
    val workId: String,
    val loadAddressName: String,//装货地名称
    val loadAddress: String,//合同中的装货地地址
    var settleBy: String? = null,//结算方

    var settleMode: String? = null//结算方式
)
