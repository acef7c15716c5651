/*
 * Zero-argument factory that builds a new PartsRepository on every invoke.
 */
package com.norverex.assistant.mp.ui.home.parts

import com.norverex.assistant.mp.data.origin.remote.PartsRepository

internal object PartsRepositoryProvider : Function0<PartsRepository> {
    override fun invoke(): PartsRepository = PartsRepository()
}
