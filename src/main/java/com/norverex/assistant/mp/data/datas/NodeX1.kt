package com.norverex.assistant.mp.data.datas

/**
 * One node (step) of an inspection flow; name is the step's name.
 */
data class NodeX1(val name: String)
