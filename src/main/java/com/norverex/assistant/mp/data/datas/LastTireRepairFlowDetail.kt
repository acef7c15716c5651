/*
 * Carries two optional price strings, both null until set and both reassignable.
 */
package com.norverex.assistant.mp.data.datas

data class LastTireRepairFlowDetail(
    var repairPrice : String? = null,
    var tirePrice : String? = null)
