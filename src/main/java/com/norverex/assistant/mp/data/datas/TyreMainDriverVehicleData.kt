/*
 * Groups After, Before and Middle values and extends CommonConfig to inherit its members.
 */
package com.norverex.assistant.mp.data.datas

data class TyreMainDriverVehicleData(
    val after: After,
    val before: Before,
    val middle: Middle
):CommonConfig()
