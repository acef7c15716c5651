package com.norverex.assistant.mp.data.datas

/**
 * One node (step) of a parts flow; name is the step's name.
 */
data class NodeX(val name: String)
