/*
 * Publishes the payload of a successful invitation home data response, typed MyInvatationHomeData,
 * to the view model's mMyInvatationHomeData for observers.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.MyInvatationHomeData
import com.norverex.assistant.mp.data.origin.LuYunResponse

class CheckInvitationHomeDataSuccess(private val model: MyFragViewModel,private val result:LuYunResponse<MyInvatationHomeData>) {

    fun invoke()
    {
        model.mMyInvatationHomeData.value = result.data
    }

}
