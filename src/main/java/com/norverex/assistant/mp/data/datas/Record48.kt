/*
 * Holds one record with its Record48Details rows; as a data class, equality, hashCode and copy use
 * every constructor property.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Only diff is reassignable and nullable; changing it or details alters equality and hashCode.
 */
data class Record48 (
	val chargers: String,
	val chargerNames: String,
	val createDept: String,
	val createTime: String,
	val createUser: String,
	val deptId: String,
	val details: MutableList<Record48Details>,
	val expiredNumber: String,
	val id: String,
	val isDeleted: Int,
	val nextMaintainDate: String,
	var diff:Int?,
	val preMaintainDate: String,
	val projectNames: String,
	val projects: String,
	val ruleType: Int,
	val startDate: String,
	val status: Int,
	val tenantId: String,
	val unit: String,
	val updateTime: String,
	val updateUser: String,
	val vehicleNumber: String,

)  : CommonConfig()
