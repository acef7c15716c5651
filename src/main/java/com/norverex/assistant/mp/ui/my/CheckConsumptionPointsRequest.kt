/*
 * Forwards the paging values size and current, plus parentUuId and searchType, to the repository's
 * checkIntergralList1 in that order and returns its MyInvitationData response unchanged.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.MyInvitationData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class CheckConsumptionPointsRequest(
    private val viewModel: MyFragViewModel,
    private val size: Int,
    private val current: Int,
    private val parentUuId: String,
    private val searchType:String
) {
    // 消费积分列表固定传 "2"
    suspend operator fun invoke(): LuYunResponse<MyInvitationData> {
        return viewModel.repository.checkIntergralList1(size,current,parentUuId,searchType,"2")
    }
}
