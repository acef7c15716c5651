/*
 * Forwards isApp and deptId to serviceApi.checkTitleList, with isApp passed as a String rather
 * than a Boolean.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MonitorRetrofitClient

suspend fun checkTitleList(isApp: String, deptId: String) = MonitorRetrofitClient.serviceApi.checkTitleList(isApp,deptId)
