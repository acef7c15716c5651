package com.norverex.assistant.mp.data.datas

/**
 * Every property is non-null with no default, so every value must be supplied when constructing
 * it. Equality and copy() cover all fields. Dates, passenger capacity and dimensions stay unparsed
 * strings, while the masses are Double kilograms.
 */
data class DrivingTypeData(
    val address: String,//住址
    val approvedLoadCapacity: Double,//核准载量
    val authorizedCapacity: String,//核定载客位数
    val backUrl: String,//车辆行驶证反面链接
    val createDept: Int,//创建部门
    val createTime: String,//创建时间
    val createUser: Int,//创建人
    val curbWeight: Double,//整车质量(kg)
    val engineNo: String,//发动机号码
    val externalDimensions: String,//外廓尺寸
    val fileNumber: String,//档案编号
    val frontUrl: String,//车辆行驶证正面链接
    val id: String,//主键
    val inspectionRecord: String,//检验记录
    val isDeleted: Int,//是否删除
    val issuedBy: String,//发证机关
    val issuedDate: String,//发证日期
    val model: String,//车辆型号
    val name: String,//车辆所有人
    val owner: String,//所有者/注册地址
    val registerDate: String,//车辆注册日期
    val remarks: String,//备注
    val status: Int,
    val statusType: String,//审核状态
    val tenantId: String,//租户ID
    val totalMass: Double,//总质量(kg)
    val totalQuasiTractionMass: Double,//准牵引总质量(kg)
    val updateTime: String,//修改时间
    val updateUser: Int,//修改人
    val useCharacter: String,//使用性质
    val validDateEnd: String,//检验有效期止
    val validDateStart: String,//检验有效期起
    val vehicleId: Int,//车辆ID
    val vehicleNo: String,//车辆牌牌照号码
    val vehicleNumName: String,//号牌种类
    val vehicleSource: String,//车辆来源
    val vehicleType: String,//车辆类型
    val vin: String,//车辆识别代码
)
