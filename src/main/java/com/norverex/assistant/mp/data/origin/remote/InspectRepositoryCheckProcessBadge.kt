/*
 * Fetches a mutable list of ClaimCategoryCount for the given category through checkProcessBadge.
 * The list and its LuYunResponse wrapper are handed back without filtering or copying.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.InspectRetrofitClient
import com.norverex.assistant.mp.data.datas.ClaimCategoryCount
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun InspectRepositoryCheckProcessBadge(category: String): LuYunResponse<MutableList<ClaimCategoryCount>> {
  return InspectRetrofitClient.serviceApi.checkProcessBadge(category)
}
