/*
 * Publishes a successful plain list response's data to mMyIntergralData1, while list-1 results go
 * to mMyIntergralData2 instead.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.MyInvitationData
import com.norverex.assistant.mp.data.origin.LuYunResponse

class CheckIntergralListSuccess(private val model: MyFragViewModel, private val resultDetails:LuYunResponse<MyInvitationData> )
{
    fun invoke()
    {
        model.mMyIntergralData1.value = resultDetails.data
    }
}
