/*
 * Holds a date and a department id, and sends them in one repository request for the sign-in
 * summary.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.column.SignBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 *    desc   : 按日期和部门 ID 查询签到汇总
 */
internal class CheckProcessSignInListStatsFetch(
    private val viewModel: SecurityViewModel,
    private val date: String?,
    private val deptId: String?
) {
    /**
     * Suspends on the repository call and returns its response unchanged. The caller decides
     * between the success and error handlers.
     */
    suspend fun fetch(): LuYunResponse<List<SignBean>> {
        return viewModel.repository.checkProcessSignInListStats(date, deptId)
    }
}
