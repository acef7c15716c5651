/*
 * Holds a date and a user id, and sends them in one repository request for that user's sign-in
 * records.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.column.SignBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 *    desc   : 按日期和用户 ID 查询签到列表
 */
internal class CheckProcessSignInListByUserAccStats(
    private val viewModel: SecurityViewModel,
    private val date: String?,
    private val userId: String?
) {
    /**
     * Suspends until the repository answers. Null date or user id values pass through unchanged,
     * and the raw response goes back to the caller to route.
     */
    suspend fun fetch(): LuYunResponse<List<SignBean>> {
        return viewModel.repository.checkProcessSignInListByUser(date, userId)
    }

}
