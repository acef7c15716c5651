/*
 * Read-only tenant details: realm name, tenant id and tenant name.
 */
package com.norverex.assistant.mp.data.datas

data class VCodeData(
    val realmName: String,
    val tenantId: String,
    val tenantName: String
)
