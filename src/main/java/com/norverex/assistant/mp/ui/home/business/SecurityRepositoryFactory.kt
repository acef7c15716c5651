/*
 * Creates a fresh SecurityRepository on every call through its function-type invoke.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.remote.SecurityRepository

internal object SecurityRepositoryFactory : () -> SecurityRepository {
    override fun invoke() = SecurityRepository()
}
