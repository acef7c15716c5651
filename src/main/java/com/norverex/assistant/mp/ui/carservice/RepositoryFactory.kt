/*
 * Supplier object: each invoke() returns a new CarServiceReoositiry, so it fits any () ->
 * CarServiceReoositiry parameter.
 */
package com.norverex.assistant.mp.ui.carservice

import com.norverex.assistant.mp.data.origin.remote.CarServiceReoositiry

 object RepositoryFactory: () -> CarServiceReoositiry {

    override operator fun invoke(): CarServiceReoositiry {
        return CarServiceReoositiry()
    }

}
