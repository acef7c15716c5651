/*
 * Publishes the payload of a successful integral home data response to the view model's
 * mMyIntergralData for observers to read.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.MyIntergralData
import com.norverex.assistant.mp.data.origin.LuYunResponse

class CheckIntergralHomeDataSuccess(private val model: MyFragViewModel,private val result:LuYunResponse<MyIntergralData>)
{
    fun invoke()
    {
        model.mMyIntergralData.value = result.data
    }
}
