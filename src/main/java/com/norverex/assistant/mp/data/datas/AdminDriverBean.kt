/*
 * Pairs a department id and name with driver, license and certificate lists and two counts.
 */
package com.norverex.assistant.mp.data.datas

data class AdminDriverBean(
    val dbQty: Int,
    val deptId: String,
    val deptName: String,
    val driver: List<Driver1>,
    val driverLicense: List<DriverLicense1>,
    val qualificationCertificate: List<QualificationCertificate1>,
    val zsQty: Int
)
