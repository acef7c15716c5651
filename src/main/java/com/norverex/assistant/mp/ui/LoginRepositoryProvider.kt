/*
 * A function object that constructs a new LoginRepository on every invocation instead of caching
 * one.
 */
package com.norverex.assistant.mp.ui

import com.norverex.assistant.mp.data.origin.remote.LoginRepository

internal object LoginRepositoryProvider : () -> LoginRepository {
    override fun invoke(): LoginRepository {
        return LoginRepository()
    }
}
