/*
 * Fetches the dictionary entries stored under the "exchangeType" key through the view model's
 * repository.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.DictData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun checkExchangeTypeDictionary(model: SecurityViewModel): LuYunResponse<List<DictData>> =
    model.repository.checkProcessDictionary("exchangeType")
