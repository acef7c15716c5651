package com.norverex.assistant.mp.data.datas

//相应司机名下轮胎的翻新请求返回数据
data class Data90(
    val classification: Int,//类型
    val costOutTax: Double,//耗费成本（不含税）
    val createDept: Int,
    val createTime: String,
    val createUser: Int,
    val flowId: Int,
    val id: String,
    val invoiceTypeName: String,
    val price: Double,//单价
    val priceNoTax: Double,
    val isDeleted: Int,
    val itemId: Int,
    val itemType: Int,
    val num: Double,//数量库存量
    val orderNo: String,
    val retreatNum: Int,//翻新次数
    val retreatingNum: Int,//翻新中的数量
    val status: Int,//状态
    val stockNum: Double,
    val storeId: Int,
    val tenantId: String,
    val totalCost: Int,
    val tyreCode: String,//轮胎编码
    val unitCost: Double,
    val updateTime: String,
    val updateUser: Int
)
