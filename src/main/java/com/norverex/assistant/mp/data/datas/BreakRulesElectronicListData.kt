/*
 * Pairs two lists of ViolationSend entries in one immutable value.
 */
package com.norverex.assistant.mp.data.datas

data class BreakRulesElectronicListData(val violationList:List<ViolationSend>,val violationSendList :List<ViolationSend>)
