/*
 * Singleton function object whose every invocation constructs a fresh MyFragRepository.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.remote.MyFragRepository

internal object MyFragRepositoryFactory : () -> MyFragRepository by { MyFragRepository() }
