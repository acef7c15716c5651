/*
 * A function object whose every invocation returns a newly constructed SecurityRepository, so no
 * instance is shared through it.
 */
package com.norverex.assistant.mp.ui

import com.norverex.assistant.mp.data.origin.remote.SecurityRepository

internal object SecurityRepositoryProvider : () -> SecurityRepository {
    override fun invoke(): SecurityRepository {
        return SecurityRepository()
    }
}
