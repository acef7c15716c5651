/*
 * A singleton function object that builds a new BusinessRepository on every invocation.
 */
package com.norverex.assistant.mp.ui.home.breaks

import com.norverex.assistant.mp.data.origin.remote.BusinessRepository

internal object BusinessRepositoryFactory : () -> BusinessRepository {
    override fun invoke(): BusinessRepository {
        return BusinessRepository()
    }

}
