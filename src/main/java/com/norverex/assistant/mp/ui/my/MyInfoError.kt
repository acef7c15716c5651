/*
 * Writes the personal-info request's error_description to errMsg, as the tenant-side failure
 * handler also does.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.MyInfoBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 失败回调
 */
internal fun MyFragViewModel.myInfoError(result: LuYunResponse<MyInfoBean>){
    errMsg.value = result.error_description
}
