/*
 * Callback interface with one no-argument hook, onDoing.
 */
package com.norverex.assistant.mp.ext

interface onCallBackAfter {
    fun onDoing()  // 做什么事情
}
