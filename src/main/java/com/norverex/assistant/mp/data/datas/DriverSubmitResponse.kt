/*
 * submit is untyped and has no default, so callers must pass it, even if only null; id defaults to
 * null.
 */
package com.norverex.assistant.mp.data.datas

data class DriverSubmitResponse(
    var submit: Any?,
    var id: String? = null
)
