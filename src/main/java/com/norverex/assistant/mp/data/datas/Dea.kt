/*
 * Holds one record about a part and its stock as an immutable Kotlin data class. The record
 * carries part identity, price with and without tax, old and new stock, warehouse, store and
 * supplier, linked job and order numbers, and creation and update audit fields.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Every property is a non-null String, including prices, taxes and stock counts, so callers parse
 * any numbers themselves. Because this is a data class, equals, hashCode, toString, copy and
 * componentN all cover every property listed here.
 */
data class Dea(
    /** 关联工单号 */
    val relatedJobNo: String,
    /** 工单号 */
    val jobNo: String,
    /** 单价 */
    val price: String,
    /** 仓库名称 */
    val warehouseName: String,
    val alterNum: String,
    /** 品牌 */
    val brand: String,
    val classification: String,
    val classificationName: String,
    val classificationSeName: String,
    val classificationThName: String,
    /** 颜色 */
    val color: String,
    val createDept: String,
    /** 创建部门 */
    val createDeptName: String,
    val createTime: String,
    val createUser: String,
    /** 创建人 */
    val createUserName: String,
    val priceNoTax: String,
    val deptId: String,
    /** ID */
    val id: String,
    val isDeleted: String,
    val itemId: String,
    val itemType: String,
    val mill: String,
    /** 现库存 */
    val newStock: String,
    /** 旧库存 */
    val oldStock: String,
    /** 关联订单编号 */
    val orderNo: String,
    val backNo: String,
    /** 配件编码 */
    val partsCode: String,
    val partsModel: String,
    /** 零件名称 */
    val partsName: String,
    /** 零件编号 */
    val partsNo: String,
    val sort: String,
    /** 规格/型号 */
    val specs: String,
    /** 车辆型号 */
    val vehicleType: String,
    val tax: String,
    val noTax: String,
    val status: String,
    val stockId: String,
    val stockNum: String,
    val storeId: String,
    val storeName: String,
    val supplierId: String,
    /** 供应商 */
    val supplierName: String,
    val tenantId: String,
    val type: String,
    /** 单位 */
    val unit: String,
    val unitCost: String,
    val updateTime: String,
    /** 更新人 ID */
    val updateUser: String,
    val warehouse: String,
)
