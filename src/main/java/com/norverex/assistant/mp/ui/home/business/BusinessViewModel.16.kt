package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.DispatchCarTeamDetail
import com.norverex.assistant.mp.data.datas.DispatchContractDetail
import com.norverex.assistant.mp.data.datas.DispatchCustomDetail
import com.norverex.assistant.mp.data.datas.DispatchProjectProDetail
import com.norverex.assistant.mp.data.datas.SendCarDetailData
import com.norverex.assistant.mp.data.datas.VehicleSelectData
import com.norverex.assistant.mp.data.datas.VerifyManData
import luyao.util.ktx.base.BaseViewModel

/**
 * Adds no state or methods of its own. Behaviour comes from BaseViewModel, and the nested classes
 * only hold data.
 */
class BusinessViewModel : BaseViewModel() {

    // 派车单 - 详情 - 数据
    data class pc_DetailsData(
        private val bakNum: Any,
        private val contractId: String,
        private val contractResidue: String,
        private val createDept: String,
        private val createTime: String,
        private val createUser: String,
        private val createUserName: String,
        private val createUserPhone: String,
        private val customerName: String,
        private val depatchId: Int,
        private val depatchNo: String,
        private val depatchVehicleId: String,
        private val depatchVehicleNo: String,
        private val depatchVehiclePrice: String,
        private val deptId: String,
        private val deptName: String,
        private val driverId: String,
        private val driverName: String,
        private val driverPhone: String,
        private val endTime: String,
        private val id: String,
        private val isDeleted: Int,
        private val loadAddress: String,
        private val loadAddressName: String,
        private val projectUserId: String,
        private val projectUserName: String,
        private val projectUserPhone: String,
        private val realBusinessAmount: Int,
        private val realName: String,
        private val realQuantity: Int,
        private val realTrips: Int,
        private val remark: String,
        private val settleType: String,
        private val settleTypeName: String,
        private val singleAmount: Double,
        private val singlePlanNum: Double,
        private val singleRoundNum: Int,
        private val startTime: String,
        private val status: Int,
        private val tenantId: String,
        private val transportContent: String,
        private val transportContentName: String,
        private val transportNum: String,
        private val transportUnit: String,
        private val transportUnitName: String,
        private val type: String,
        private val unloadAddress: String,
        private val unloadAddressName: String,
        private val updateTime: String,
        private val updateUser: String,
        private val vehicleId: String,
        private val vehicleNo: String,
        private val vehicleNumber: String,
        private val vehicleStatus: String,
        private val vehicleStatusName: String
    )


    /**
     * Both fields default to an empty string and are vars, so an instance can be created with no
     * arguments and filled in afterwards.
     */
    data class WorkContractRequestBody(
        var url:String = "",
        var workId: String = ""
    )


    /**
     * Pairs a SendCarDetailData with a VehicleSelectData. Neither field is nullable or has a
     * default, so both values must exist before an instance can be built.
     */
    data class ContainerThree(
        var data: SendCarDetailData,
        var data1: VehicleSelectData
    )

    /**
     * Each list defaults to a new empty ArrayList per instance, so an unset list reads as empty,
     * never null. The declared type is read-only List, so callers replace a whole list through its
     * var instead of adding to it.
     */
    data class ContainerTwo(
        var dispatchCustomDetailList: List<DispatchCustomDetail> = arrayListOf(),
        var dispatchContractDetailList: List<DispatchContractDetail> = arrayListOf(),
        var dispatchProjectProDetailList: List<DispatchProjectProDetail> = arrayListOf(),
        var dispatchCarTeamDetailList: List<DispatchCarTeamDetail> = arrayListOf(),
        var verifyUserList: List<VerifyManData> = arrayListOf()
    )


}
