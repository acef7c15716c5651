/*
 * Wraps one suspending call, so invoking an instance fetches the menu list from the model's
 * repository for the application's current roleId.
 */
package com.norverex.assistant.mp.ui

import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.data.MenuBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

class UpdataMenuResponse(private val model: MainActivity.MainViewModel) {


    suspend operator fun invoke(): LuYunResponse<List<MenuBean>> = model.repository.updataMenu(MateApplication.roleId)



}
