/*
 * Puts the reply's untyped data into controlProgressAction and does not read the error fields.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.origin.LuYunResponse

fun SecurityViewModel.controlWithProgressSetData(response: LuYunResponse<Any>) {
    controlProgressAction.value = response.data
}
