/*
 * Singleton function object whose every invocation constructs a fresh VehicleRepository.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.remote.VehicleRepository

internal object VehicleRepositoryFactory : () -> VehicleRepository by { VehicleRepository() }
