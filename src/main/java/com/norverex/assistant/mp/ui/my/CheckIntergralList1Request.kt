/*
 * Suspending repository call for list 1 that passes size, current, parentUuId and searchType, plus
 * a fixed string "1".
 */
package com.norverex.assistant.mp.ui.my

class CheckIntergralList1Request(private val model: MyFragViewModel,private val size:Int,private val current:Int,private val parentUuId:String ,private val searchType:String)
{
    suspend operator fun invoke()=model.repository.checkIntergralList1(size,current,parentUuId,searchType,"1")
}
