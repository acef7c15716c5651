/*
 * Invoking it returns whatever the model's repository checkOtherCostList call produces.
 */
package com.norverex.assistant.mp.ui.my

internal class CheckOtherCostListRequest(private val model : MyFragViewModel) {
    suspend operator fun invoke() = model.repository.checkOtherCostList()
}
