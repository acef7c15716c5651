/*
 * Singleton function object that builds a new BusinessRepository each time it is invoked.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.remote.BusinessRepository

internal object BusinessRepositoryFactory : () -> BusinessRepository by { BusinessRepository() }
