/*
 * Pairs an id with a real name, and equality compares both values.
 */
package com.norverex.assistant.mp.data.datas

data class VehicleUser(val id: String, val realName: String)
