/*
 * Singleton usable as a no-argument function; each call builds a separate InspectRepository, never
 * reused.
 */
package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.origin.remote.InspectRepository

object InspectRepositoryFactory : () -> InspectRepository {
    override fun invoke(): InspectRepository = InspectRepository()
}
