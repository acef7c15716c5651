/*
 * Wraps a SupplierData value with a response code, a message and a success flag.
 */
package com.norverex.assistant.mp.data.datas

data class SupplierDataBean(
    val `data`: SupplierData,
    val code: Int,
    val msg: String,
    val success: Boolean
)
