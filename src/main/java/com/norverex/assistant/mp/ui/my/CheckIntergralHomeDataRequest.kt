/*
 * Suspending call that fetches integral home data through the view model's repository.
 */
package com.norverex.assistant.mp.ui.my

class CheckIntergralHomeDataRequest(private val model: MyFragViewModel)
{
    suspend operator fun invoke()= model.repository.checkIntergralHomeData()
}
