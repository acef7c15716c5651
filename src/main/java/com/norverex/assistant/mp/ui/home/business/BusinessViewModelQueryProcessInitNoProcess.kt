/*
 * Builds the starting form for a business category that has no running process. A bundled JSON
 * template, chosen by category, is wrapped and parsed into a DataString. Form groups are
 * flattened, and defaults are filled on the flat rows and on the rows nested in "list" and
 * "tablelist" entries. For categories "6", "17" and "18", extra data is then fetched on the IO
 * dispatcher to prefill, insert or remove rows. The mutated response is finally wrapped in
 * Container5 and passed to executeResponse. Each step edits the same modelFormList in place, so
 * the order of the steps matters: flattening must come first so that grouped rows also receive the
 * defaults.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.data.UserType
import com.norverex.assistant.mp.data.getApplicationUserId
import com.norverex.assistant.mp.data.getApplicationUserName
import com.norverex.assistant.mp.data.getApplicationUserType
import com.norverex.assistant.mp.data.datas.CommonConfig
import com.norverex.assistant.mp.data.datas.ModelForm
import com.norverex.assistant.mp.data.datas.SerializableUtils
import com.norverex.assistant.mp.data.origin.DataString
import com.norverex.assistant.mp.ext.executeResponse
import com.norverex.assistant.mp.util.DateUtils
import com.norverex.assistant.mp.util.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Extension on BusinessViewModel. It is suspend because of the withContext calls. category picks
 * the template and the follow-up queries; id is read only for categories "17" and "18", where a
 * non-empty id fetches that record and anything else uses the first record of a list query.
 */
