/*
 * Holds one vehicle's registration-certificate record as flat fields, such as owner, plate number,
 * engine number, VIN, masses, dimensions, validity dates and the front and back photo URLs.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Every constructor parameter is a non-null var with no default, so each value must be passed when
 * an instance is built, and any can be reassigned later. Masses, power, dimensions and dates stay
 * as String and are not parsed here. Only isDeleted, status and updateUser are Int. The generated
 * equals, hashCode, toString and copy cover only these constructor properties, not anything
 * inherited from CommonConfig. Because every field is mutable, changing one after the object is
 * used as a hash key changes its hash code.
 */
data class mOcr(
    /**
     * 住址
     */
    var address: String,
    /**
     * 车辆一级分类
     */
    var vahicleOneClassify: String,
    /**
     * 使用性质
     */
    var useCharacter: String,
    /**
     * 核准载人
     */
    var approvedLoadCapacity: String,
    /**
     * 品牌名称
     */
    var brandName: String,
    /**
     * 品牌ID
     */
    var brandId: String,
    /**
     * 核定载质量
     */
    var authorizedCapacity: String,
    /**
     * 行驶证 背面照片连接地址
     */
    var backUrl: String,
    var oilConsumption: String,
    var createDept: String,
    /**
     * 功率(KW)
     */
    var powerk: String,
    /**
     * 车辆动力类型
     */
    var dynamicName: String,
    var dynamicId: String,
    var createTime: String,
    var createUser: String,
    var productionCategory: String,
    var brandCode: String,
    /**
     * 车辆类型
     */
    var vehicleCode: String,
    /**
     * 整备质量
     */
    var curbWeight: String,
    /**
     * 车辆所属归属部门
     */
    var deptId: String,
    /**
     * 发动机号
     */
    var engineNo: String,
    /**
     * 外廓尺寸
     */
    var externalDimensions: String,
    var fileNumber: String,
    /**
     * 行驶证 正面照片连接地址
     */
    var frontUrl: String,
    /**
     * ID
     */
    var id: String,
    var inspectionRecord: String,
    var isDeleted: Int,
    /**
     * 发证机关
     */
    var issuedBy: String,
    /**
     * 发证日期
     */
    var issuedDate: String,
    /**
     * 型号
     */
    var model: String,
    var name: String,
    /**
     * 所有人
     */
    var owner: String,
    /**
     * 注册日期
     */
    var registerDate: String,
    var remarks: String,
    var status: Int,
    /**
     * 车辆（车架号）状态类型
     */
    var statusType: String,
    var tenantId: String,
    /**
     * 总质量
     */
    var totalMass: String,
    /**
     * 准牵引总质量
     */
    var totalQuasiTractionMass: String,
    var updateTime: String,
    var updateUser: Int,
    /**
     * 有效期止
     */
    var validDateEnd: String,
    /**
     * 有效期起
     */
    var validDateStart: String,
    var vehicleId: String,
    /**
     * 车牌号
     */
    var vehicleNo: String,
    /**
     * 车辆二级分类
     */
    var vahicleTwoClassify: String,
    /**
     * 车辆原牌车牌号
     */
    var vehicleNumName: String,
    var vehicleSizeHigh: String,
    var vehicleSizeLong: String,
    var vehicleSizeWide: String,
    /**
     * 车辆种类
     */
    var vehicleType: String,
    var power: String,
    var emissionStandard: String,
    var tireSpecification: String,
    var tireCount: String,
    var totalWeight: String,
    var ratedPlyload: String,
    var typeSize: String,
    var typeSizeWidth: String,
    var typeSizeHeight: String,
    var vin: String
) : CommonConfig()
