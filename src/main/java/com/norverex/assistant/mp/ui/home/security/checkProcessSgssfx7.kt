/*
 * Suspends and returns whatever repository.checkProcessSGSSFX yields for these three arguments.
 */
package com.norverex.assistant.mp.ui.home.security

suspend fun SecurityViewModel.checkProcessSgssfx7(deptIds : String?, type : String ,accidentsTime:String) = repository.checkProcessSGSSFX(deptIds,type, accidentsTime)
