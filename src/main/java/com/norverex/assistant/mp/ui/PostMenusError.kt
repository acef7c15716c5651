/*
 * Writes a menu response's error_description into errMsg, overwriting whatever message another
 * post function left there.
 */
package com.norverex.assistant.mp.ui

import com.norverex.assistant.mp.data.MenuBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun postMenusError(viewModel: MainActivity.MainViewModel, response: LuYunResponse<out List<MenuBean>>) {
    viewModel.errMsg.value = response.error_description
}
