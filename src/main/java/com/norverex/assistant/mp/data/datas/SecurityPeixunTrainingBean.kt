/*
 * Wraps a single string field, trainedAttStatus, with no other state or logic.
 */
package com.norverex.assistant.mp.data.datas

data class SecurityPeixunTrainingBean(
    val trainedAttStatus: String
)
