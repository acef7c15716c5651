/*
 * Carries the list of Userss3 entries that sits inside Userss1's data.
 */
package com.norverex.assistant.mp.data.datas

data class Userss2(
    val userList: List<Userss3>
)
