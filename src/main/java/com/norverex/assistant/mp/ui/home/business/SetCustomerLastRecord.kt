/*
 * Writes the given record, or null, into mCustomerLastRecordData's value.
 */
package com.norverex.assistant.mp.ui.home.business

internal fun BusinessViewModel.setCustomerLastRecord(customerLastRecordData: BusinessViewModel.CustomerLastRecordData?) {
    mCustomerLastRecordData.value = customerLastRecordData
}
