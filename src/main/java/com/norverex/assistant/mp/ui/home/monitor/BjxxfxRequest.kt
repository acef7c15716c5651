/*
 * Invoking this object suspends on the repository's checkProcessBJXXFX call for the stored type.
 */
package com.norverex.assistant.mp.ui.home.monitor

internal class BjxxfxRequest(
    private val `receiver`: MonitorViewModel,
    private val type: String,
) {
  internal suspend operator fun invoke() = `receiver`.repository.checkProcessBJXXFX(type)
}
