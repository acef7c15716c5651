package com.norverex.assistant.mp.data.datas

/**
 * 功   能：维修项目数据
 */
data class SelectRepairData(  val children: MutableList<SelectRepairData> = mutableListOf(),
    val createDept: String = "",
    val createTime: String = "",
    val createUser: String = "",
    var id: String = "",
    val level: Int = 1,
    var name: String = "",
    val pid: String = "",
    val price: String = "",
    val status: Int = 1,
    val tenantId: String = "",
    val updateTime: String = "",
    val updateUser: String = "",
    var isChecked:Boolean? = false) {
}
