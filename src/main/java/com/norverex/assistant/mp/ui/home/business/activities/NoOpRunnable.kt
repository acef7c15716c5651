/*
 * Runnable whose run method does nothing at all when invoked.
 */
package com.norverex.assistant.mp.ui.home.business.activities

internal class NoOpRunnable : Runnable {
    override fun run() {
    }
}
