/*
 * Creates a fresh VehicleRepository on every call through its function-type invoke.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.remote.VehicleRepository

internal object VehicleRepositoryFactory : () -> VehicleRepository {
    override fun invoke() = VehicleRepository()
}
