/*
 * Carries one Boolean flag, shuang, as a single-field data class.
 */
package com.norverex.assistant.mp.data.datas

data class Group(
    val shuang: Boolean)
