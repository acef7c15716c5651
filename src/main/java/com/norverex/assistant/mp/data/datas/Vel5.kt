/*
 * Holds one vehicle entry with its dispatch counts, trip figures, selection flag and chosen or
 * substitute driver, mostly as mutable fields that can be updated in place and serialized as a
 * whole.
 */
package com.norverex.assistant.mp.data.datas

import android.widget.TextView
import java.io.Serializable

/**
 * The generated equals, hashCode, copy and toString cover only constructor properties, so entries
 * differing just in isCheck or driver fields compare unequal.
 */
data class Vel5(
    val deptId: String,
    val id: String,
    val idNames: String,
    val number: Int,
    val status: Int,
    val statusName: String,
    val tenantId: String,
    val userNames: String,
    val vehicleNo: String,
    val vehicleNum: String ?= null,
    var driver : String ="",
    var driverId: String = "",
    var isCheck: Boolean,
    var singleRoundNum: String,
    var singleRoundTotal: String,
    var singleRoundMoney: String,
    val deptName: String,
    var certificateStatus: String? =null,
    var driverVoList: List<DriverUser4>?=null,
    var driverData: DriverUser4? =null,
    var mDriverDept: List<DispatchVehicleDriverDept>? = null,
    var depatchStatusStr: String?=null,
    var state: Boolean?=false,
    var otherUserId: String? = null,
    var otherUserName: String ?=null,
    var otherUserData: DriverUser4 ?= null,
    var otherVehicleId: String ?= null,
    var deptSort : Int ?= null,
) : CommonConfig(), Serializable {
    // View reference kept out of serialization and of equals/hashCode
    @Transient
    var textView: TextView? = null
}
