/*
 * Each invocation of this function object constructs a new MainActivity.MainRepository.
 */
package com.norverex.assistant.mp.ui

internal object MainRepositoryProvider : () -> MainActivity.MainRepository {
    override fun invoke(): MainActivity.MainRepository {
        return MainActivity.MainRepository()
    }
}
