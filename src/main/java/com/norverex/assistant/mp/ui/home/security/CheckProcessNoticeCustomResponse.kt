/*
 * Forwards userId, redirect, current and size unchanged to repository.checkProcessNotice and
 * returns that response as is.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.ToDoData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun SecurityViewModel.checkProcessNoticeCustomResponse(userId: String?, redirect: String?, current: Int, size: Int): LuYunResponse<ToDoData> = repository.checkProcessNotice(userId,redirect,current,size)
