/*
 * Gson maps a user record onto this class; SerializedName pins each JSON key, so renaming
 * properties keeps parsing intact.
 */
package com.norverex.assistant.mp.data.datas

import com.google.gson.annotations.SerializedName

data class FullUser(
    @SerializedName("fuelCustId")
    var fuelCustId: String,
    @SerializedName("id")
    var id: String,
    @SerializedName("tenantId")
    var tenantId: String,
    @SerializedName("userName")
    var userName: String,
    @SerializedName("userPhone")
    var userPhone: String

)
