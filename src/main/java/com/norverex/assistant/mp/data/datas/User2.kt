/*
 * Holds a user's id and real name as one immutable value.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Same fields as User1, but a separate type, so instances never compare equal.
 */
data class User2(
    val id: String,
    val realName: String,
)
