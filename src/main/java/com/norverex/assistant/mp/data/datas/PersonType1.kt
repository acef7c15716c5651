/*
 * Pairs a name with a parentUuId, and both are required.
 */
package com.norverex.assistant.mp.data.datas

data class PersonType1(
    val name: String,
    val parentUuId: String
)
