/*
 * Singleton function object whose every invocation constructs a fresh LoginRepository.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.remote.LoginRepository

internal object LoginRepositoryFactory : () -> LoginRepository by { LoginRepository() }
