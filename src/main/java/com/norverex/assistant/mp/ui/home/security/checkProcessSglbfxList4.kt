/*
 * Suspends while passing deptIds, type and accidentsTime straight to
 * repository.checkProcessSGLBFX.
 */
package com.norverex.assistant.mp.ui.home.security

suspend fun SecurityViewModel.checkProcessSglbfxList4(deptIds : String?, type : String ,accidentsTime:String) = repository.checkProcessSGLBFX(deptIds,type, accidentsTime)
