package com.norverex.assistant.mp.ui.workbench.vehicle_manage

internal class ContainerUpdate(
    val model: VehicleViewModel,
    val container: VehicleViewModel.Container4,
) {

    suspend fun invokeSuspend() {

        // Replaces mContainer4 wholesale with the given container; nothing is merged.
        model.mContainer4.value = container

    }

}
