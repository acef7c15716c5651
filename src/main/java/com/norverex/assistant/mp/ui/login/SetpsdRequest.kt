/*
 * Forwards all five arguments by name to repository.setpsd and returns its result; nothing here
 * compares password with rePassword.
 */
package com.norverex.assistant.mp.ui.login

suspend fun LoginViewModel.setpsdRequest(
    forgot: Int,
    code: String,
    phone: String,
    password: String,
    rePassword: String
) = repository.setpsd(
    forgot = forgot,
    code = code,
    phone = phone,
    password = password,
    rePassword = rePassword
)
