/*
 * Suspends and returns repository.checkProcessSGYYFX's result for deptIds, type and accidentsTime.
 */
package com.norverex.assistant.mp.ui.home.security

suspend fun SecurityViewModel.checkProcessSgyyfxList6(deptIds : String?, type : String ,accidentsTime:String) = repository.checkProcessSGYYFX(deptIds,type, accidentsTime)
