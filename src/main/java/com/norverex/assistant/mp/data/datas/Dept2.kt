/*
 * Immutable flat department record with the name, password, id and num fields of Dept, all
 * required, with no nested list.
 */
package com.norverex.assistant.mp.data.datas

data class Dept2(
    val deptName: String,
    val password: String,
    val id: String,
    val num: Int
)
