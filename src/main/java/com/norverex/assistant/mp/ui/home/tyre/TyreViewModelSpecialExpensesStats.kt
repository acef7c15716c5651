package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.SpecialExcel
import com.norverex.assistant.mp.data.datas.SpecialExcelData
import com.norverex.assistant.mp.ext.executeResponse
import com.norverex.assistant.mp.util.Utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 获取特殊费用统计
 */
suspend fun TyreViewModel.specialExpensesStats(
    date: String,
    type: String,
    deptId: String, vehicleId: String, userId: String
) {

    // Both bounds default to the raw date; they are replaced only when Utils.firstAndLastDay
    // returns at least two entries.
    var startTime = date
    var endTime = date
    var dateArray = Utils.firstAndLastDay(date)
    if (dateArray != null && dateArray.size > 1) {
        startTime = dateArray[0]
        endTime = dateArray[1]
    }

    // The two requests run one after the other, and typeResponse is checked first, so its message
    // wins when both fail.
    val typeResponse = withContext(Dispatchers.IO) { specialExpenseTypeResponse() }
    val response = withContext(Dispatchers.IO) {
        repository.incomeSpecialFundsStats(startTime, endTime, deptId, vehicleId, userId, type)
    }
    if (typeResponse.success) {
        if (response.success) {
            val specialExpensesStats = response.data
            /**
             * 表头
             */
            val headList = LinkedHashSet<String>()
            // When type is "type", no header or rows are built and only specialExpensesStats.type
            // is passed on.
            if (type != "type") {
                if (!specialExpensesStats.list.isNullOrEmpty()) {
                    // The header is the union of keys across all rows, kept in first-seen order,
                    // so a key missing from early rows still gets a column.
                    for (map in specialExpensesStats.list) {
                        val set = map.keys
                        headList.addAll(set)
                    }
                    // These keys are row identity or ordering fields, not value columns.
                    if (headList.contains("incomeSubType")) {
                        headList.remove("incomeSubType")
                    }
                    if (headList.contains("id")) {
                        headList.remove("id")
                    }
                    if (headList.contains("name")) {
                        headList.remove("name")
                    }
                    if (headList.contains("sort")) {
                        headList.remove("sort")
                    }
                }
            }
            /**
             * 数据
             */
            val specialExcels = ArrayList<SpecialExcel>()
            if (type != "type") {
                if (!specialExpensesStats.list.isNullOrEmpty()) {
                    for (map in specialExpensesStats.list) {
                        val specialExcel = SpecialExcel()
                        if (Utils.isNotNull(map["name"])) {
                            specialExcel.name = map["name"].toString()
                        }
                        if (Utils.isNotNull(map["id"])) {
                            specialExcel.id = map["id"].toString()
                        }
                        val valueList = ArrayList<String>()
                        // Every row gets exactly one value per header, in header order; a missing
                        // or null value becomes "0" so the columns stay aligned.
                        headList.forEach { v ->
                            if (Utils.isNotNull(map[v])) {
                                valueList.add(map[v].toString())
                            } else {
                                valueList.add("0")
                            }
                        }

                        // Entries that do not parse as numbers are skipped. For example, "12.5",
                        // "0" and "7" give "19.5" as an extra last column.
                        var valueNum = 0.0;
                        valueList.forEach {
                            try {
                                valueNum = valueNum + it.toDouble()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        valueList.add(valueNum.toString())
                        specialExcel.valueList = valueList
                        specialExcels.add(specialExcel)

                    }
                }
            }
            val specialExcelData = SpecialExcelData(specialExpensesStats.type, specialExcels, headList)
            executeResponse(response, {
                onSpecialExcelLoaded(specialExcelData)
            }, {
                onSpecialExpensesError(response)
            })
        } else {
            errMsg.value = response.msg
        }
    } else {
        errMsg.value = typeResponse.msg
    }


}
