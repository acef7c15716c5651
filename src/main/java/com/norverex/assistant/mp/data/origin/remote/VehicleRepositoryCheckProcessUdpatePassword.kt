/*
 * Passes a user id, the old password and the new password to the shared service API in one
 * suspending call.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * All three strings are forwarded unchanged, in this order.
 */
internal suspend fun VehicleRepository.checkProcessUdpatePasswordBlock(
    userId: String,
    oldPassword: String,
    newPassword: String
): LuYunResponse<Any> =
    VehicleRetrofitClient.serviceApi.checkProcessUdpatePassword(userId, oldPassword, newPassword)
