/*
 * Takes a map whose values may be null, converts it with mapToRequestBody2, then suspends on
 * repository.updataInspectSetting.
 */
package com.norverex.assistant.mp.ui.my

suspend fun MyFragViewModel.updataInspectSettingResult(map : Map<String,Any?>) =
    repository.updataInspectSetting(mapToRequestBody2(map))
