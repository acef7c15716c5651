/*
 * Holds one department record as an immutable value with parent links, category, contact person,
 * phone, deletion flag and sort order.
 */
package com.norverex.assistant.mp.data.datas

data class SecurityChedui2Bean (
	val ancestors: String,
	val deptCategory: Int,
	val deptCategoryName: String,
	val deptName: String,
	val fullName: String,
	val id: String,
	val isDeleted: Int,
	val parentId: String,
	val parentName: String,
	val phone: String,
	val realName: String,
	val remark: String,
	val sort: Int,
	val tenantId: String
)
