/*
 * Converts the map with mapToRequestBody2 and sends it to completeOrReturnback.
 */
package com.norverex.assistant.mp.ui.home.inspect

import java.util.HashMap

suspend fun InspectViewModel.submitDecision(hashMap: HashMap<String, Any>) = repository.completeOrReturnback(mapToRequestBody2(hashMap))
