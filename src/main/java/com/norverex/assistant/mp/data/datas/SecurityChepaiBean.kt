/*
 * Immutable vehicle record; the car fields default to null and all others to empty strings.
 */
package com.norverex.assistant.mp.data.datas

data class SecurityChepaiBean(
	val vehicleId: String="",
	val deptId: String="",
	val deptName: String="",
	val vehicleNo: String="",
	val vehicleNum: String="",
	val vehicleType: String="",
	val carId: String? =null,
	val carNo: String?=null,
	val carNumName: String? =null
)
