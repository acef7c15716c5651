/*
 * Writes a customer-address list response's error_description into errMsg, the same field the
 * change-item and contract-count error updaters also write, so the latest failure wins.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.CustomerAddressData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 更新错误信息
 */
internal class CheckAddressListErrorUpdate constructor(
    private val viewModel: BusinessViewModel,
    private val customResponse: LuYunResponse<CustomerAddressData>
) {

     operator fun invoke() {
        viewModel.errMsg.value = this.customResponse.error_description

    }

}
