/*
 * Converts the map into a request body through the model, then sends it as a schedule insert via
 * the vehicle repository.
 */
package com.norverex.assistant.mp.ui.my

internal class AddScheduleInsertRequest(private val model : MyFragViewModel,
                                        private val map: Map<String, Any>) {
    suspend operator fun invoke() = model.repositoryVehicle.checkProcessAddScheduleInsert(model.mapToRequestBody(map))
}
