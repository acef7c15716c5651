/*
 * Forwards the address-list query to the shared service client, passing the nullable size and
 * current arguments through unchanged.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.datas.CustomerAddressData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkAddressListBlock(size: Int?, current: Int?): LuYunResponse<CustomerAddressData> {
    return BusinessRetrofitClient.serviceApi.checkAddressList(size, current)
}
