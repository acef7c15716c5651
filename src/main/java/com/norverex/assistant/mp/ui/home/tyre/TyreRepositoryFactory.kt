/*
 * Singleton usable as a no-argument function; each call builds a separate TyreRepository, never
 * reused.
 */
package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.origin.remote.TyreRepository

object TyreRepositoryFactory : () -> TyreRepository {
    override fun invoke(): TyreRepository = TyreRepository()
}
