/*
 * Suspending, parameterless pass-through that calls the shared BusinessRetrofitClient service and
 * returns its result as is.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient

suspend fun queryDispatchExecuteCarTeamBlock() = BusinessRetrofitClient.serviceApi.queryDispatchExecuteCarTeam()
