/*
 * Builds a request body from the map with mapToRequestBody2 and submits it through
 * checkInsertFuelStat.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse

/*设置加油次数*/
suspend fun MyFragViewModel.insertFuelStatCheckProcess (map: HashMap<String, Any>) : LuYunResponse<Any> {
    val body = mapToRequestBody2(map)
    return repository.checkInsertFuelStat(body)
}
