/*
 * Converts the map with the view model's mapToRequestBody2 and sends the result to
 * completeOrReturnback when invoked.
 */
package com.norverex.assistant.mp.ui.home.business

/**
 * 提交完成或退单退货请求
 */
class ControlWithProgressSubmitCall(
    private val viewModel: BusinessViewModel,
    private val map: HashMap<String, Any?>
) {
    suspend operator fun invoke() =
        viewModel.repository.completeOrReturnback(viewModel.mapToRequestBody2(map))

}
