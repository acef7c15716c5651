/*
 * Suspending repository call for the plain integral list that passes only size and current.
 */
package com.norverex.assistant.mp.ui.my

class CheckIntergralListRequest(private val model: MyFragViewModel,private val size:Int,private val current:Int)
{
    suspend operator fun invoke()=model.repository.checkIntergralList(size,current)
}
