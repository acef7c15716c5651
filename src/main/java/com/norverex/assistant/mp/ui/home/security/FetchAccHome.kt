/*
 * Captures the home summary query so it can be sent later by invoking the object like a function.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.SecurityAccHomeData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class FetchAccHome(
    private val viewModel: SecurityViewModel,
    private val dateType: String?,
    private val deptId: String?,
    private val userId: String?
) {
    /**
     * Nullable arguments are passed on to the repository as they are.
     */
    suspend operator fun invoke(): LuYunResponse<SecurityAccHomeData> =
        viewModel.repository.checkProcessAccHome(dateType, deptId, userId)
}
