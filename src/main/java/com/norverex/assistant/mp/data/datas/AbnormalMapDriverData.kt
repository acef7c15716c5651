/*
 * Has the same two counts as AbnormalMapDriver, but as a distinct type it never equals one.
 */
package com.norverex.assistant.mp.data.datas

data class AbnormalMapDriverData(
    val licenseCount: Int,
    val qualificationCount: Int
)
