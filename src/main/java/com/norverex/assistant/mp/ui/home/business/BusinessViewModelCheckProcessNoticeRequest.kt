/*
 * Forwards userId, redirect, current and size unchanged to the repository's notice check.
 */
package com.norverex.assistant.mp.ui.home.business

internal suspend fun BusinessViewModel.requestNotice(
    userId: String,
    redirect: String,
    current: Int,
    size: Int
) = repository.checkProcessNotice(userId, redirect, current, size)
