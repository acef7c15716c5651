/*
 * Singleton usable as a no-argument function; each call builds a separate MyFragRepository, never
 * reused.
 */
package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.origin.remote.MyFragRepository

object MyFragRepositoryFactory : () -> MyFragRepository {
    override fun invoke(): MyFragRepository = MyFragRepository()
}
