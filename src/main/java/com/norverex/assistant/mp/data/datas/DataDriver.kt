/*
 * Holds five non-null parts of one driver's data in a data class, which gives value equality and
 * copy().
 */
package com.norverex.assistant.mp.data.datas

data class DataDriver(
    val driver: DriverListNew,//司机基本信息
    val driverLicense: DriverLicense,
    val qualificationCertificate: QualificationCertificate,//司机岗位资格证信息
    val abnormalMap: AbnormalMapDriverData,//异常信息
    val countMap: CountMapDriverData


)
