/*
 * Holds one record of string fields with no logic; being a data class, it gets generated equals,
 * hashCode, copy and toString over all constructor properties.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Every property is a non-null String with no default, so each must be supplied; only customerType
 * is var, and changing it changes equality and hashCode.
 */
data class Record29(
    val accountNumber: String,
    val address: String,
    val bankOfDeposit: String,
    val contacts: String,
    val contactsPhone: String,
    val customerAddressName: String,
    val contactsPost: String,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val customerShortName: String,
    val id: String,
    val isDeleted: String,
    val legalPerson: String,
    val legalPersonAddress: String,
    val legalPersonPhone: String,
    val name: String,
    val phone: String,
    val status: String,
    val subBranch: String,
    val tenantId: String,
    val unifiedCreditSocialCode: String,
    val updateTime: String,
    val updateUser: String,
    var customerType: String
)
