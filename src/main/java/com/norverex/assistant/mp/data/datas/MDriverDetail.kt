/*
 * Driver entry made only of String fields, so the end date and status type are kept as text rather
 * than typed values.
 */
package com.norverex.assistant.mp.data.datas

data class MDriverDetail(
    val id: String,
    val vehicleNumName: String,
    val deptName: String,
    val vehicleNo: String,
    val deptNum: String,
    val validDateEnd: String,
    val statusType: String
)