suspend fun BusinessViewModel.processInitNoProcess(
    category: String,
    id: String?
) {
    // Maps category codes to template file names; a category that is not listed gets an empty
    // string.
    var json = when (category) {
        "6" -> {
            // Each branch loads a named JSON file through MateApplication.CONTEXT; only the file
            // name differs between branches.
            Utils.getJson("violation.json", MateApplication.CONTEXT)
        }

        "15" -> {
            Utils.getJson("tyre22_10_12.json", MateApplication.CONTEXT)
        }

        "13" -> {
            Utils.getJson("parts22_11_2.json", MateApplication.CONTEXT)
        }

        "4" -> {
            Utils.getJson("fule24_10_10.json", MateApplication.CONTEXT)
        }

        "10" -> {
            Utils.getJson("repair22_11_2.json", MateApplication.CONTEXT)
        }

        "20" -> {
            Utils.getJson("otherExpenses24_01_10.json", MateApplication.CONTEXT)
        }

        "21" -> {
            Utils.getJson("salary.json", MateApplication.CONTEXT)
        }

        "26" -> {
            Utils.getJson("special_26.json", MateApplication.CONTEXT)
        }

        else -> {
            ""
        }
    }
    // The template is only the payload, so it is nested under a "data" key to fit DataString. For
    // example, a template {"success":true,...} becomes {"data":{"success":true,...}}.
    var wrappedJson = """{
    "data":$json}
"""
    // data is the response object that every later step reads and mutates: its success flag, code,
    // msg and data.modelTask.modelFormList.
    val data = CommonConfig.fromJson(wrappedJson, DataString::class.java).data

    //验证通过，进行数据处理
    if (data.success) {
        // Without a modelTask or a form list there is nothing to flatten, so the response is
        // marked with code "500" and a retry message. Later null-safe calls on the list then do
        // nothing.
        if (data.data?.modelTask == null || data.data?.modelTask?.modelFormList == null) {
            // The code is stored as the string "500", not as a number.
            data.code = 500.toString()
            data.msg = "网络异常！请稍后再试！"
        } else {
            //打平表单集合
            val copy = SerializableUtils.copy(data.data?.modelTask?.modelFormList)

            // The list is refilled in place from a copy taken before clearing, so iterating and
            // rebuilding never touch the same list. Each "formGroup" entry is replaced by its
            // child rows and every other entry is kept, in order. For example, [A, group(B, C), D]
            // becomes [A, B, C, D]. Only one level is flattened.
            data.data?.modelTask?.modelFormList?.clear()
            // The copy is taken in the branch where the list is known to be non-null, which is
            // what the !! relies on.
            for (item in copy!!) {
                if (item.type == "formGroup") {
                    // A "formGroup" entry must have a non-null data list, or the !! throws.
                    data.data?.modelTask?.modelFormList?.addAll(item.data!!)
                } else {
                    data.data?.modelTask?.modelFormList?.add(item)
                }
            }
        }
    }
    // Second pass over the now flat list. It runs only on success, so a missing template list
    // skips all filling.
    if (data.success) {

        // Every top-level row gets its category and a dataCodeInt derived from its dataCode before
        // any type-specific handling.
        data.data?.modelTask?.modelFormList?.forEach {
            it.category = category
            // getFormdataCodeInt maps the dataCode string. The "accidentsReaType" row is then
            // forced to 0 after the mapping, so the override must stay after this line.
            it.dataCodeInt = BusinessViewModel.getFormdataCodeInt(it.dataCode)
            if (it.code == "accidentsReaType") {
                it.dataCodeInt = 0
            }
            //申请人id和姓名
            if (it.code == "applyUser") {
                // The applicant row takes the user id in text and the user name in value; nested
                // rows below follow the same split.
                it.text = getApplicationUserId()
                it.value = getApplicationUserName()
            }
            //发生时间
            if (it.name == "发生时间") {
                it.text = DateUtils.getCurrentDate()
                it.value = DateUtils.getCurrentDate()
            }
            // The fuel date uses getCurrentDate1, unlike the other date defaults, which use
            // getCurrentDate.
            if (it.code == "fuelDate") {
                it.text = DateUtils.getCurrentDate1()
                it.value = DateUtils.getCurrentDate1()
            }

            // Only "list" and "tablelist" rows get extra handling; rows of other types keep just
            // the defaults set above.
            when (it.type) {
                "list" -> {
                    // The list row's name is replaced by its indexName. The "其他客户" check below
                    // therefore compares against indexName.
                    it.name = it.indexName
                    // A "list" row must have a non-null data list. The inner it shadows the outer
                    // row, so these defaults apply to the child rows: applicant, 发生时间 and month
                    // get the current date or user, and numberOfTrips starts at "1".
                    it.data!!.forEach {
                        if (it.name == "发生时间") {
                            it.text = DateUtils.getCurrentDate()
                            it.value = DateUtils.getCurrentDate()
                        }
                        if (it.code == "applyUser") {
                            it.text = getApplicationUserId()
                            it.value = getApplicationUserName()
                        }
                        if (it.code == "month") {
                            it.text = DateUtils.getCurrentDate()
                            it.value = DateUtils.getCurrentDate()
                        }
                        if (it.code == "numberOfTrips") {
                            it.text = "1"
                            it.value = "1"
                        }

                    }
                    // A list titled "其他客户" gets that title as its code and becomes required.
                    if (it.name == "其他客户") {
                        it.code = it.name
                        it.required = true
                    }
                    //添加标签名
                    //清空(轮胎)
                    it.value = if (it.indexName == "轮胎报销/维修申请") {
                        ""
                    } else {
                        "添加"
                    }
                    //移除标记(轮胎)
                    if (category == "15") {
                        // This runs for tyre category "15". Before it, the row's value was set to
                        // empty for the list indexed "轮胎报销/维修申请" and to "添加" otherwise. Child rows
                        // with any of the listed codes are dropped through the iterator, so the
                        // list can shrink while it is being walked without a
                        // ConcurrentModificationException.
                        val iterator = it.data!!.iterator()

                        while (iterator.hasNext()) {
                            val item = iterator.next()
                            if ((item.code == "partsName") ||
                                (item.code == "brand") ||
                                (item.code == "tireBrand") ||
                                (item.code == "supplier") ||
                                (item.code == "supplierName") ||
                                (item.code == "model") ||
                                (item.code == "tireModel") ||
                                (item.code == "price") ||
                                (item.code == "tirePrice") ||
                                (item.code == "num") ||
                                (item.code == "number")
                            ) {
                                iterator.remove()
                            }
                            // The codes defaulted here are not in the removal set, so these rows
                            // always survive the check above.
                            if (item.code == "flowType") {
                                item.text = "1"
                            }
                            // Presets the tyre project to text "2" with display value "补胎".
                            if (item.code == "tireProject") {
                                item.text = "2"
                                item.value = "补胎"
                            }
                        }
                    }
                    //配件
                    if (category == "13" || category == "10") {
                        // Categories "13" and "10" share this handling: each child's flowType text
                        // starts at "1" and the partsNumber row is relabelled.
                        it.data!!.forEach {
                            if (it.code == "flowType") {
                                it.text = "1"
                            }
                            if (it.code == "partsNumber") {
                                it.name = "配件数量"
                            }
                        }
                    }
                    //动态标记
                    it.dataCodeInt = 20  //动态数量
                    // Categories "5" and "26" override the count just set. For example, indexName
                    // "X" becomes "添加X", isLastSame is set, and value becomes "清空", replacing the
                    // "添加" or empty value chosen earlier.
                    if (category == "5" || category == "26") {
                        it.dataCodeInt = 200  //动态数量
                        it.indexName = "添加" + it.indexName
                        it.isLastSame = true
                        it.value = "清空"
                    }
                    // Child rows get their own dataCodeInt from their dataCode, with the same
                    // "accidentsReaType" override to 0 as the top-level rows.
                    if (!it.data!!.isEmpty()) {
                        it.data?.forEach {
                            it.dataCodeInt = BusinessViewModel.getFormdataCodeInt(it.dataCode)
                            if (it.code == "accidentsReaType") {
                                it.dataCodeInt = 0
                            }
                        }
                    }
                }

                "tablelist" -> {
                    //添加标签名
                    //清空
                    it.value = if (it.indexName == "领用退回") {
                        ""
                    } else {
                        "添加"
                    }
                    //动态标记
                    it.dataCodeInt = 31  //动态数量
                    // Only category "24" makes its tablelist rows required.
                    if (category == "24") {
                        it.required = true
                    }
                    // A tablelist row must have a non-null data list.
                    if (!it.data!!.isEmpty()) {
                        // Each child entry of a tablelist is itself a row holding further rows.
                        it.data?.forEachIndexed { index, it1 ->
                            if (index == 0) {
                                // Only the first child entry starts checked. For example, with
                                // three entries only index 0 is checked.
                                it1.checked = true
                            }
                            // Every child entry gets 32 regardless of its dataCode. Its own rows,
                            // below, get codes from their dataCode.
                            it1.dataCodeInt = 32
                            // Each child entry must also have a non-null data list for the !! to
                            // pass.
                            if (!it1.data!!.isEmpty()) {
                                it1.data?.forEach {
                                    it.dataCodeInt = BusinessViewModel.getFormdataCodeInt(it.dataCode)
                                    if (it.code == "accidentsReaType") {
                                        it.dataCodeInt = 0
                                    }
                                }
                            }
                        }

                    }
                }
            }

        }
        //数据处理(处理状态查询)-费用报销-违章查询
        if (category == "6" && getApplicationUserType() == UserType.DRIVER) {
            // This runs only for category "6" and a driver user. The details query runs on
            // Dispatchers.IO, and its fields fill the two licence rows by code.
            val resultDetails = withContext(Dispatchers.IO) { queryProcessInitNoProcessResultDetails1() }
            data.data?.modelTask?.modelFormList?.forEach {

                if (it.code == "drivingLicenseNo") {
                    // If the query returns null data, the licence rows get null text and value.
                    it.value = resultDetails.data?.driverLicenseNumber
                    it.text = resultDetails.data?.driverLicenseNumber
                }
                if (it.code == "drivingPermitNo") {
                    it.value = resultDetails.data?.quasiDrivingType
                    it.text = resultDetails.data?.quasiDrivingType
                }
            }
        }
        //处理状态查询-派车单填写
        if (category == "17") {
            // A non-empty id selects the dispatch record by id. A null or empty id falls through
            // to the list query in the else branch.
            if (id != null && id.isNotEmpty() && id != "") {
                // The view model is passed explicitly because this is inside the withContext
                // lambda.
                val resultList17 = withContext(Dispatchers.IO) { queryReceiptDetail(this@processInitNoProcess, id) }
                val resultData = resultList17.data

                // setBackDepatchData fills the form rows from the fetched record. The form list
                // must be non-null for the !!.
                BusinessViewModel.setBackDepatchData(resultData, data.data?.modelTask?.modelFormList!!)

                // Inserts a read-only "派车单号" row at the top, carrying the record's
                // depatchVehicleNo and id.
                data.data?.modelTask?.modelFormList?.add(
                    0,
                    ModelForm(
                        ArrayList(), ArrayList(),
                        "dtlId", "read", "", "", "派车单号", false, "form", 8,
                        resultData?.depatchVehicleNo, "", resultData?.id
                    )
                )
                //处理数据
                val iterator2 = data.data?.modelTask?.modelFormList?.iterator()
                // Walks every row, including the one just inserted, and copies the record's settle
                // fields onto it. settleNum2 comes from singlePlanNum on this path.
                while (iterator2?.hasNext() == true) {
                    val next = iterator2.next()

                    // attribute is set to the same settleType value.
                    next.settleType = resultData?.settleType
                    next.settleNum = resultData?.depatchVehiclePrice
                    next.settleNum2 = resultData?.singlePlanNum
                    next.category = category
                    next.attribute = resultData?.settleType
                    if (next.code == "unloadAddress") {
                        // Here unloadAddress is prefilled only when settleType is not "3". When it
                        // is "3", the row is removed below anyway.
                        if (resultData?.settleType != "3") {
                            next.value = resultData?.unloadAddressName
                            next.text = resultData?.unloadAddress
                        }
                    }
                    //固定结算金额的处理
                    if (resultData?.settleType == "3") {
                        // With settleType "3", each listed code is removed. A row matches at most
                        // one code, so remove() runs at most once per next(), as Iterator
                        // requires.
                        if (next.code == "transportContentName") {
                            iterator2.remove()
                        }
                        if (next.code == "vehicleNum") {
                            iterator2.remove()
                        }
                        if (next.code == "unloadAddress") {
                            iterator2.remove()
                        }
                        if (next.code == "totalNum") {
                            iterator2.remove()
                        }
                        if (next.code == "icomeCustomerName") {
                            iterator2.remove()
                        }
                        if (next.code == "icomeNum") {
                            iterator2.remove()
                        }
                        if (next.code == "incomeSingleAmount") {
                            iterator2.remove()
                        }
                        if (next.code == "payCustName") {
                            iterator2.remove()
                        }
                        if (next.code == "payNum") {
                            iterator2.remove()
                        }
                        if (next.code == "paySingleAmount") {
                            iterator2.remove()
                        }
                        if (next.code == "otherExplanation") {
                            iterator2.remove()
                        }
                        if (next.code == "icomeAmount") {
                            iterator2.remove()
                        }
                        if (next.code == "payAmount") {
                            iterator2.remove()
                        }
                        if (next.code == "loadAddress") {
                            // For settleType "3", the load address row is relabelled "任务地址"
                            // instead of being removed.
                            next.name = "任务地址"
                        }
                    }
                }
            } else {
                // With no id, the list query runs on IO and its first record drives the form.
                val resultList17 = withContext(Dispatchers.IO) { queryProcessInitNoProcessCustomResponseList1() }
                // records must be non-null for the !!. An empty list takes the else branch at the
                // end.
                if (!resultList17.data?.records?.isEmpty()!!) {
                    val records = resultList17.data?.records?.get(0)
                    val records1 = resultList17.data?.records
                    // This snapshot is taken before setBackDepatchData and the row insertions, so
                    // the dispatch selector added later carries the form as it was at this point.
                    val copyData = SerializableUtils.copy(data.data?.modelTask?.modelFormList)

                    // Fills the form rows from the first record.
                    BusinessViewModel.setBackDepatchData(records!!, data.data?.modelTask?.modelFormList!!)



                    // Non-driver users always get a "选择车辆" row. It is empty when the record has no
                    // vehicle details, and otherwise prefilled from the first detail.
                    if (getApplicationUserType() != UserType.DRIVER) {
                        // The smart cast after the null check makes the isEmpty call below valid.
                        if (records?.depatchVehicleDtls == null || records.depatchVehicleDtls!!.isEmpty()) {
                            data.data?.modelTask?.modelFormList?.add(
                                0,
                                ModelForm(
                                    ArrayList(), ArrayList(),
                                    "dtlId", "dtlVehicleSelect", "", "", "选择车辆", true, "form", 0,
                                    "", "", "", ArrayList(), null,
                                    null, null, null, null, records?.depatchVehicleDtls
                                )
                            )
                        } else {
                            // The label joins vehicleNumber, vehicleNo and driverName with spaces.
                            // For example, "V1", "N2" and "D3" give "V1 N2 D3". The detail's id is
                            // also stored on the row.
                            val depatchVehicleDtl = records?.depatchVehicleDtls!![0]
                            data.data?.modelTask?.modelFormList?.add(
                                0,
                                ModelForm(
                                    ArrayList(),
                                    ArrayList(),
                                    "dtlId",
                                    "dtlVehicleSelect",
                                    "",
                                    "",
                                    "选择车辆",
                                    true,
                                    "form",
                                    0,
                                    depatchVehicleDtl.vehicleNumber + " " + depatchVehicleDtl.vehicleNo + " " + depatchVehicleDtl.driverName,
                                    "",
                                    depatchVehicleDtl.id,
                                    ArrayList(),
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    records.depatchVehicleDtls
                                )
                            )
                        }
                    } else if (records?.depatchVehicleDtls != null && records.depatchVehicleDtls!!.isNotEmpty()) {
                        // Driver users get the vehicle row only when details exist. It carries 8
                        // in the position where the non-driver version carries 0.
                        val depatchVehicleDtl = records?.depatchVehicleDtls!![0]
                        data.data?.modelTask?.modelFormList?.add(
                            0,
                            ModelForm(
                                ArrayList(),
                                ArrayList(),
                                "dtlId",
                                "dtlVehicleSelect",
                                "",
                                "",
                                "选择车辆",
                                true,
                                "form",
                                8,
                                depatchVehicleDtl.vehicleNumber + " " + depatchVehicleDtl.vehicleNo + " " + depatchVehicleDtl.driverName,
                                "",
                                depatchVehicleDtl.id,
                                ArrayList(),
                                null,
                                null,
                                null,
                                null,
                                null,
                                records.depatchVehicleDtls
                            )
                        )
                    }
                    // The dispatch selector is also inserted at index 0, after the vehicle row.
                    // The final order is therefore [派车单号, 选择车辆, template rows...]. It carries all
                    // records plus the snapshot copyData.
                    data.data?.modelTask?.modelFormList?.add(
                        0,
                        ModelForm(
                            ArrayList(),
                            ArrayList(),
                            "depatchVehicleId",
                            "dtlSelect",
                            "",
                            "",
                            "派车单号",
                            true,
                            "form",
                            0,
                            records?.depatchVehicleNo,
                            "",
                            records?.id,
                            ArrayList(),
                            null,
                            null,
                            null,
                            null,
                            null,
                            records1,
                            null,
                            null,
                            copyData
                        )
                    )
                    //处理数据(回显数据)
                    val iterator = data.data?.modelTask?.modelFormList?.iterator()
                    // Same pass as with an id, with two differences: unloadAddress is always
                    // prefilled, and settleNum2 comes from singleVolume.
                    while (iterator?.hasNext() == true) {
                        val next = iterator.next()
                        next.settleType = records?.settleType
                        next.settleNum = records?.depatchVehiclePrice
                        // toString on a null value yields the text "null", so a missing
                        // singleVolume becomes that string.
                        next.settleNum2 = records?.singleVolume.toString()
                        next.category = category
                        next.attribute = records?.settleType
                        if (next.code == "unloadAddress") {
                            next.value = records?.unloadAddressName
                            next.text = records?.unloadAddress
                        }
                        //固定结算金额的处理
                        if (records?.settleType == "3") {
                            // Removal rules are identical to the id path, with at most one
                            // remove() per next().
                            if (next.code == "transportContentName") {
                                iterator.remove()
                            }
                            if (next.code == "vehicleNum") {
                                iterator.remove()
                            }
                            if (next.code == "unloadAddress") {
                                iterator.remove()
                            }
                            if (next.code == "totalNum") {
                                iterator.remove()
                            }
                            if (next.code == "icomeCustomerName") {
                                iterator.remove()
                            }
                            if (next.code == "icomeNum") {
                                iterator.remove()
                            }
                            if (next.code == "incomeSingleAmount") {
                                iterator.remove()
                            }
                            if (next.code == "payCustName") {
                                iterator.remove()
                            }
                            if (next.code == "payNum") {
                                iterator.remove()
                            }
                            if (next.code == "paySingleAmount") {
                                iterator.remove()
                            }
                            if (next.code == "otherExplanation") {
                                iterator.remove()
                            }
                            if (next.code == "icomeAmount") {
                                iterator.remove()
                            }
                            if (next.code == "payAmount") {
                                iterator.remove()
                            }
                            if (next.code == "loadAddress") {
                                // The load address row is relabelled "任务地址" when settleType is
                                // "3", as on the id path.
                                next.name = "任务地址"
                            }
                        }
                    }
                } else {
                    // No dispatch records: the form is emptied and the response is marked with
                    // code "500" and "没有派车单".
                    data.data?.modelTask?.modelFormList?.clear()
                    data.code = 500.toString()
                    data.msg = "没有派车单"
                }
            }
        }
        //处理状态查询-收支派车单填写
        if (category == "18") {
            // Category "18" follows the same id or list split as "17", but fills the form through
            // setBackDepatchDataMutable.
            if (id != null && id.isNotEmpty() && id != "") {
                val resultList18 = withContext(Dispatchers.IO) { queryReceiptDepatchVehicle(this@processInitNoProcess, id) }
                val resultData = resultList18.data
                val style = data.data?.modelTask?.modelFormList

                // The form list must be non-null for the !!.
                BusinessViewModel.setBackDepatchDataMutable(resultData, style!!)
                // The record's vehicle details are stored on the response itself; an empty list
                // replaces null.
                data.data?.depatchVehicleDtls = resultData?.depatchVehicleDtls ?: emptyList()
                // Read-only "派车单号" row at the top, with code "depatchVehicleId" rather than
                // "dtlId".
                data.data?.modelTask?.modelFormList?.add(
                    0,
                    ModelForm(
                        ArrayList(), ArrayList(),
                        "depatchVehicleId", "read", "", "", "派车单号", false, "form", 8,
                        resultData?.depatchVehicleNo, "", resultData?.id
                    )
                )
                //处理数据
                val iterator2 = data.data?.modelTask?.modelFormList?.iterator()
                // Sets the settle fields and category on each row. Nested rows of "list" rows get
                // the same fields.
                while (iterator2?.hasNext() == true) {
                    val next = iterator2.next()
                    next.settleType = resultData?.settleType
                    next.settleNum = resultData?.depatchVehiclePrice
                    next.category = category
                    //固定结算金额的处理
                    if (resultData?.settleType == "3") {
                        if (next.code == "loadAddress") {
                            next.name = "任务地址"
                        }
                        if (next.code == "unloadAddress") {
                            iterator2.remove()
                        }
                        if (next.code == "transportContentName") {
                            iterator2.remove()
                        }
                    }
                    // Every row must have a non-null data list for the !!. Only "list" rows pass
                    // their settle fields down to their children.
                    if (!next.data!!.isEmpty() && next.type != null && next.type == "list") {
                        next.data?.forEach {
                            it.settleType = resultData?.settleType
                            it.settleNum = resultData?.depatchVehiclePrice
                            it.category = category
                        }
                    }
                }
            } else {
                // With no id, the list query runs on IO and its first record is used.
                val resultList18 = withContext(Dispatchers.IO) { queryProcessInitNoProcessCustomResponseList2() }
                // records must be non-null; an empty list leads to the "没有派车单" branch.
                if (!resultList18.data?.records?.isEmpty()!!) {
                    val records = resultList18.data?.records?.get(0)
                    val records1 = resultList18.data?.records

                    // Fills the form from the first record. Its depatchVehicleDtls are then stored
                    // on the response as they are, including null.
                    BusinessViewModel.setBackDepatchDataMutable(records!!, data.data?.modelTask?.modelFormList!!)
                    data.data?.depatchVehicleDtls = records.depatchVehicleDtls
                    // The dispatch selector row holds all records so another one can be chosen.
                    // Unlike category "17", it has no form snapshot.
                    data.data?.modelTask?.modelFormList?.add(
                        0,
                        ModelForm(
                            ArrayList(),
                            ArrayList(),
                            "depatchVehicleId",
                            "dtlSelect",
                            "",
                            "",
                            "派车单号",
                            true,
                            "form",
                            0,
                            records?.depatchVehicleNo,
                            "",
                            records?.id,
                            ArrayList(),
                            null,
                            null,
                            null,
                            null,
                            null,
                            records1
                        )
                    )

                    //处理数据(回显数据)
                    val iterator = data.data?.modelTask?.modelFormList?.iterator()
                    // Copies the settle fields and category to every row, then applies the
                    // settleType "3" removals.
                    while (iterator?.hasNext() == true) {
                        val next = iterator.next()

                        next.settleType = records?.settleType
                        next.settleNum = records?.depatchVehiclePrice
                        next.category = category
                        //固定结算金额的处理
                        if (records?.settleType == "3") {
                            if (next.code == "unloadAddress") {
                                next.value = records.unloadAddressName
                                next.text = records.unloadAddress
                            }
                            // Relabels the load address row as "任务地址".
                            if (next.code == "loadAddress") {
                                next.name = "任务地址"
                            }
                            if (next.code == "unloadAddress") {
                                // With settleType "3", the unload address row is removed through
                                // the iterator, as is transportContentName below.
                                iterator.remove()
                            }
                            if (next.code == "transportContentName") {
                                iterator.remove()
                            }
                        }

                        // As on the id path, "list" rows pass their settle fields to their
                        // children, and every row needs a non-null data list.
                        if (!next.data!!.isEmpty() && next.type != null && next.type == "list") {
                            next.data?.forEach {
                                it.settleType = records?.settleType
                                it.settleNum = records?.depatchVehiclePrice
                                it.category = category
                            }
                        }
                    }
                } else {
                    // No records: the form is emptied and the response is marked with code "500"
                    // and "没有派车单".
                    data.data?.modelTask?.modelFormList?.clear()
                    data.code = 500.toString()
                    data.msg = "没有派车单"
                }
            }

        }
    }

    //数据处理完毕，交给业务层处理
    val container5: BusinessViewModel.Container5 =
        BusinessViewModel.Container5(data.data)

    // Container5 wraps the fully edited response payload. executeResponse receives the response
    // and two callbacks: the first gets the view model and container5, the second only the view
    // model.
    executeResponse(data, { queryProcessInitNoProcess1(this@processInitNoProcess, container5) }, { queryProcessInitNoProcess2(this@processInitNoProcess) })
}
