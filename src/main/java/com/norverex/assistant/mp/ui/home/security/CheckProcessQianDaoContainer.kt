/*
 * Stores the given Container12 in mapInitValues12, replacing whatever it held before.
 */
package com.norverex.assistant.mp.ui.home.security

internal fun SecurityViewModel.checkProcessQianDaoContainer(it: SecurityViewModel.Container12) { mapInitValues12.value = it }
