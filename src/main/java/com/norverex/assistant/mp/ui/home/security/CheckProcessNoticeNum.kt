/*
 * Returns repository.checkProcessNoticeNumNew's response unchanged; its data type is
 * unconstrained, so callers must cast it.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun SecurityViewModel.checkProcessNoticeNum():LuYunResponse<out Any?>{
    return  repository.checkProcessNoticeNumNew()
}
