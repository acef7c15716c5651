/*
 * Publishes a successful list-1 response's data to mMyIntergralData2, which is separate from the
 * plain list's mMyIntergralData1, so neither result overwrites the other.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.MyInvitationData
import com.norverex.assistant.mp.data.origin.LuYunResponse

class CheckIntergralList1Success(private val model: MyFragViewModel, private val resultDetails:LuYunResponse<MyInvitationData> )
{
    fun invoke()
    {
        model.mMyIntergralData2.value = resultDetails.data
    }
}
