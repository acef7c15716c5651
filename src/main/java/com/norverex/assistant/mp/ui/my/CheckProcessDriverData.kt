/*
 * Publishes the personal-info response's data to the view model's mContainer, replacing whatever
 * value it held before.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.MyFragUserBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

class CheckProcessDriverData(
    private val model: MyFragViewModel,
    private val resultPersonal: LuYunResponse<MyFragUserBean>
) {
    operator fun invoke() {
        model.mContainer.value = resultPersonal.data
    }

}
