package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.SignInListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Descrive: 根据条件查询签到列表数据
 * @param size 每页的数量
 * @param page 第几页
 * @param date 日期
 * @param userId UserId
 */
suspend fun SecurityViewModel.fetchSignInListResult(
    size: Int?, page: Int?, date: String?, userId: String?
): LuYunResponse<SignInListData> =
    repository.checkProcessSignInList(size, page, date, userId)
