/*
 * Holds one customer record as Gson reads it from JSON, with every property bound to a key of the
 * same spelling through @SerializedName, so renaming a Kotlin property does not change the JSON
 * key it reads or writes. The record nests its users as a list of FullUser, which Gson fills by
 * the same rules.
 */
package com.norverex.assistant.mp.data.datas

import com.google.gson.annotations.SerializedName

/**
 * Being a data class, equality, hashCode and copy cover every property, userList included. Because
 * price is typed Any?, Gson picks its runtime type from the JSON value: 12.5 arrives as a Double,
 * "12.5" as a String, and null stays null.
 */
data class FullCust(
    @SerializedName("accountNumber")
    var accountNumber: String,
    @SerializedName("address")
    var address: String,
    @SerializedName("bankOfDeposit")
    var bankOfDeposit: String,
    @SerializedName("businessLicenseUrl")
    var businessLicenseUrl: String,
    @SerializedName("createDept")
    var createDept: Int,
    @SerializedName("createTime")
    var createTime: String,
    @SerializedName("createUser")
    var createUser: String,
    @SerializedName("customerAddress")
    var customerAddress: String,
    @SerializedName("customerAddressName")
    var customerAddressName: String,
    @SerializedName("customerShortName")
    var customerShortName: String,
    @SerializedName("id")
    var id: String,
    @SerializedName("isDeleted")
    var isDeleted: Int,
    @SerializedName("legalPerson")
    var legalPerson: String,
    @SerializedName("legalPersonAddress")
    var legalPersonAddress: String,
    @SerializedName("legalPersonIds")
    var legalPersonIds: String,
    @SerializedName("legalPersonIdsBackUrl")
    var legalPersonIdsBackUrl: String,
    @SerializedName("legalPersonIdsFrontUrl")
    var legalPersonIdsFrontUrl: String,
    @SerializedName("legalPersonPhone")
    var legalPersonPhone: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("price")
    var price: Any?,
    @SerializedName("remark")
    var remark: String,
    @SerializedName("siteContacts")
    var siteContacts: String,
    @SerializedName("siteContactsPhone")
    var siteContactsPhone: String,
    @SerializedName("status")
    var status: Int,
    @SerializedName("subBranch")
    var subBranch: String,
    @SerializedName("tenantId")
    var tenantId: String,
    @SerializedName("unifiedCreditSocialCode")
    var unifiedCreditSocialCode: String,
    @SerializedName("unionBankNo")
    var unionBankNo: String,
    @SerializedName("updateTime")
    var updateTime: String,
    @SerializedName("updateUser")
    var updateUser: String,
    @SerializedName("userList")
    var userList: List<FullUser>,
)
