/*
 * Holds one vehicle's dispatch detail for a driver: who created it, the time window, load and
 * unload addresses, transport content, trip counts and amounts, settlement choices, contacts,
 * backup data and a list-visibility flag. The `var` fields, such as status, times, settlement
 * fields, contacts and `rvVisible`, can change after the record is built, while the `val` fields
 * stay fixed. Only the nullable fields have defaults (null, and `false` for `rvVisible`), so every
 * other field must be passed in.
 */
package com.norverex.assistant.mp.data.datas

/**
 * As a data class, its `equals`, `hashCode` and `copy` use every constructor property, including
 * the mutable ones. Toggling `rvVisible` or changing `status` therefore changes its hash, so a
 * record changed while stored in a hash-based set or map is no longer found there. `copy()` shares
 * the same `otherCusts` and `mDriverBakDataList` list instances with the original.
 */
data class DriverDepatchVehicleDtl(
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val createUserName: String,
    val createUserPhone: String,
    var startTime: String,
    var endTime: String,
    val customerName: String,
    val deptId: String,
    val deptName: String,
    val driverId: String,
    val driverName: String,
    val id: String,
    val isDeleted: String,
    val loadAddress: String,
    val loadAddressName: String,
    var settlePlaceAddressName: String,
    val mainId: String,
    val realName: String,
    val singleNum: String,
    val singleRoundNum: Double,
    val singlePlanNum: Double,
    val singleAmount: Double,
    var status: Int,
    val tenantId: String,
    val transportContent: String,
    val transportContentName: String,
    var transportUnitName: String,
    var directorName: String,
    val type: String,
    val unloadAddress: String,
    val unloadAddressName: String,
    val updateTime: String,
    val updateUser: String,
    val vehicleId: String,
    val vehicleNo: String,
    val vehicleNum: String,
    val remark: String,
    val transportNum: String,
    val depatchNo: String,
    val depatchVehicleNo: String,
    val allNum: String,
    var settleType: String,
    var otherCusts: MutableList<OtherCustomer>,
    var contacts: String? = null,//收货人
    var contactsPhone: String? = null,
    var driverPhone: String? = null,
    val otherUser: List<User3>,//其他联系人
    var mDriverBakDataList: MutableList<DriverBakData>,
    var settleBy: String? = null,//换算方式(方/吨)
    var settleMode: String? = null,//装货数量(吨/方)
    var settleOption: String? = null,//结算方式(每吨支付/劳务费/指定总费/其他结帐方式)
    var rvVisible: Boolean = false,
    var depatchVehicleId: String? = null,
    val directorId: String,
    val directorPhone: String,
    val transportUnit: String,
    val vehicleNumName: String,
    val vehicleNumber: String,
    val workId: String,
    val vehicleStatus: String,
    val singleVolume: String,
    val realTrips: String,
    val bakNum: String,
    val totalNum: String,
    //总额
    val realBusinessAmount: String,
    val jobNum: String,
    val realityAmount: String,
    var otherUserId: String? = null,
    var otherUserName: String? = null,
    var otherUserPhone: String? = null,
    var dispatchStatus: Int? = null,
    var depatchStatus: Int,

    ) : CommonConfig()
