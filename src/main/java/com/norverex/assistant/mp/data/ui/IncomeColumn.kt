/*
 * Builds two ordered lists of column key and Chinese label pairs, filled once when the companion
 * object is initialized. The first list has eight columns and ends with control; the second also
 * has eight, adds fix after parts and has no control column.
 */
package com.norverex.assistant.mp.data.ui

class IncomeColumn {
    companion object {

        /**
         * List order is the column order, and each pair holds the key first and the label second.
         */
        val IncomeColumnDirverOneList = mutableListOf<Pair<String, String>>()

        val IncomeColumnDirverTwoList = mutableListOf<Pair<String, String>>()

        /**
         * Runs once, on first use of the companion; the lists are mutable and shared, so any entry
         * a caller adds is seen by every later reader.
         */
        init {
            initIncomeColumnDriverOneList()
            initIncomeColumnDriverTowList()
        }

        private fun initIncomeColumnDriverOneList() {
            IncomeColumnDirverOneList.add(Pair("carTeamName", "车号"))
            IncomeColumnDirverOneList.add(Pair("oil", "燃油"))
            IncomeColumnDirverOneList.add(Pair("payment", "薪酬"))
            IncomeColumnDirverOneList.add(Pair("tire", "轮胎"))
            IncomeColumnDirverOneList.add(Pair("parts", "配件"))
            IncomeColumnDirverOneList.add(Pair("grossIncome", "毛收入"))
            IncomeColumnDirverOneList.add(Pair("netIncome", "纯收入"))
            IncomeColumnDirverOneList.add(Pair("control", "操作"))
        }

        private fun initIncomeColumnDriverTowList() {
            IncomeColumnDirverTwoList.add(Pair("carTeamName", "车号"))
            IncomeColumnDirverTwoList.add(Pair("oil", "燃油"))
            IncomeColumnDirverTwoList.add(Pair("payment", "薪酬"))
            IncomeColumnDirverTwoList.add(Pair("tire", "轮胎"))
            IncomeColumnDirverTwoList.add(Pair("parts", "配件"))
            IncomeColumnDirverTwoList.add(Pair("fix", "修理"))
            IncomeColumnDirverTwoList.add(Pair("grossIncome", "毛收入"))
            IncomeColumnDirverTwoList.add(Pair("netIncome", "纯收入"))
        }
    }
}
