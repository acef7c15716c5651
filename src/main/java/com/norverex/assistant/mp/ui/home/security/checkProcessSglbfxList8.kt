/*
 * Suspends and returns repository.checkProcessSGLBFX's result for the same three arguments,
 * unchanged.
 */
package com.norverex.assistant.mp.ui.home.security

suspend fun SecurityViewModel.checkProcessSglbfxList8(deptIds : String?, type : String ,accidentsTime:String) = repository.checkProcessSGLBFX(deptIds,type, accidentsTime)
