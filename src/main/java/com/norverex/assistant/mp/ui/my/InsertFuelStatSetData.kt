/*
 * Stores an insert response's untyped data into mFuelInsertStatWayBean.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse

/*设置加油次数*/
fun MyFragViewModel.insertFuelStatSetData(response: LuYunResponse<Any>) {
    mFuelInsertStatWayBean.value = response.data
}
