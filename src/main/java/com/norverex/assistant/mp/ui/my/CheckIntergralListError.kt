/*
 * Reports a failed plain list response by copying its error description into errMsg, the field
 * that each error handler here writes.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.MyInvitationData
import com.norverex.assistant.mp.data.origin.LuYunResponse

class CheckIntergralListError(private val model: MyFragViewModel, private val resultDetails:LuYunResponse<MyInvitationData> )
{
    fun invoke()
    {
        model.errMsg.value = resultDetails.error_description
    }
}
