/*
 * Turns the string map into an OkHttp RequestBody with mapToRequestBody, then sends it through
 * repository.checkProcessQianDaoNew and returns the response.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.origin.LuYunResponse

import okhttp3.RequestBody

internal suspend fun SecurityViewModel.checkProcessQianDaoResultDetails(params: Map<String, String>): LuYunResponse<*>{ val rb: RequestBody=mapToRequestBody(params); return repository.checkProcessQianDaoNew(rb) }
