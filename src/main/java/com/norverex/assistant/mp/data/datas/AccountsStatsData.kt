package com.norverex.assistant.mp.data.datas

/**
 * 应收账单明细
 */
data class AccountsStatsData(
    val name: String,//运输项目
    val beginningBalance: Double,//期初余额
    val periodArAmount: Double,//本期应收
    val periodReturnedAmount: Double,//本期已收
    var endingBalance: String,//期末余额
    val arAge: String,//账龄（天）
    val customerName: String,//客户名
    val contractNo: String,//合同
    val beginTime: String,//结算时间
    val contractId: String,//合同id
    var control: String = "查看",//列表右侧的文字是什么
    val createDept: String = "",
    val createTime: String = "",
    val createUser: String = "",
    val deptId: String = "",
    val lineId: String = "",
    val isDeleted: String = "",
    val period: String = "",
    val status: String = "",
    val tenantId: String = "",
    val updateTime: String = "",
    val updateUser: String = "",
    val vehicleId: String = "",
    var rvVisible: Boolean = false,
    var mData: List<AccountsStatsData> = arrayListOf(),
    val isOther: String? = null,
    val customerId: String? = null,
)
