/*
 * Holds a login response: a numeric status code and a message.
 */
package com.norverex.assistant.mp.data

data class LoginResult(
    val statuscode: Int,
    val msg: String
)
