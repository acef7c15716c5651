/*
 * Stores the UserToken data of a forgotten-password submit response in mInsert.
 */
package com.norverex.assistant.mp.ui.login

import com.norverex.assistant.mp.data.UserToken
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun LoginViewModel.forgetPaswordSubmitInsert(result: LuYunResponse<UserToken>) {
    mInsert.value = result.data
}
