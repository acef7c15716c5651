package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.remote.VehicleRepository

/**
 * Each invoke builds a new VehicleRepository; nothing is cached or shared.
 */
class RepositoryFactory : () -> VehicleRepository{
    override fun invoke(): VehicleRepository {
        return VehicleRepository()
    }

}
