/*
 * Groups three executors by kind of work: one serial disk thread, a fixed pool of THREAD_COUNT
 * network threads, and the main thread through its Looper; any of them can be replaced through the
 * constructor.
 */
package com.norverex.assistant.mp.util

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

const val THREAD_COUNT = 3
class AppExecutors(
    val diskIO:Executor = DISKIOThreadExecutor(),
    val networkIO: Executor = Executors.newFixedThreadPool(THREAD_COUNT),
    val mainThread: Executor = MainThreadExecutor()
    ){
    private class MainThreadExecutor : Executor {
        val mainThreadHandler = Handler(Looper.getMainLooper())
        override fun execute(command: Runnable?) {
            mainThreadHandler.post(command!!)
        }
    }
}
