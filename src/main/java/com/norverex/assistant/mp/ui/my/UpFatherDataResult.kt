/*
 * Converts the map with mapToRequestBody2, then suspends on repository.upFatherData and returns
 * its result.
 */
package com.norverex.assistant.mp.ui.my

suspend fun MyFragViewModel.upFatherDataResult(   map : HashMap<String,Any>) =
    repository.upFatherData(mapToRequestBody2(map))
