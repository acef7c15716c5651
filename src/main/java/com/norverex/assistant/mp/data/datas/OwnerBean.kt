/*
 * Carries one tenant name, which must not be null.
 */
package com.norverex.assistant.mp.data.datas

data class OwnerBean (
    val tenantName:String
)
