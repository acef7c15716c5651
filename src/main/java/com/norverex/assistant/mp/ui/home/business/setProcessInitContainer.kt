package com.norverex.assistant.mp.ui.home.business

/**
 * Posts the container to mContainer5.
 * @param viewModel BusinessViewModel
 * @param container Container5
 */
internal fun setProcessInitContainer(
    viewModel: BusinessViewModel,
    container: BusinessViewModel.Container5
) {
    // Overwrites any earlier container, so only the latest value is kept.
    viewModel.mContainer5.value = container
}
