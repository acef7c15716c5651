package com.norverex.assistant.mp.data.datas

/**
 * 保险DLT接口添加数据
 */
data class InsureDlt(
    val comanyId: String,//公司ID
    val companyName: String,//公司名称
    val createDept: String,
    val createTime: String,//创建时间
    val createUser: String,//创建用户ID
    val dateStatus: Int,//数据状态
    val dltDateList: MutableList<DltDateList>,//保险日期列表
    val dltTypeList: List<DltTypeList>,//保险类型列表
    val endTime: String,//保险结束时间
    val id: String,//保险主id
    val insureId: String,//车单id
    val insureNo: String,//保单号
    val insureUrl: String,//保险图片地址
    val isDeleted: Int,//是否被删除
    val payPriceNum: String,
    val priceSum: String,//保险总费用
    val startTime: String,//保险开始时间
    val status: Int,//保险类型状态
    val statusName: String,//保险类型
    val tenantId: String,
    val updateTime: String,//更新时间
    val updateUser: String,//更新用户ID
    val remark: String
)
