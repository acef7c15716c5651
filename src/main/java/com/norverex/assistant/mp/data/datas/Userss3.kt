/*
 * The same id and real name pairing as Userss, used by Userss2's list.
 */
package com.norverex.assistant.mp.data.datas

data class Userss3(
    val id: String,
    val realName: String
)
