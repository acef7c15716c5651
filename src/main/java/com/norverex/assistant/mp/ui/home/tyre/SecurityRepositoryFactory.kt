/*
 * Singleton usable as a no-argument function; each call builds a separate SecurityRepository,
 * never reused.
 */
package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.origin.remote.SecurityRepository

object SecurityRepositoryFactory : () -> SecurityRepository {
    override fun invoke(): SecurityRepository = SecurityRepository()
}
