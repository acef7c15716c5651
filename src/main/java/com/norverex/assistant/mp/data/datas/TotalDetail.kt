/*
 * Carries a nullable tjAmt and a non-null tjCount, both as strings.
 */
package com.norverex.assistant.mp.data.datas

data class TotalDetail(
    val tjAmt: String?,
    val tjCount: String
)
