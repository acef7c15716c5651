/*
 * Pairs a name with an id, both reassignable after construction.
 */
package com.norverex.assistant.mp.data.datas

data class str(var name: String, var id: String)
