/*
 * Holds the full detail of one depatch record as a single value: identifiers, contract and
 * customer references, addresses, pricing, settlement and audit fields, plus nested lists of
 * DriverDepatchVehicleDtl and OtherCustomer entries. Most values are kept as String, while
 * depatchVehicleVolume, depatchVehicleAmount and realBusinessAmount are Double and unit is Int.
 * The var properties near the end are the only ones that can be reassigned after construction, and
 * otherCusts is a MutableList whose contents can also change.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Because this is a data class, equals, hashCode, toString and copy use every constructor
 * property, including the var flags and contact fields, so changing one of them after the object
 * is stored in a hash-based collection changes its hash. Only properties with defaults may be left
 * out when constructing; every other one must be passed.
 */
data class DepatchVehicleDetailData    (
    val contractId: String,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val createUserName: String,
    val createUserPhone: String,
    val customerId: String,
    val contractNo: String,
    val customerName: String,
    val depatchId: String,
    val depatchNo: String,
    val depatchVehicleDtls: List<DriverDepatchVehicleDtl>,
    val depatchVehicleNo: String,
    val dispatchTime: String,
    val deptId: String,
    val endTime: String,
    val vehicleSingleVolume: String,
    val fleetId: String,
    val fleetName: String,
    val fleetVehicleCount: String,
    val id: String,
    val ids: List<Any>,
    val isDeleted: String,
    val kilometer: String,
    val loadAddress: String,
    val loadAddressName: String,
    val no: String,
    val processDefinitionId: String,
    val processInstanceId: String,
    val remark: String,
    val singleNum: String,
    val singleAmount: String,
    val depatchVehiclePrice: String? = null,
    val price: String,
    val transport_unit: String,
    val singleVolume: String,
    val startTime: String,
    val status: String,
    val  source: String,
    val tenantId: String,
    val  transportContent: String? = null,
    val transportContentName: String,
    val transportNum: String,
    val contractResidue: String? = null,
    val transportUnit: String,
    val transportUnitName: String,
    val depatchVehicleNum: String,//派车单车辆数量
    val depatchVehicleVolume: Double,//派车单运输数量
    val depatchVehicleAmount: Double,//派车单运费总额
    val unit:Int,
    val unloadAddress: String,
    val unloadAddressName: String,
    val updateTime: String,
    val updateUser: String,
    val vehicleNum: String,
    val workPrice: String,
    val settleType: String,

    val settleTypeName: String,
    val realTrips: String,
    val totalNum: String,
    val realBusinessAmount: Double,//总运单费用
    val otherCusts: MutableList<OtherCustomer>,
    val settleBy: String,//结算方式
    val cutDiff: String,
    val perDiffCut: String,
    val jobNum: String,//车辆趟数
    val settleOption: String? = null,
    val settlePlaceAddress: String,//结算地址
    val settlePlaceAddressName: String,//结算地址名称
    var state:    Boolean? = false,
    var loadState:    Boolean? = false,
    var unloadState:    Boolean? = false,
    var contacts:    String? = null,
    var contactsPhone:    String? = null,
    var settleMode:    String? = null,
    val deadlineTime:    String? = null,
)
