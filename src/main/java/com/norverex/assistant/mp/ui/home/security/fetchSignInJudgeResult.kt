package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.SignInJudgeData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Descrive: 根据userId查询签到判定数据
 */
suspend fun SecurityViewModel.fetchSignInJudgeResult(userId: String?): LuYunResponse<List<SignInJudgeData>> =
    repository.checkProcessSignInJudge(userId)
