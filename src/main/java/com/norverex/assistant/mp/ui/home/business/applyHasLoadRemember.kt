/*
 * Stores the given load-reminder data in the view model's mHasLoad holder.
 */
package com.norverex.assistant.mp.ui.home.business

/**
 * 是否装车提醒
 */
fun BusinessViewModel.applyHasLoadRemember(data: BusinessViewModel.LoadRememberData) {
    mHasLoad.value = data
}
