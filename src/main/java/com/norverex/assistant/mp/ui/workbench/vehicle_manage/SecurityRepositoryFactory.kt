package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.remote.SecurityRepository

/**
 * Each invoke builds a new SecurityRepository; nothing is cached or shared.
 */
class SecurityRepositoryFactory : () -> SecurityRepository{
    override fun invoke(): SecurityRepository {
        return SecurityRepository()
    }

}
