/*
 * Publishes the response's data payload, without its error fields, to controlProgressAction.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.origin.LuYunResponse

fun InspectViewModel.publishControlProgress(finallyResponse: LuYunResponse<Any>) {
    controlProgressAction.value = finallyResponse.data
}
