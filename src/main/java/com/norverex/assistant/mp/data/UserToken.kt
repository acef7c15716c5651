/*
 * Holds a user token record as plain string fields, each defaulting to an empty string so an
 * instance can be built with no arguments.
 */
package com.norverex.assistant.mp.data

/**
 * Only nick_name and tenant_id may be null, and only tenant_id can be reassigned after
 * construction.
 */
data class UserToken(
    val access_token: String = "",
    val account: String = "",
    val avatar: String = "",
    val client_id: String = "",
    val dept_id: String = "",
    val expires_in: String = "",
    val jti: String = "",
    val license: String = "",
    val nick_name: String? = null,
    val refresh_token: String = "",
    val role_id: String = "",
    val role_name: String = "",
    val scope: String = "",
    var tenant_id: String? = null,
    val token_type: String = "",
    val user_id: String = "",
    val user_name: String = "",
    val user_type: String = "",
    val uu_id: String = ""
)
