/*
 * Copies a failed integral home data response's error description into the view model's errMsg for
 * observers to show.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.MyIntergralData
import com.norverex.assistant.mp.data.origin.LuYunResponse

class CheckIntergralHomeDataError(private val model: MyFragViewModel,private val result:LuYunResponse<MyIntergralData>)
{
    fun invoke() {
        model.errMsg.value = result.error_description
    }
}
