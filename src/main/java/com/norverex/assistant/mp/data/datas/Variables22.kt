/*
 * Immutable data class of five required strings, with generated equality, hashing and copy.
 */
package com.norverex.assistant.mp.data.datas

data class Variables22 (val applyUser: String,
                        val createUser: String,
                        val no: String,
                        val taskUser: String,
                        val vehicleNo: String)
