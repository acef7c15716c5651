/*
 * Holds one business record as an immutable-by-default data class that combines amounts, counts,
 * dispatch, vehicle, customer, settlement and audit fields. Most values, including most money and
 * quantity fields, are kept as strings; only amount is a Double and num and tripNum are Ints. Code
 * that does arithmetic on the string fields must parse them first. A few fields are var so that
 * attached media, the settlement option and load and unload customer names can be set after the
 * record is built.
 */
package com.norverex.assistant.mp.data.datas

import com.luck.picture.lib.entity.LocalMedia

/**
 * The generated equals, hashCode and copy cover every constructor property, including the var
 * fields. Changing listLocalMedia or settleOption later therefore changes equality and the hash
 * code. Callers must pass every non-nullable parameter. The nullable ones default to null and may
 * be left out. listLocalMedia defaults to a new empty list.
 */
data class BusinessBottomRecord(
    val amount: Double,
    val id: String,
    val name: String,
    val num: Int,
    val tripNum: Int,
    val vno: String,
    val bakName: String,
    val bakNo: String,
    val bakTime: String,
    val batchId: String,
    val contractId: String,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val createUserName: String,
    val createUserPhone: String,
    val customerName: String,
    val date: String,
    val depatchNo: String,
    val depatchUser: String,
    val depatchVehicleId: String,
    val dtlId: String,
    val icomeAmount: String,
    val icomeCustomerId: String,
    val icomeCustomerName: String,
    val icomeNum: String? = null,
    val incomeSingleAmount: String? = null,//应收单价
    val payNum: String? = null,
    val paySingleAmount: String? = null,//应付单价
    val isDeleted: String,
    val loadPlace: String,
    val otherExplanation: String,
    val payAmount: String,
    val payCustId: String,
    val payCustName: String,
    val processDefinitionId: String,
    val processInstanceId: String,
    val realIncome: String,
    val realityAmount: String,
    val receivableAmount: String,
    val returnAmount: String,
    val waitAmount: String,
    val singlePlanNum: String,
    val singleRoundNum: String,
    val singleAmount: String,
    val status: String,
    val taskUser: String,
    val tenantId: String,
    val totalNum: String,
    val totalPlanNum: String,
    val transportContent: String,//传的code
    val transportContentName: String,
    val transportUnit: String,//传的code
    val type: String,//传的code
    val unloadPlace: String,
    val updateTime: String,
    val updateUser: String,
    val url: String,
    val vehicleId: String,
    val vehicleNum: String,
    val vehicleNo: String,
    val workEndTime: String,
    val workId: String,
    val workPrice: String,
    val settleType: String,//传的code
    var listLocalMedia: List<LocalMedia> = mutableListOf(),
    val workStartTime: String,
    val depatchTime: String,
    val driverName: String,
    val depatchUserName: String,
    val vehicleName: String,
    val transportUnitName: String,
    val jobNum: String? = null,
    val overPrice: String? = null,
    val other: List<KhBean>,
    val kilometer: String? =null,
    var settleOption: String? = null,
    var loadCustomerName: String? = null,
    var unloadCustomerName: String? = null

)
