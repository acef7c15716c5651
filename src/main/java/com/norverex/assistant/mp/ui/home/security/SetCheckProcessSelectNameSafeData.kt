/*
 * Stores the OneInspectBean list from a response in mSelectNameBeanNewSafe, replacing the earlier
 * list.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.OneInspectBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 将请求结果的数据写入 mSelectNameBeanNewSafe
 */
internal fun SecurityViewModel.setCheckProcessSelectNameSafeData(result: LuYunResponse<List<OneInspectBean>>) {
    // Only data is read; error_description is handled by the matching error setter.
    mSelectNameBeanNewSafe.value = result.data
}
