/*
 * Holds two integer counts, for licenses and qualifications; the generated equals compares both.
 */
package com.norverex.assistant.mp.data.datas

data class AbnormalMapDriver(
    val licenseCount: Int,
    val qualificationCount: Int
)
