/*
 * Copies the data payload of a customer-address list response into the view model's
 * mCustomerAddressData, replacing its earlier value; it takes the response type
 * CheckAddressListRequest returns.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.CustomerAddressData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 更新客户地址数据
 */
internal class CheckAddressListDataUpdate constructor(
    private val viewModel: BusinessViewModel,
    private val customResponse: LuYunResponse<CustomerAddressData>
) {

     operator fun invoke() {
        viewModel.mCustomerAddressData.value = this.customResponse.data

    }

}
