/*
 * Publishes the given record, null included, to mCustomerLastRecordData, replacing any earlier
 * value.
 */
package com.norverex.assistant.mp.ui.home.business

internal fun BusinessViewModel.showCustomerLastRecord(customerLastRecordData: BusinessViewModel.CustomerLastRecordData?) {
    mCustomerLastRecordData.value = customerLastRecordData
}
