/*
 * Function object that builds a new SecurityRepository each time it is invoked.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.origin.remote.SecurityRepository

object SecurityRepositoryProvider : () -> SecurityRepository {
    override fun invoke(): SecurityRepository = SecurityRepository()
}
