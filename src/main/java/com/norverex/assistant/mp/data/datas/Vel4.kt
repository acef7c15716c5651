/*
 * Vel4 holds one vehicle record: registration, dates, department, assigned users and drivers,
 * trailer and time-period data, plus the mutable state of a selection list. The early fields are
 * non-null with no defaults, so every caller must supply them, while most later var fields default
 * to empty, false or null. It implements Serializable so Java serialization can carry it, with the
 * view reference excluded.
 */
package com.norverex.assistant.mp.data.datas

import android.widget.RadioButton
import java.io.Serializable

/**
 * Because this is a data class, equals, hashCode and copy cover every constructor property,
 * including mutable ones such as isCheck and driverList. Changing them after an instance is placed
 * in a hash-based collection changes its hash.
 */
data class Vel4(
    val activeDate: String,
    val carriageLength: String,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val currentMileage: String,
    val depatchOrderNo: String,
    val driverPermitId: String,
    val engineNo: String,
    val fuelType: String,
    val groupId: String,
    val groupName: String,
    val deptId: String,
    val deptName: String,
    val hundredKmDeplete: Double,
    val id: String,
    val idNames: String, //用户名称数组
    val inspectionDate: String,
    val isDeleted: String,
    val licenseColor: String,
    val linkMan: String,
    val loadTon: String,
    val model: String,
    val phone: String,
    val photo: String,
    val photoBahind: String,
    val photoFront: String,
    val purchaseDate: String,
    val regDate: String,
    val serverEndDate: String,
    val serverStartDate: String,
    val servicePermitId: String,
    val speedLimit: String,
    val status: String,
    val tenantId: String,
    val updateTime: String,
    val updateUser: String,
    val userId: String,
    val userIds: String,//用户ID数组
    val userNames: String,
    val vehicleBrand: String,
    val vehicleColor: String,
    val vehicleCredentialsList: List<Any>,
    val vehicleInsureList: List<Any>,
    val vehicleNo: String,
    val vehicleId: String,
    val vehicleNum: String,
    val vehicleNumName: String,
    val vehicleSource: String,
    val vehicleType: String,
    val vehicleUse: String,
    val vin: String,
    var driver: String = "",
    var driverId: String = "",

    // 是否勾选车辆
    var isCheck: Boolean = false,
    var singleRoundNum: String,

    var gpsSupplier: String? = null,

    var driverList: List<User6>,  //司机信息列表

    var isOnline: Boolean? = false,

    var isStarted: String? = null,

    /** 部门排序 */
    var deptSort: Int? = null,

    /** 挂车牌号 */
    var trailerNo: String? = null,

    var depatchOrderId: String? = null,

    var vehicleTimePeriodId: String? = null,  // 时间段id

    /** 挂车ID */
    var trailerId: String? = null,

    var trailerNum: String? = null,

    var vehicleTimePeriodType: Int? = null,//时间段类型

    /** 选择车辆的实时的牵引车id */
    var ohterVehicleId: String? = null,

    /** 选择车辆的实时的牵引车牌号 */
    var ohterVehicleNo: String? = null
) : Serializable {
    // Declared in the body, so equals, hashCode and copy ignore it. The transient backing field is
    // skipped by serialization and reads null after deserialization.
    @Transient
    var mRadioButton: RadioButton? = null
}
