/*
 * Invoking it returns whatever the model's repository checkPersonList call produces.
 */
package com.norverex.assistant.mp.ui.my

internal class PersonListRequest(private val model : MyFragViewModel) {
    suspend operator fun invoke() = model.repository.checkPersonList()
}
