/*
 * Suspends while forwarding all three arguments, nullable deptIds included, unchanged to
 * repository.checkProcessSGGL.
 */
package com.norverex.assistant.mp.ui.home.security

suspend fun SecurityViewModel.checkProcessSggl5(deptIds : String?, type : String ,accidentsTime:String) = repository.checkProcessSGGL(deptIds,type, accidentsTime)
