/*
 * Suspends while forwarding deptIds, type and accidentsTime unchanged to
 * repository.checkProcessSGSSFX.
 */
package com.norverex.assistant.mp.ui.home.security

suspend fun SecurityViewModel.checkProcessSgssfx3(deptIds : String?, type : String ,accidentsTime:String) = repository.checkProcessSGSSFX(deptIds,type, accidentsTime)
