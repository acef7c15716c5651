/*
 * Builds a new LoginRepository on each call, so every call yields a separate instance.
 */
package com.norverex.assistant.mp.ui.login

import com.norverex.assistant.mp.data.origin.remote.LoginRepository

internal fun newLoginRepository(): LoginRepository = LoginRepository()
