package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 上传结果
 */
fun TyreViewModel.upListSuccess(resultDetails: LuYunResponse<Any>) {
    // Hands the upload result data to observers of mUpListData.
    mUpListData.value = resultDetails.data
}
