package com.norverex.assistant.mp.ext

/**
 * Has no members; extensions such as getDateString are top-level functions in this package.
 */
object Ext {


}
