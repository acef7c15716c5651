/*
 * Reports a failed list-1 request from CheckIntergralList1Request by copying the response's error
 * description into the view model's errMsg.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.MyInvitationData
import com.norverex.assistant.mp.data.origin.LuYunResponse

class CheckIntergralList1Error(private val model: MyFragViewModel, private val resultDetails:LuYunResponse<MyInvitationData> )
{
    fun invoke()
    {
        model.errMsg.value = resultDetails.error_description
    }
}
