/*
 * Publishes a dictionary response's data list to mListDictData, replacing whatever value it held.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.DictData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun SecurityViewModel.publishTyreList(response: LuYunResponse<List<DictData>>) {
        mListDictData.value = response.data
    }
