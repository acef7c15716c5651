/*
 * Sorts MonitorGPSList items by the deptSort of their first gpsVehicle entry.
 */
package com.norverex.assistant.mp.ui.home

import com.norverex.assistant.mp.data.datas.MonitorGPSList

class DeptSortComparator<T> : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int {
       // compareValues puts a null deptSort before any non-null one.
       return compareValues((o1 as MonitorGPSList).gpsVehicle?.get(0)?.deptSort,
                      (o2 as MonitorGPSList).gpsVehicle?.get(0)?.deptSort)
    }
}
