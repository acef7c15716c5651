/*
 * Holds a realName and uuId, with an optional name and parentUuId that default to empty.
 */
package com.norverex.assistant.mp.data.datas

data class PersonType(
    val realName: String,
    val uuId: String,
    val name: String="",
    val parentUuId: String=""
)
