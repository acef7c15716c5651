/*
 * Every field is nullable and defaults to null, so DriverSubmitError() builds an empty error; msg
 * and id can be reassigned, but code cannot.
 */
package com.norverex.assistant.mp.data.datas

data class DriverSubmitError(
    val code: String? = null,
    var msg: String? = null,
    var id: String? = null
)
