/*
 * Runs disk tasks on one background thread, one at a time in the order they were submitted; each
 * instance owns its own thread.
 */
package com.norverex.assistant.mp.util

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class DISKIOThreadExecutor: Executor {
    private val diskIO: ExecutorService = Executors.newSingleThreadExecutor()

    override fun execute(command: Runnable) {
        diskIO.execute(command)
    }
}
