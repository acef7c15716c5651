/*
 * Holds one dispatch statistics record: summary totals with planned and actual amounts and trips,
 * a few mutable fields, and a long set of optional dispatch, contract, customer, fleet and address
 * details that default to null or empty lists. A record can hold further records of the same type
 * in mData and one DepatchVehicleDetailData in mDataDetail, so records can form a tree of any
 * depth.
 */
package com.norverex.assistant.mp.data.datas

/**
 * As a data class, equals, hashCode and copy cover every constructor property, including the var
 * fields rvVisible, wcl, mData, mDataDetail and settlePlaceAddressName, so changing one of them
 * changes equality and the hash code. Each instance gets its own new default lists, but copy is
 * shallow, so a copied record shares the same mData and depatchVehicleDtls lists.
 */
data class BusinessDispatchStatsData(
     val id: String,
     val name: String,
     val num: Int,//调度单汇总数量
     val planAmount: Double,//应收金额
     val planTrips: Int,// 应收车次
     val realBAmount: Double,// 实收金额
     val realTrips: Double,// 实收车次
     var wcl: String,//完成率
     var rvVisible: Boolean = false,
     var mData: MutableList<BusinessDispatchStatsData> = mutableListOf(),
     var mDataDetail: DepatchVehicleDetailData? = null,
     val contractId: String? = null,
     val contractNo: String? = null,
     val contractResidue: String? = null,
     val createDept: String? = null,
     val createTime: String? = null,
     val createUser: String? = null,
     val createUserName: String? = null,
     val createUserPhone: String? = null,
     val customerId: String? = null,
     val customerName: String? = null,
     val depatchId: String? = null,
     val depatchNo: String? = null,
     val depatchVehicleAmount: String? = null,
     val depatchVehicleDtls: MutableList<DriverDepatchVehicleDtl> = mutableListOf(),
     val depatchVehicleNo: String? = null,
     val depatchVehicleNum: String? = null,
     val depatchVehiclePrice: String? = null,
     val depatchVehicleVolume: String? = null,
     val deptId: String? = null,
     val dispatchTime: String? = null,
     val endTime: String? = null,
     val fleetName: String? = null,
     val fleetVehicleCount: String? = null,
     val ids: List<Any>  = mutableListOf(),
     val isDeleted: Int? = null,
     val kilometer: String? = null,
     val loadAddress: String? = null,
     val loadAddressName: String? = null,
     val no: String? = null,
     val projectUserId: String? = null,
     val projectUserName: String? = null,
     val projectUserPhone: String? = null,
     val realBusinessAmount: String? = null,
     val realQuantity: String? = null,
     val remark: String? = null,
     val settleType: String? = null,
     val singleAmount: Int? = null,
     val singleNum: Int? = null,
     val singleVolume: Double? = null,
     val startTime: String? = null,
     val startTimeStr: String? = null,
     val status: Int? = null,
     val tenantId: String? = null,
     val transportContent: String? = null,
     val transportContentName: String? = null,
     val transportNum: String? = null,
     val transportUnit: String? = null,
     val transportUnitName: String? = null,
     val unloadAddress: String? = null,
     val unloadAddressName: String? = null,
     val updateTime: String? = null,
     val updateUser: String? = null,
     val vehicleNum: String? = null,
     val settleOption: String? = null,
     val otherCusts: List<OtherCustomer> = mutableListOf(),
     var settlePlaceAddressName: String? = null,
)
