/*
 * Loads the process form definition for one business category and reshapes it into the flat list
 * of ModelForm entries that is handed on at the end. execute fetches the definition on
 * Dispatchers.IO, expands formGroup entries, then walks the list setting category, dataCodeInt and
 * default values such as the current user and date. For category 6 drivers it fetches extra
 * details to prefill licence fields. For categories 17 and 18 it fetches dispatch data, inserts a
 * selector or read-only header at the top and drops fields that settle type 3 does not use. Every
 * stage after the first edits the same response object in place and runs only while
 * response.success holds, and the result is finally passed to executeResponse.
 */
package com.norverex.assistant.mp.ui.home.business

import android.text.TextUtils
import com.norverex.assistant.mp.data.UserType
import com.norverex.assistant.mp.data.getApplicationUserId
import com.norverex.assistant.mp.data.getApplicationUserName
import com.norverex.assistant.mp.data.getApplicationUserType
import com.norverex.assistant.mp.data.datas.ModelForm
import com.norverex.assistant.mp.data.datas.SerializableUtils
import com.norverex.assistant.mp.ext.executeResponse
import com.norverex.assistant.mp.util.DateUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 业务 - 查询-流程表单信息初始化
 */
internal class BusinessViewModelQueryProcessInit(
    private val category: String,
    private val viewModel: BusinessViewModel,
    private val id: String?
) {
    /**
     * Runs the whole pipeline once per call. Each network request is a separate
     * withContext(Dispatchers.IO) hop, while the list edits between them run on the caller's
     * dispatcher. Stages run in a fixed order: base definition, flattening, per-form defaults,
     * driver licence fill, category 17, category 18, delivery. Each later stage reads forms
     * produced by the earlier ones, so reordering them changes which entries get defaults.
     */
    suspend fun execute() {
        val response = withContext(Dispatchers.IO) {
            // The base response is the object every later step edits; its data, code and msg are
            // rewritten in place rather than copied.
            queryProcessInitResponse(viewModel, category)
        }

        // Guards the dereferences below: a missing modelTask or a null or empty form list is
        // turned into an error instead of being flattened.
        if (response.success) {
            if (response.data?.modelTask == null || response.data!!.modelTask
                    .modelFormList == null || response.data!!.modelTask.modelFormList
                    .isEmpty()
            ) {
                // The server's code and message are replaced with 500 and a not-configured
                // message; response.success is not assigned here.
                response.code = "500"
                response.msg = "流程表单没有配置"
            } else {
                // 二次处理：展开 formGroup
                val modelFormList = SerializableUtils
                    .copy(response.data!!.modelTask.modelFormList)
                response.data!!.modelTask.modelFormList.clear()
                for (itemForm in modelFormList) {
                    // Flattening is one level deep: a formGroup entry is replaced in place by its
                    // data children, so [A, formGroup{B, C}, D] becomes [A, B, C, D]. A formGroup
                    // nested inside those children stays as it is.
                    if ("formGroup" == itemForm.type) {
                        response.data!!.modelTask.modelFormList.addAll(itemForm.data)
                    } else {
                        // Non-group entries keep their relative order, so the flattened list
                        // preserves the server's order.
                        response.data!!.modelTask.modelFormList.add(itemForm)
                    }
                }

                // Category 26 discards the flattened result and rebuilds the list as a single
                // wrapper ModelForm. Its children are the pre-flattening copy from above, so
                // formGroup entries survive inside the wrapper unexpanded.
                if ("26" == category) {
                    // Empty second list passed to the wrapper; nothing in this method fills it.
                    val fromList = ArrayList<ModelForm>()
                    response.data!!.modelTask.modelFormList.clear()
                    // The wrapper's first argument is that copy, so its children are the server's
                    // top-level forms in their original order.
                    val modelForm = ModelForm(
                        modelFormList,
                        fromList,
                        "list",
                        "read",
                        "专项费用报销",
                        "1",
                        "发起人",
                        true,
                        "list",
                        0
                    )
                    // After this the top-level list holds exactly one entry, which the per-form
                    // loop below treats like any other form.
                    response.data!!.modelTask.modelFormList.add(modelForm)
                }
            }
        }

        // 循环
        if (response.success) {
            // Applies per-form defaults over the top-level list only; children of list and
            // tablelist forms are handled inside the type branches. Order within one form matters:
            // dataCodeInt is first derived from dataCode and then overridden by later checks, so a
            // rule placed earlier is undone by a later one that touches the same field.
            for (itemForm in response.data!!.modelTask.modelFormList) {
                itemForm.category = category
                // getFormdataCodeInt maps dataCode to an int; the assignments that follow override
                // this mapping for particular codes and types.
                itemForm.dataCodeInt = BusinessViewModel.getFormdataCodeInt(itemForm.dataCode)

                // Forced to 0 after the mapping, so accidentsReaType ends with 0 unless it is also
                // a list or tablelist form, whose branches assign other values later.
                if (itemForm.code == "accidentsReaType") {
                    // 事故原因
                    itemForm.dataCodeInt = 0
                }

                // applyUser is prefilled with the logged-in user: text holds the id and value the
                // name, the same text/value pairing used by the other defaults here.
                if (itemForm.code == "applyUser") {
                    itemForm.text = viewModel.getApplicationUserId()
                    itemForm.value = viewModel.getApplicationUserName()
                }

                // Matched by display name rather than by code, so a server-side rename of the
                // field stops this default from applying.
                if (itemForm.name == "发生时间") {
                    itemForm.text = DateUtils.getCurrentDate()
                    itemForm.value = DateUtils.getCurrentDate()
                }

                // fuelDate uses getCurrentDate1, not the getCurrentDate used for the other date
                // fields.
                if (itemForm.code == "fuelDate") {
                    itemForm.text = DateUtils.getCurrentDate1()
                    itemForm.value = DateUtils.getCurrentDate1()
                }

                // Only list and tablelist forms get further processing; any other type, and a null
                // type, keep just the defaults above.
                if (itemForm.type != null) {
                    // For list forms the name is replaced by indexName before the name-based
                    // checks below, so the 其他客户 test effectively compares indexName.
                    if ("list" == itemForm.type) {
                        // 列表
                        itemForm.name = itemForm.indexName

                        // Children of a list get the same user and date defaults as top-level
                        // forms. In addition, month is set to the current date and numberOfTrips
                        // is preset.
                        for (itemForm1 in itemForm.data) {
                            if (itemForm1.name == "发生时间") {
                                itemForm1.text = DateUtils.getCurrentDate()
                                itemForm1.value = DateUtils.getCurrentDate()
                            }
                            if (itemForm1.code == "applyUser") {
                                itemForm1.text = viewModel.getApplicationUserId()
                                itemForm1.value = viewModel.getApplicationUserName()
                            }
                            if (itemForm1.code == "month") {
                                itemForm1.text = DateUtils.getCurrentDate()
                                itemForm1.value = DateUtils.getCurrentDate()
                            }
                            // numberOfTrips defaults to 1 in both text and value.
                            if (itemForm1.code == "numberOfTrips") {
                                itemForm1.text = "1"
                                itemForm1.value = "1"
                            }
                        }

                        // A list named 其他客户 gets that name as its code and becomes required.
                        if (itemForm.name == "其他客户") {
                            itemForm.code = itemForm.name
                            itemForm.required = true
                        }

                        // value is blank for the tyre reimbursement list and 添加 otherwise;
                        // categories 5 and 26 overwrite it again below.
                        if (itemForm.indexName == "轮胎报销/维修申请") {
                            itemForm.value = ""
                        } else {
                            itemForm.value = "添加"
                        }

                        if ("15" == category) {
                            itemForm.dataCodeInt = 34
                            itemForm.checked = true
                        }

                        // Unconditional: every list form leaves this point with 20 unless category
                        // 5 or 26 below sets 200.
                        itemForm.dataCodeInt = 20
                        // Category 5 prefixes indexName with 添加, so a list named X becomes 添加X. It
                        // also sets isLastSame and uses 清空 as value.
                        if ("5" == category) {
                            itemForm.dataCodeInt = 200
                            itemForm.indexName = "添加" + itemForm.indexName
                            itemForm.isLastSame = true
                            itemForm.value = "清空"
                        }
                        // Same prefix, isLastSame and dataCodeInt as category 5, except value is
                        // left blank.
                        if ("26" == category) {
                            // 专项费用报销
                            itemForm.dataCodeInt = 200
                            itemForm.indexName = "添加" + itemForm.indexName
                            itemForm.isLastSame = true
                            itemForm.value = ""
                        }

                        // Category 15 removes part, brand, supplier, model, price and quantity
                        // child fields through the iterator, because removing from itemForm.data
                        // inside a for loop would throw ConcurrentModificationException. The
                        // checks after the removal still run on the removed child, but no removed
                        // code equals flowType or tireProject, so they never act on a dropped
                        // field.
                        if ("15" == category) {
                            var iterator = itemForm.data.iterator()
                            while (iterator.hasNext()) {
                                val itemFormChild = iterator.next()
                                if (itemFormChild.code == "partsName" || itemFormChild.code == "brand"
                                    || itemFormChild.code == "tireBrand" || itemFormChild.code == "supplier"
                                    || itemFormChild.code == "supplierName" || itemFormChild.code == "model"
                                    || itemFormChild.code == "tireModel" || itemFormChild.code == "price"
                                    || itemFormChild.code == "tirePrice" || itemFormChild.code == "num"
                                    || itemFormChild.code == "number"
                                ) {
                                    iterator.remove()
                                }
                                // flowType is preset to text 1, matching what categories 13 and 10
                                // do below.
                                if (itemFormChild.code == "flowType") {
                                    itemFormChild.text = "1"
                                }
                                // tireProject is preset with text 2 and value 补胎.
                                if (itemFormChild.code == "tireProject") {
                                    // 轮胎项目
                                    itemFormChild.text = "2"
                                    itemFormChild.value = "补胎"
                                }
                            }
                        }

                        // Categories 13 and 10 adjust list children: flowType is preset to 1,
                        // partsNumber is relabelled 配件数量 and itemId becomes required.
                        if ("13" == category || "10" == category) {
                            for (itemForm1 in itemForm.data) {
                                if (itemForm1.code == "flowType") {
                                    itemForm1.text = "1"
                                }
                                if (itemForm1.code == "partsNumber") {
                                    itemForm1.name = "配件数量"
                                }
                                if (itemForm1.code == "itemId") {
                                    itemForm1.required = true
                                }
                            }
                        }

                        // Children get their dataCodeInt only after the category edits above, so a
                        // child removed for category 15 is never mapped. The isEmpty guard only
                        // skips an empty loop.
                        if (!itemForm.data.isEmpty()) {
                            for (itemForm1 in itemForm.data) {
                                itemForm1.dataCodeInt = BusinessViewModel.getFormdataCodeInt(itemForm1.dataCode)
                            }
                        }

                    } else if ("tablelist" == itemForm.type) {
                        // 列表

                        if (itemForm.indexName == "领用退回") {
                            // 领用退回 tables get a blank value and all others get 添加; every tablelist
                            // then takes dataCodeInt 31.
                            itemForm.value = ""
                        } else {
                            itemForm.value = "添加"
                        }
                        itemForm.dataCodeInt = 31

                        // Only category 24 makes the table required.
                        if ("24" == category) {
                            itemForm.required = true
                        }

                        if (!itemForm.data.isEmpty()) {
                            // Rows are walked by index with the size read once, which holds
                            // because no row is added or removed here. Row 0 is marked checked, so
                            // the first row starts selected, and every row gets 32.
                            var index = 0
                            val size = itemForm.data.size
                            while (index < size) {
                                if (index == 0) {
                                    itemForm.data[index].checked = true
                                }
                                itemForm.data[index].dataCodeInt = 32
                                if (!itemForm.data[index].data.isEmpty()) {
                                    // Fields inside each row get the usual dataCode mapping, with
                                    // accidentsReaType forced to 0 just as at the top level.
                                    for (itemForm1 in itemForm.data[index].data) {
                                        itemForm1.dataCodeInt = BusinessViewModel.getFormdataCodeInt(itemForm1.dataCode)
                                        // 事故原因
                                        if (itemForm1.code == "accidentsReaType") {
                                            itemForm1.dataCodeInt = 0
                                        }
                                    }
                                }
                                index++
                            }
                        }
                    }
                }

            }
        }

        // 司机：回填驾驶证信息
        if (response.success) {
            // Runs only for category 6 when the logged-in user type is DRIVER. A second request
            // fetches the driver's details and fills the licence fields.
            if ("6" == category && viewModel.getApplicationUserType() == UserType.DRIVER) {
                val applyResponse = withContext(Dispatchers.IO) {
                    // The detail's data is read directly below for both licence fields.
                    queryProcessInitResultDetails(viewModel)
                }
                // Only top-level forms are searched, so a drivingLicenseNo field nested inside a
                // list is not filled. Both value and text receive the same string.
                for (itemForm in response.data!!.modelTask.modelFormList) {
                    if ("drivingLicenseNo" == itemForm.code) {
                        // 驾驶证号
                        itemForm.value = applyResponse.data.driverLicenseNumber
                        itemForm.text = applyResponse.data.driverLicenseNumber
                    }
                    // drivingPermitNo takes quasiDrivingType from the same detail record.
                    if ("drivingPermitNo" == itemForm.code) {
                        itemForm.value = applyResponse.data.quasiDrivingType
                        itemForm.text = applyResponse.data.quasiDrivingType
                    }
                }
            }
        }

        // 处理派车单
        if (response.success) {
            // Category 17 has two paths chosen by id. Without an id, a list of records is fetched,
            // the first record supplies the prefilled values and an editable selector is inserted.
            // With an id, the named record is loaded behind a read-only header.
            if ("17" == category) {
                // A null, empty or blank-string id all select the list path.
                if (id == null || id!!.isEmpty() || id == "") {
                    val responseList17 = withContext(Dispatchers.IO) {
                        // List request for category 17; only its records are used.
                        queryProcessInitCustomResponseList1(viewModel)
                    }

                    // An empty record list ends the category 17 flow with an error instead of an
                    // empty form.
                    if (!responseList17.data.records.isEmpty()) {
                        // 获取数组里的第一条
                        val detailResponse17 = responseList17.data.records[0]
                        val detailList17 = responseList17.data.records

                        // 复制
                        val modelFormList17 = SerializableUtils.copy(response.data!!.modelTask.modelFormList)
                        // setBackDepatchData receives the first record and the live list, after
                        // the copy above.
                        BusinessViewModel.setBackDepatchData(detailResponse17,
                            response.data!!.modelTask.modelFormList)

                        // The vehicle entry depends on user type and on whether the first record
                        // has depatchVehicleDtls. It is inserted at index 0, and the 派车单号 entry is
                        // inserted at index 0 afterwards, so the final top order is 派车单号, then
                        // 选择车辆, then the rest.
                        if (viewModel.getApplicationUserType() != UserType.DRIVER) {
                            // With no vehicle details, a non-driver still gets the 选择车辆 entry,
                            // with empty display fields and the null or empty detail list attached
                            // as is.
                            if (detailResponse17.depatchVehicleDtls == null || detailResponse17.depatchVehicleDtls.isEmpty()) {
                                response.data!!.modelTask.modelFormList
                                    .add(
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
                                            "",
                                            "",
                                            "",
                                            ArrayList(),
                                            null,
                                            null,
                                            null,
                                            null,
                                            null,
                                            detailResponse17.depatchVehicleDtls
                                        )
                                    )
                            } else {
                                // When details exist, the first one prefills the entry. Its
                                // display string joins vehicleNumber, vehicleNo and driverName
                                // with single spaces, for example 3, A123 and D1 give "3 A123 D1",
                                // and its id is passed alongside.
                                val depatchVehicleDtl = detailResponse17.depatchVehicleDtls[0]
                                response.data!!.modelTask.modelFormList
                                    .add(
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
                                            detailResponse17.depatchVehicleDtls)
                                    )
                            }
                        } else {
                            // A driver with no vehicle details gets no 选择车辆 entry at all, so the
                            // list then starts directly with 派车单号.
                            if (detailResponse17.depatchVehicleDtls == null || detailResponse17.depatchVehicleDtls.isEmpty()) {
                            } else {
                                // For drivers the entry is built as for other users, except that 8
                                // replaces 0 in the same argument position.
                                val depatchVehicleDtl = detailResponse17.depatchVehicleDtls[0]
                                // 司机状态
                                response.data!!.modelTask.modelFormList
                                    .add(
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
                                            detailResponse17.depatchVehicleDtls
                                        )
                                    )
                            }
                        }

                        // dataType dtlSelect
                        response.data!!.modelTask.modelFormList
                            .add(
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
                                    detailResponse17.depatchVehicleNo,
                                    "",
                                    detailResponse17.id,
                                    ArrayList(),
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    detailList17,
                                    null,
                                    null,
                                    modelFormList17
                                )
                            )

                        // 不需要显示和编辑的数据
                        val iterator = response.data!!.modelTask.modelFormList.iterator()
                        // Every top-level form, including the two entries just inserted, receives
                        // category plus the first record's settleType, price and singleVolume (via
                        // toString). attribute mirrors settleType.
                        while (iterator.hasNext()) {
                            val itemForm = iterator.next()
                            itemForm.settleType = detailResponse17.settleType
                            itemForm.settleNum = detailResponse17.depatchVehiclePrice
                            itemForm.settleNum2 = detailResponse17.singleVolume.toString()

                            itemForm.category = category
                            itemForm.attribute = detailResponse17.settleType

                            // unloadAddress takes the record's display name as value and its
                            // address as text. When settleType is 3 the same field is removed
                            // further down, so this fill survives only for other settle types.
                            if (itemForm.code == "unloadAddress") {
                                itemForm.value = detailResponse17.unloadAddressName
                                itemForm.text = detailResponse17.unloadAddress
                            }

                            // Settle type 3 removes the transport, quantity, income, payment and
                            // explanation fields through iterator.remove, and renames loadAddress
                            // to 任务地址. Each form matches at most one code, so remove is called at
                            // most once per element, as Iterator requires.
                            if (detailResponse17.settleType == "3") {
                                if (itemForm.code == "transportContentName") {
                                    iterator.remove()
                                }

                                if (itemForm.code == "vehicleNum") {
                                    iterator.remove()
                                }
                                if (itemForm.code == "unloadAddress") {
                                    iterator.remove()
                                }

                                if (itemForm.code == "totalNum") {
                                    iterator.remove()
                                }
                                if (itemForm.code == "icomeCustomerName") {
                                    iterator.remove()
                                }
                                if (itemForm.code == "icomeNum") {
                                    iterator.remove()
                                }
                                if (itemForm.code == "incomeSingleAmount") {
                                    iterator.remove()
                                }
                                if (itemForm.code == "payCustName") {
                                    iterator.remove()
                                }
                                if (itemForm.code == "payNum") {
                                    iterator.remove()
                                }
                                if (itemForm.code == "paySingleAmount") {
                                    iterator.remove()
                                }

                                if (itemForm.code == "otherExplanation") {
                                    iterator.remove()
                                }


                                if (itemForm.code == "icomeAmount") {
                                    iterator.remove()
                                }
                                if (itemForm.code == "payAmount") {
                                    iterator.remove()
                                }

                                if (itemForm.code == "loadAddress") {
                                    itemForm.name = "任务地址"
                                }
                            }

                        }
                    } else {
                        // With no records the form list is emptied and the response is marked 500
                        // with 没有派车单, so no template fields remain.
                        response.data!!.modelTask.modelFormList.clear()
                        response.code = "500"
                        response.msg = "没有派车单"
                    }
                } else {
                    // Edit path: the record named by id is fetched and written into the live form
                    // list by setBackDepatchData.
                    val detailResponse17 = withContext(Dispatchers.IO) {
                        queryProcessInitReceiptDetail(viewModel, id)
                    }
                    BusinessViewModel.setBackDepatchData(detailResponse17.data,
                        response.data!!.modelTask.modelFormList)

                    // Adds a read-only 派车单号 header with false and 8 in the positions where the
                    // list path passes true and 0. No record list or vehicle selector is attached
                    // in this path.
                    response.data!!.modelTask.modelFormList
                        .add(
                            0,
                            ModelForm(
                                ArrayList(),
                                ArrayList(),
                                "dtlId",
                                "read",
                                "",
                                "",
                                "派车单号",
                                false,
                                "form",
                                8,
                                detailResponse17.data.depatchVehicleNo,
                                "",
                                detailResponse17.data.id
                            )
                        )

                    // 不需要显示和编辑的数据
                    val iterator = response.data!!.modelTask.modelFormList.iterator()
                    // Same stamping as the list path, except settleNum2 comes from singlePlanNum.
                    // unloadAddress is filled only when settleType is not 3, since for 3 it is
                    // removed below.
                    while (iterator.hasNext()) {
                        val itemForm = iterator.next()
                        itemForm.settleType = detailResponse17.data.settleType
                        itemForm.settleNum = detailResponse17.data.depatchVehiclePrice
                        itemForm.settleNum2 = detailResponse17.data.singlePlanNum

                        itemForm.category = category
                        itemForm.attribute = detailResponse17.data.settleType

                        if (itemForm.code == "unloadAddress" && detailResponse17.data.settleType != "3") {
                            itemForm.value = detailResponse17.data.unloadAddressName
                            itemForm.text = detailResponse17.data.unloadAddress
                        }

                        // Removes the same codes as the list path and renames loadAddress the same
                        // way.
                        if (detailResponse17.data.settleType == "3") {
                            if (itemForm.code == "transportContentName") {
                                iterator.remove()
                            }

                            if (itemForm.code == "vehicleNum") {
                                iterator.remove()
                            }
                            if (itemForm.code == "unloadAddress") {
                                iterator.remove()
                            }

                            if (itemForm.code == "totalNum") {
                                iterator.remove()
                            }
                            if (itemForm.code == "icomeCustomerName") {
                                iterator.remove()
                            }
                            if (itemForm.code == "icomeNum") {
                                iterator.remove()
                            }
                            if (itemForm.code == "incomeSingleAmount") {
                                iterator.remove()
                            }
                            if (itemForm.code == "payCustName") {
                                iterator.remove()
                            }
                            if (itemForm.code == "payNum") {
                                iterator.remove()
                            }
                            if (itemForm.code == "paySingleAmount") {
                                iterator.remove()
                            }

                            if (itemForm.code == "otherExplanation") {
                                iterator.remove()
                            }


                            if (itemForm.code == "icomeAmount") {
                                iterator.remove()
                            }
                            if (itemForm.code == "payAmount") {
                                iterator.remove()
                            }

                            if (itemForm.code == "loadAddress") {
                                itemForm.name = "任务地址"
                            }
                        }

                    }
                }
            }
        }

        if (response.success) {
            // Category 18 follows the category 17 structure, with setBackDepatchDataMutable, no
            // vehicle selector and no copied form list. It also copies the record's
            // depatchVehicleDtls onto response.data.
            if ("18" == category) {

                if (id == null || id!!.isEmpty() || id == "") {

                    val responseList18 = withContext(Dispatchers.IO) {
                        queryProcessInitCustomResponseList2(viewModel)
                    }

                    // An empty record list produces the same 500 没有派车单 error as category 17.
                    if (!responseList18.data.records.isEmpty()) {
                        // 获取数组里的第一条
                        val detailResponse18 = responseList18.data.records[0]
                        val detailList18 = responseList18.data.records

                        BusinessViewModel.setBackDepatchDataMutable(detailResponse18,
                            response.data!!.modelTask.modelFormList)

                        // The dispatch details travel on response.data, which is what Container5
                        // wraps at the end.
                        response.data!!.depatchVehicleDtls = detailResponse18.depatchVehicleDtls

                        // dataType dtlSelect
                        response.data!!.modelTask.modelFormList
                            .add(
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
                                    detailResponse18.depatchVehicleNo,
                                    "",
                                    detailResponse18.id,
                                    ArrayList(),
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    detailList18
                                )
                            )

                        // 不需要显示和编辑的数据
                        val iterator = response.data!!.modelTask.modelFormList.iterator()
                        // Only settleType, price and category are stamped here; settleNum2 and
                        // attribute are not set for category 18.
                        while (iterator.hasNext()) {
                            val itemForm = iterator.next()

                            itemForm.settleType = detailResponse18.settleType
                            itemForm.settleNum = detailResponse18.depatchVehiclePrice

                            itemForm.category = category

                            // Under settle type 3, unloadAddress is filled and then removed by the
                            // when below in the same pass. transportContentName is removed too,
                            // each through the iterator.
                            if (detailResponse18.settleType == "3") {

                                if (itemForm.code == "unloadAddress") {
                                    itemForm.value = detailResponse18.unloadAddressName
                                    itemForm.text = detailResponse18.unloadAddress
                                }
                                when (itemForm.code) {
                                    "loadAddress" -> itemForm.name = "任务地址"
                                    "unloadAddress", "transportContentName" -> iterator.remove()
                                }
                            }

                            // Children of list forms inherit the same settle values and category.
                            // This also runs for a form removed just above, which no longer
                            // affects the list.
                            if (!itemForm.data.isEmpty() && itemForm.type != null) {
                                if ("list" == itemForm.type) { // 列表
                                    for (itemForm1 in itemForm.data) {
                                        itemForm1.settleType = detailResponse18.settleType
                                        itemForm1.settleNum = detailResponse18.depatchVehiclePrice

                                        itemForm1.category = category
                                    }
                                }
                            }

                        }
                    } else {
                        response.data!!.modelTask.modelFormList.clear()
                        response.code = "500"
                        response.msg = "没有派车单"
                    }
                } else {
                    // Edit path for category 18: the record named by id is fetched instead of the
                    // list request.
                    val detailResponse18 = withContext(Dispatchers.IO) {
                        queryProcessInitReceiptVehicle(viewModel, id)
                    }

                    // setBackDepatchDataMutable is the same call the list path makes, here given
                    // the edit record.
                    BusinessViewModel.setBackDepatchDataMutable(detailResponse18.data,
                        response.data!!.modelTask.modelFormList)

                    // 派车单详情
                    response.data!!.depatchVehicleDtls = detailResponse18.data.depatchVehicleDtls

                    // Read-only 派车单号 header at index 0, with the same false and 8 arguments as the
                    // category 17 edit header but depatchVehicleId where that header uses dtlId.
                    response.data!!.modelTask.modelFormList
                        .add(
                            0,
                            ModelForm(
                                ArrayList(),
                                ArrayList(),
                                "depatchVehicleId",
                                "read",
                                "",
                                "",
                                "派车单号",
                                false,
                                "form",
                                8,
                                detailResponse18.data.depatchVehicleNo,
                                "",
                                detailResponse18.data.id
                            )
                        )

                    // 不需要显示和编辑的数据
                    val iterator = response.data!!.modelTask.modelFormList.iterator()
                    while (iterator.hasNext()) {
                        val itemForm = iterator.next()

                        itemForm.settleType = detailResponse18.data.settleType
                        itemForm.settleNum = detailResponse18.data.depatchVehiclePrice

                        itemForm.category = category

                        // Same type 3 rename and removals as the list path, without filling
                        // unloadAddress first.
                        if (detailResponse18.data.settleType == "3") {

                            when (itemForm.code) {
                                "loadAddress" -> itemForm.name = "任务地址"
                                "unloadAddress", "transportContentName" -> iterator.remove()
                            }
                        }

                        // List children take the edit record's settle values and category.
                        if (!itemForm.data.isEmpty() && itemForm.type != null) {
                            if ("list" == itemForm.type) { // 列表
                                for (itemForm1 in itemForm.data) {
                                    itemForm1.settleType = detailResponse18.data.settleType
                                    itemForm1.settleNum = detailResponse18.data.depatchVehiclePrice

                                    itemForm1.category = category
                                }
                            }
                        }

                    }
                }

            }
        }

        // Container5 wraps response.data as it stands, which after an error may be null or an
        // emptied list. It is built before executeResponse is called.
        val container = BusinessViewModel.Container5(response.data)
        TextUtils.isEmpty(response.error)

        // executeResponse receives the response with two callbacks: the first stores the container
        // through setProcessInitContainer, the second passes the response to
        // setProcessInitErrorMsg.
        executeResponse(response, {
            setProcessInitContainer(viewModel, container)
        }, {
            setProcessInitErrorMsg(viewModel, response)
        })
    }
}
