/*
 * Immutable pairing of a user id with that user's real name.
 */
package com.norverex.assistant.mp.data.datas

data class Userss(
    val id: String,
    val realName: String
)
