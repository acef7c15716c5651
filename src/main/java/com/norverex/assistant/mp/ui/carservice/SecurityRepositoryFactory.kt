/*
 * Supplier object: each invoke() returns a new SecurityRepository, so it fits any () ->
 * SecurityRepository parameter.
 */
package com.norverex.assistant.mp.ui.carservice

import com.norverex.assistant.mp.data.origin.remote.SecurityRepository

 object SecurityRepositoryFactory: () -> SecurityRepository {

    override operator fun invoke(): SecurityRepository {
        return SecurityRepository()
    }

}
