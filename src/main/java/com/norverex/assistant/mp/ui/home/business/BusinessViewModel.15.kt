package com.norverex.assistant.mp.ui.home.business

import luyao.util.ktx.base.BaseViewModel

/**
 * The body only nests the detail type; any other behavior comes from BaseViewModel.
 */
class BusinessViewModel : BaseViewModel() {

    /**
     * Every field is a non-null val with no default, so each must be supplied when constructing.
     * The generated equals, hashCode and copy cover all fields. Because bakNum is typed Any,
     * whether two instances are equal depends on the equals of whatever object it holds.
     */
    data class pc_DetailsData(
        val bakNum: Any,
        val contractId: String,
        val contractResidue: String,
        val createDept: String,
        val createTime: String,
        val createUser: String,
        val createUserName: String,
        val createUserPhone: String,
        val customerName: String,
        val depatchId: Int,
        val depatchNo: String,
        val depatchVehicleId: String,
        val depatchVehicleNo: String,
        val depatchVehiclePrice: String,
        val deptId: String,
        val deptName: String,
        val driverId: String,
        val driverName: String,
        val driverPhone: String,
        val endTime: String,
        val id: String,
        val isDeleted: Int,
        val loadAddress: String,
        val loadAddressName: String,
        val projectUserId: String,
        val projectUserName: String,
        val projectUserPhone: String,
        val realBusinessAmount: Int,
        val realName: String,
        val realQuantity: Int,
        val realTrips: Int,
        val remark: String,
        val settleType: String,
        val settleTypeName: String,
        val singleAmount: Double,
        val singlePlanNum: Double,
        val singleRoundNum: Int,
        val startTime: String,
        val status: Int,
        val tenantId: String,
        val transportContent: String,
        val transportContentName: String,
        val transportNum: String,
        val transportUnit: String,
        val transportUnitName: String,
        val type: String,
        val unloadAddress: String,
        val unloadAddressName: String,
        val updateTime: String,
        val updateUser: String,
        val vehicleId: String,
        val vehicleNo: String,
        val vehicleNumber: String,
        val vehicleStatus: String,
        val vehicleStatusName: String
    )

}
