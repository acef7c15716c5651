/*
 * Runnable whose run body is empty, so running or posting it does nothing.
 */
package com.norverex.assistant.mp.ui.home.business.activities.task

class MyTaskActivityRunnable : Runnable {
    override fun run() {
    }
}
