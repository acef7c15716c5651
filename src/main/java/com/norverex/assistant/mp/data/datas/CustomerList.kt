package com.norverex.assistant.mp.data.datas

/**
 * A customer with the billing defaults a dispatch row takes over: contact, phone, drop place
 * (id and text), drop price and contract number.
 */
data class CustomerList(
    val id: String,
    val name: String,
    val billContacts: String?,
    val billContactsInfo: String?,
    val billDropPlace: String?,
    val billDropPlaceText: String?,
    val billDropPrice: String?,
    val contractNo: String?
)
