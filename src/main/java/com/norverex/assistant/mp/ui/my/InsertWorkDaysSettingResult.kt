/*
 * Suspends while the repository inserts the work-day setting for the given id, tenant and days,
 * then returns its response unchanged.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun MyFragViewModel.insertWorkDaysSettingResult(id: String, tenantId: String, days: String): LuYunResponse<Any> {
    return repository.insertWorkDaysSetting(id, tenantId, days)
}
