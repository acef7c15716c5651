package com.norverex.assistant.mp.data.datas

/**
 * Supplier record. The three supplier-type flags are independent, so one supplier can be fuel,
 * parts and tire supplier at once.
 */
data class Record47Supplier(
    val address:String,//地址
    val cardCode:String,//发票抬头
    val createDept:String,//创建部门
    val createTime:String,//创建时间
    val createUser:String,//创建用户
    val defaultInvoiceTypeId:String,//默认发票类型
    val defaultInvoiceTypeStr:String,//默认发票类型
    val id:String,//主键
    val isDeleted:Int,//已删除
    val isFuelSupplier:Boolean,//是否为能源供应商
    val isPartsSupplier:Boolean,//是否配件供应商
    val isTireSupplier:Boolean,//是否为轮胎供应商
    val liaisonMan:String,//联系人
    val name:String,//名称
    val remark:String,//备注
    val status:Int,//状态
    val tel:String,//电话
    val tenantId:String,//租户id
    val updateTime:String,//最近更新时间
    val updateUser:String,//最近更新用户
)
