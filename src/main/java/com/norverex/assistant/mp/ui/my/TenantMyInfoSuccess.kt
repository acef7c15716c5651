/*
 * Stores the response data in mMyInfo, so observers see tenant and regular info through the same
 * field.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.MyInfoBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 成功回调
 */
internal fun MyFragViewModel.tenantMyInfoSuccess(result: LuYunResponse<MyInfoBean>){
    mMyInfo.value = result.data
}
