package com.norverex.assistant.mp.ui.workbench.vehicle_manage

internal class FuelTypeDictionaryLoader(
    val model: VehicleViewModel,
) {

    /**
     * The fixed key "fuel_type" selects the dictionary; the result returns unchanged.
     */
    suspend fun invokeSuspend() = model.repositorySecurity.dictionaryMap("fuel_type")

}
