/*
 * Builds a new SecurityRepository on each invoke, so it fits anywhere a () -> SecurityRepository
 * factory is expected.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.origin.remote.SecurityRepository

internal object SecurityRepositoryInitializer : () -> SecurityRepository {
    override fun invoke(): SecurityRepository {
        return SecurityRepository()
    }
}
