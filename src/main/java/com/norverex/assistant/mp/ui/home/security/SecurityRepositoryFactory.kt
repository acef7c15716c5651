/*
 * Builds a new SecurityRepository instance on every call, with nothing cached or shared.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.origin.remote.SecurityRepository

internal fun createSecurityRepository(): SecurityRepository = SecurityRepository()
