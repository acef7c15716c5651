/*
 * Immutable department record with contact details, a count and a numeric id.
 */
package com.norverex.assistant.mp.data.datas

data class SecurityCheduiBean (
	val deptId: String,
	val deptName: String,
	val fullName: String,
	val id: Long,
	val num: Int,
	val phone: String,
	val realName: String
)
