/*
 * Immutable record of one user's sign-in and sign-off for a training, with status and duration.
 */
package com.norverex.assistant.mp.data.datas

data class SecurityTrainDetailSignBean(
    val deptId: String,
    val id: String,
    val signInTime: String,
    val signOffTime: String,
    val status: Int,
    val trainDuration: Int,
    val trainId: String,
    val userId: String
)
