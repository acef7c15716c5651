/*
 * Parses the end time text into a Date and passes it with the id to the repository's extend call,
 * returning the raw response.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.origin.LuYunResponse

import java.text.SimpleDateFormat
import java.util.Locale

internal suspend fun SecurityViewModel.checkProcessTrainExtendRequest(id: String,endTime:String): LuYunResponse<out Any?> {
    // endTime must match this pattern, seconds included; unparseable text makes parse throw
    // ParseException, so no request is sent.
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
    return repository.checkProcessTrainExtend(id,dateFormat.parse(endTime))
}
