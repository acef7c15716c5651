/*
 * Creates a fresh BusinessRepository on every call through its function-type invoke.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.remote.BusinessRepository

internal object BusinessRepositoryFactory : () -> BusinessRepository {
    override fun invoke() = BusinessRepository()
}
