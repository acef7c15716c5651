package com.norverex.assistant.mp.data.origin

/**
 * Generated equals, hashCode, copy and toString use only these constructor properties, never state
 * inherited from LuYunResponseCommonConfig.
 */
data class LuYunResponse<out T>(
    val `data`: T,
    val access_token: String,
    val token_type: String,
    val success: Boolean,
    val account: String,
    val avatar: String,
    val client_id: String,
    val dept_id: String,
    val expires_in: Long,
    val jti: String,
    val license: String,
    val nick_name: String,
    val refresh_token: String,
    val uu_id: String,
    val role_id: String,
    val role_name: String,
    val scope: String,
    val tenant_id: String,
    val user_id: String,
    val user_name: String,
    val user_type: String
):LuYunResponseCommonConfig() {
    /** An answer made in the app rather than read from the server: its data and error, no token. */
    constructor(data: T, error: String?) : this(data, "", "", error == null, "", "", "", "", 0L, "", "", "", "",
        "", "", "", "", "", "", "", "") {
        this.error = error
    }
}
