/*
 * Publishes a menu response's list into mMutableListMenuBean; the out projection lets responses
 * carrying any List subtype of MenuBean be passed.
 */
package com.norverex.assistant.mp.ui

import com.norverex.assistant.mp.data.MenuBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun postMenus(viewModel: MainActivity.MainViewModel, response: LuYunResponse<out List<MenuBean>>) {
    viewModel.mMutableListMenuBean.value = response.data
}
