/*
 * Fetches customer addresses through the view model's repository as one suspend call.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.CustomerAddressData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 请求客户地址列表（第1页，每页500条）
 */
internal class CheckAddressListRequest constructor(
    private val viewModel: BusinessViewModel
) {

     suspend operator fun invoke(): LuYunResponse<CustomerAddressData> {

        // Fixed to page 1 with 500 entries per page, as the class comment says; nothing here
        // requests later pages.
        return viewModel.repository.checkAddressList(500,1)

    }

}
