/*
 * Builds a new MonitorRepository on each invoke, so it fits anywhere a () -> MonitorRepository
 * factory is expected.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.origin.remote.MonitorRepository

internal object RepositoryInitializer : () -> MonitorRepository {
    override fun invoke(): MonitorRepository {
        return MonitorRepository()
    }
}
