/*
 * Holds one customer record as it is read from or written to JSON by Gson, with each property tied
 * by its annotation to a JSON key of the same spelling. Because the key is fixed in the
 * annotation, renaming a Kotlin property or shrinking names keeps the wire format unchanged, while
 * changing an annotation string changes the format.
 */
package com.norverex.assistant.mp.data.datas

import com.google.gson.annotations.SerializedName

/**
 * Every property is a non-null var, yet Gson fills objects without calling this constructor when a
 * class has no no-arg one, so a key missing from the JSON leaves a String property null and an Int
 * property 0. The Int amount and code properties accept whole JSON numbers, such as 2.0 read as 2,
 * but a value such as 1.5 makes parsing fail. Being a data class, equality and hashCode cover all
 * properties, so changing any var after adding the object to a hash set or map key moves its hash.
 */
data class CustomMainType(
    @SerializedName("accountNumber")
    var accountNumber: String,
    @SerializedName("address")
    var address: String,
    @SerializedName("authenticationMsg")
    var authenticationMsg: String,
    @SerializedName("authenticationTime")
    var authenticationTime: String,
    @SerializedName("bankOfDeposit")
    var bankOfDeposit: String,
    @SerializedName("businessLicenseUrl")
    var businessLicenseUrl: String,
    @SerializedName("contacts")
    var contacts: String,
    @SerializedName("contactsPhone")
    var contactsPhone: String,
    @SerializedName("contactsPost")
    var contactsPost: String,
    @SerializedName("contractId")
    var contractId: String,
    @SerializedName("contractType")
    var contractType: Int,
    @SerializedName("createDept")
    var createDept: String,
    @SerializedName("createTime")
    var createTime: String,
    @SerializedName("createUser")
    var createUser: String,
    @SerializedName("custMainType")
    var custMainType: Int,
    @SerializedName("custMainTypeName")
    var custMainTypeName: String,
    @SerializedName("customerAddress")
    var customerAddress: String,
    @SerializedName("customerAddressName")
    var customerAddressName: String,
    @SerializedName("customerShortName")
    var customerShortName: String,
    @SerializedName("customerType")
    var customerType: Int,
    @SerializedName("customerTypeFirstName")
    var customerTypeFirstName: String,
    @SerializedName("customerTypeName")
    var customerTypeName: String,
    @SerializedName("depatchVehicleId")
    var depatchVehicleId: Int,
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
    @SerializedName("no")
    var no: String,
    @SerializedName("phone")
    var phone: String,
    @SerializedName("receivableAmount")
    var receivableAmount: Int,
    @SerializedName("remark")
    var remark: String,
    @SerializedName("returnAmount")
    var returnAmount: Int,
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
    var updateUser: String
)
