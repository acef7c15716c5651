/*
 * Groups four separate lists of DrivingTypeData into one immutable value.
 */
package com.norverex.assistant.mp.data.datas

data class DrivingTypeListData(
    val all: List<DrivingTypeData>,
    val linked: List<DrivingTypeData>,
    val own: List<DrivingTypeData>,
    val shares: List<DrivingTypeData>
)
