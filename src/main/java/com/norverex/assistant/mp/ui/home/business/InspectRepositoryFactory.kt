/*
 * Creates a fresh InspectRepository on every call through its function-type invoke.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.remote.InspectRepository

internal object InspectRepositoryFactory : () -> InspectRepository {
    override fun invoke() = InspectRepository()
}
