/*
 * Stores the response data in mMyInfo, which the tenant-side success handler also overwrites.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.MyInfoBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 成功回调
 */
internal fun MyFragViewModel.myInfoSuccess(result: LuYunResponse<MyInfoBean>){
    mMyInfo.value = result.data
}
