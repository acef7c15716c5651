package com.norverex.assistant.mp.data.origin

/**
 * The status fields every backend answer may carry: the SpringBlade result's code and msg, and
 * the error and error_description of a failed request. A field the answer leaves out stays null.
 */
open class LuYunResponseCommonConfig {
    var code: String? = null
    var msg: String? = null
    var error: String? = null
    var error_description: String? = null
}
