package com.norverex.assistant.mp.ui.workbench.vehicle_manage

internal class VehicleTypeDictionaryLoader(
    val model: VehicleViewModel,
) {

    /**
     * The fixed key "vehicle_type" selects the dictionary; the result returns unchanged.
     */
    suspend fun invokeSuspend() = model.repositorySecurity.dictionaryMap("vehicle_type")

}
