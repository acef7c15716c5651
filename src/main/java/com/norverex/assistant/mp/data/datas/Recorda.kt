/*
 * Holds one stock movement entry for a part as an immutable value. It carries the part's identity
 * and description, the stock level before and after the change, the record type and business order
 * number, and the warehouse, store, supplier, creating user and department. It has no behaviour of
 * its own, so callers rely on the generated properties, equality and copy of a Kotlin data class.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Every property is non-null and has no default, so each constructor call must supply all of them,
 * in this order when passed by position. Only alterNum is numeric. Stock counts, prices and costs
 * are kept as text, so any arithmetic or comparison on oldStock, newStock, stockNum, price or
 * unitCost needs parsing first. Equality compares those texts exactly, so "5" and "5.0" differ.
 */
data class Recorda (
        val alterNum: Double,

        /**
         * 配件品牌
         */
        val brand: String,

        val price: String,

        val warehouseName: String,

        /**
         * 配件分类id
         */
        val classification: String,
        val classificationName: String,

        val classificationSeName: String,

        val classificationThName: String,
        /**
         * 配件颜色
         */
        val color: String,
        val createDept: String,
        val createDeptName: String,

        /**
         * 创建时间
         */
        val createTime: String,
        val createUser: String,

        /**
         * 流水类型
         */
        val recordType: String,
        val createUserName: String,
        val deptId: String,
        val id: String,
        val isDeleted: String,

        /**
         * 配件id
         */
        val itemId: String,

        /**
         * 配件类型
         */
        val itemType: String,

        val mill: String,

        /**
         * 变更后的库存量
         */
        val newStock: String,

        /**
         * 变更前的库存量
         */
        val oldStock: String,

        /**
         * 业务单号
         */
        val orderNo: String,

        /**
         * 配件编号
         */
        val partsCode: String,

        /**
         * 配件型号
         */
        val partsModel: String,

        /**
         * 配件名称
         */
        val partsName: String,
        val partsNo: String,
        val sort: String,

        /**
         * 配件规格
         */
        val specs: String,
        val status: String,
        val stockId: String,
        val stockNum: String,

        /**
         * 仓储点id
         */
        val storeId: String,
        val storeName: String,
        val supplierId: String,
        val supplierName: String,
        val tenantId: String,

        val type: String,

        /**
         * 计量单位
         */
        val unit: String,

        /**
         * 配件单价
         */
        val unitCost: String,

        /**
         * 修改时间
         */
        val updateTime: String,

        val updateUser: String,

        /**
         * 仓库id
         */
        val warehouse: String
)
