/*
 * Sorts tasks by updateTime in descending order. Because the arguments are swapped, compareValues
 * puts tasks with a null updateTime last.
 */
package com.norverex.assistant.mp.ui.home.business.activities.task

import com.norverex.assistant.mp.data.datas.DepatchVehicleTask

class MyTaskActivityOldUpdateTimeComparator : Comparator<DepatchVehicleTask> {
    override fun compare(depatchVehicleTask1: DepatchVehicleTask, depatchVehicleTask2: DepatchVehicleTask): Int {
        return compareValues(depatchVehicleTask2.updateTime, depatchVehicleTask1.updateTime)
    }
}
