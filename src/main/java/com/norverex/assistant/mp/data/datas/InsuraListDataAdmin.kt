/*
 * Groups Record41 entries under a department; only rvVisible is mutable, defaulting to false.
 */
package com.norverex.assistant.mp.data.datas

data class InsuraListDataAdmin(
    val deptId: String,
    val deptName: String,
    val detail: List<Record41>,
    var rvVisible: Boolean = false,
    val detailLength: Int
)
