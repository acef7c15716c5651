/*
 * Suspends while passing all three arguments unchanged to repository.checkProcessSGYYFX.
 */
package com.norverex.assistant.mp.ui.home.security

suspend fun SecurityViewModel.checkProcessSgyyfxList2(deptIds : String?, type : String ,accidentsTime:String) = repository.checkProcessSGYYFX(deptIds,type, accidentsTime)
