package com.norverex.assistant.mp.ui.workbench.vehicle_manage

internal class ZuhuLoader(
    val model: VehicleViewModel,
    private val tenantId: String,
) {

    /**
     * tenantId goes to checkAddZH unchecked; an empty value is not rejected here.
     */
    suspend fun invokeSuspend() = model.repository.checkAddZH(tenantId)

}
