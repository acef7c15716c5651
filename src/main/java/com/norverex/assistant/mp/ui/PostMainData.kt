/*
 * Stores a main-data response's data payload in the view model's mContainer, replacing its
 * previous value.
 */
package com.norverex.assistant.mp.ui

import com.norverex.assistant.mp.data.datas.MainData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun postMainData(viewModel: MainActivity.MainViewModel, response: LuYunResponse<MainData>) {
    viewModel.mContainer.value = response.data
}
