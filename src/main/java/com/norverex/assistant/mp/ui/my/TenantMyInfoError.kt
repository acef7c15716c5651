/*
 * Writes the tenant info request's error_description to errMsg; its body is the same as
 * myInfoError.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.MyInfoBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 失败回调
 */
internal fun MyFragViewModel.tenantMyInfoError(result: LuYunResponse<MyInfoBean>){
    errMsg.value = result.error_description
}
