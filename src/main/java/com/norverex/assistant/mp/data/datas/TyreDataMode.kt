/*
 * Groups three parts, after, before and middle, into one CommonConfig value.
 */
package com.norverex.assistant.mp.data.datas

data class TyreDataMode(
    val after: After2,
    val before: Before2,
    val middle: Middle2
): CommonConfig()
