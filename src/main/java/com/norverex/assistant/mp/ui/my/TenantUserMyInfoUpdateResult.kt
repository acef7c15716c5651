/*
 * Converts the map with mapToRequestBody2, then suspends on repository.tenantUserMyInfoUpdate and
 * returns its result.
 */
package com.norverex.assistant.mp.ui.my

suspend fun MyFragViewModel.tenantUserMyInfoUpdateResult(
    map : HashMap<String,Any>
) = repository.tenantUserMyInfoUpdate(
    mapToRequestBody2(map)
)
