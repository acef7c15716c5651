/*
 * Immutable holder for three integer counts, licenseCount being driver's licences.
 */
package com.norverex.assistant.mp.data.datas

data class CountMapDriverData(
    val licenseCount: Int,//驾驶证总数
    val qualificationCount: Int,
    val total: Int
)
