/*
 * Factory function object returning a fresh InspectRepository on every call.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.origin.remote.InspectRepository

object InspectRepositoryProvider : () -> InspectRepository {
    override fun invoke(): InspectRepository = InspectRepository()
}
