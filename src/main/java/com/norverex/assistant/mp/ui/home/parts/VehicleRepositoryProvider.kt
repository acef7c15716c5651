/*
 * Zero-argument factory that builds a new VehicleRepository each time it is invoked.
 */
package com.norverex.assistant.mp.ui.home.parts

import com.norverex.assistant.mp.data.origin.remote.VehicleRepository

internal object VehicleRepositoryProvider : Function0<VehicleRepository> {
    override fun invoke(): VehicleRepository = VehicleRepository()
}
