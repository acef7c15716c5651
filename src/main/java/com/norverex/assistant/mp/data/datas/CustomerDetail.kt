/*
 * Carries one customer's identity, contact, legal-person, bank and audit fields as a data class;
 * most are read-only, while a few type and address fields can be changed.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Only the last five properties are nullable and default to null; equals and hashCode include the
 * var properties, so changing one changes equality.
 */
data class CustomerDetail(
    val accountNumber: String,
    val address: String,
    val bankOfDeposit: String,
    val contacts: String,
    val contactsPhone: String,
    val contactsPost: String,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val customerShortName: String,
    val customerAddressName: String,
    var customerAddress:String,
    val id: String,
    val isDeleted: Int,
    val legalPerson: String,
    val legalPersonAddress: String,
    val legalPersonPhone: String,
    val name: String,
    val phone: String,
    val status: Int,
    val subBranch: String,
    val tenantId: String,
    val unifiedCreditSocialCode: String,
    val updateTime: String,
    val updateUser: String,
    var customerType: String,
    var customerTypeName: String,
    var siteContactsPhone: String? = null,
    var siteContacts: String? = null,
    var custMainType: String? = null,
    var custCate: String? = null,
    var custCateName: String? = null,
)
