/*
 * Suspends to fetch one customer's details by id through the shared serviceApi client.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import com.norverex.assistant.mp.data.datas.CustomerDetail
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**查询客户详情*/
suspend  fun checkCustomerDataBlock(id:String): LuYunResponse<CustomerDetail>{
    // The id is forwarded as given, and the response wrapper is returned without inspection.
    return VehicleRetrofitClient.serviceApi.checkCustomerData(id)
}
