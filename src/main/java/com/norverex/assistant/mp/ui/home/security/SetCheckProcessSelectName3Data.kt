/*
 * Copies the payload of a SelectNameBean3 response into the view model's mSelectNameBean3 holder.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.SelectNameBean3
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 将请求结果的数据写入 mSelectNameBean3
 */
internal fun SecurityViewModel.setCheckProcessSelectName3Data(result: LuYunResponse<SelectNameBean3>) {
    // Whatever data holds overwrites the earlier value.
    mSelectNameBean3.value = result.data
}
