package com.norverex.assistant.mp.ui.home.business.activities

import android.content.Intent
import com.norverex.assistant.mp.data.datas.CommonConfig
import com.norverex.assistant.mp.data.datas.ModelForm
import com.norverex.assistant.mp.data.datas.SpendingTypeData
import com.norverex.assistant.mp.data.datas.User3
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.util.Utils

// Handles the results that come back from picker screens and writes the chosen
// values into the form list.
class BusinessContractSaveActivity : XBaseActivity<BusinessViewModel>() {

    /**
     * Holds the last approver picked for an "spr" field, parsed from the "string_data" JSON extra.
     */
    var mUser3: User3? = null
    /**
     * The row whose picker is open; when null, the dataCodeInt branches are skipped and only the
     * requestCode matching below runs.
     */
    var resultItem: ModelForm? = null
    /**
     * Must be assigned before any result arrives, since reading a lateinit property before that
     * throws.
     */
    private lateinit var modelFormList: MutableList<ModelForm>
    lateinit var mAdapter: MyAdapter

    /**
     * Fields keep the id or key in text and the shown label in value, which the picker branches
     * below all follow.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK leaves the form untouched.
        if (resultCode == RESULT_OK) {
            // An empty form has no row to write into, so nothing is done, not even the resultItem
            // branches.
            if (modelFormList.isEmpty()) {
                return
            }
            // Copied to a local val because a mutable property cannot be smart-cast to non-null.
            val item = resultItem
            if (item != null) {
                // No return in this branch, so the requestCode matching below still runs after the
                // spending type is set.
                if (item.dataCodeInt == 56) {
                    // data is forced non-null here and in every branch below, so an OK result
                    // without an Intent throws.
                    if (!Utils.isNullAndT(data!!.getStringExtra("string_data"))) {
                        val spendingType = CommonConfig.fromJson(data.getStringExtra("string_data")!!, SpendingTypeData::class.java)
                        item.text = spendingType.id
                        item.value = spendingType.name
                        // Updates the bound view directly because this branch does not notify the
                        // adapter.
                        item.textView?.text = spendingType.name
                    }
                }
                // Location result: text takes the "key_location_latitude" extra and value the
                // address.
                if (item.dataCodeInt == 5) {
                    resultItem?.let {
                        val address = data!!.getStringExtra("key_location_address_string")
                        val location = data.getStringExtra("key_location_latitude")
                        data.getStringExtra("latitude")!!.toDouble()
                        data.getStringExtra("longitude")!!.toDouble()
                        it.text = location
                        it.value = address
                    }
                    mAdapter.notifyDataSetChanged()
                    // Returning here keeps the requestCode matching below from writing the same
                    // result a second time.
                    return
                }
                if (item.dataCodeInt == 12) {
                    // The label joins plate and name with two tabs, e.g. "A123" and "Truck" give
                    // "A123\t\tTruck"; a missing extra appears as "null" in the template.
                    item.value = "${data!!.getStringExtra("vehicle_num")}\t\t${data.getStringExtra("string_name")}"
                    item.text = data.getStringExtra("string_vehicle_id")
                    item.textView?.text = item.value
                    mAdapter.notifyDataSetChanged()
                    return
                }
                if (item.dataCodeInt == 50 || item.dataCodeInt == 52) {
                    item.value = "${data!!.getStringExtra("vehicle_num")}\t\t${data.getStringExtra("string_name")}"
                    item.text = data.getStringExtra("string_vehicle_id")
                    item.textView?.text = item.value
                    mAdapter.notifyDataSetChanged()
                    return
                }
                if (item.dataCodeInt == 51) {
                    // Only the name is shown, and the view is refreshed through the adapter rather
                    // than textView.
                    item.value = data!!.getStringExtra("string_name")
                    item.text = data.getStringExtra("string_vehicle_id")
                    mAdapter.notifyDataSetChanged()
                    return
                }
            }
            // View type 20 marks a grouped row, whose child fields are addressed by
            // parentParentPosition and parentPosition from BusinessProcessInitActivity; these must
            // still point at the row that opened the picker.
            if (mAdapter.getItemViewType(BusinessProcessInitActivity.parentParentPosition) == 20) {
                // The result belongs to a field inside a grouped item
                val dataCodeInt = mAdapter.data[BusinessProcessInitActivity.parentParentPosition]
                    .data[BusinessProcessInitActivity.parentPosition].dataCodeInt
                // Child fields with dataCodeInt 20, 23 or 25 are never filled from a picker
                // result.
                if (dataCodeInt != 20 && dataCodeInt != 23 && dataCodeInt != 25) {
                    val size = modelFormList[BusinessProcessInitActivity.parentParentPosition].data.size
                    // requestCode is the child index, so with five children a requestCode of 3
                    // updates data[3]; a value outside 0 until size changes nothing and skips
                    // setNewData.
                    for (i in 0 until size) {
                        if (i == requestCode) {
                            when (modelFormList[BusinessProcessInitActivity.parentParentPosition].data[i].dataCode) {
                                "driver" -> {
                                    modelFormList[BusinessProcessInitActivity.parentParentPosition].data[i].text = data!!.getStringExtra("string_user_id")
                                    modelFormList[BusinessProcessInitActivity.parentParentPosition].data[i].value = data.getStringExtra("string_name")
                                    // Picking the driver for a "dirverId" field also fills both
                                    // licence fields of the same group, setting text and value to
                                    // the same extra.
                                    if (modelFormList[BusinessProcessInitActivity.parentParentPosition].data[i].code == "dirverId") {
                                        for (form in modelFormList[BusinessProcessInitActivity.parentParentPosition].data) {
                                            if (form.code == "drivingLicenseNo") {
                                                form.value = data.getStringExtra("JIASHIZHENG")
                                                form.text = data.getStringExtra("JIASHIZHENG")
                                            }
                                            if (form.code == "drivingPermitNo") {
                                                form.value = data.getStringExtra("ZHUNJIAZHENG")
                                                form.text = data.getStringExtra("ZHUNJIAZHENG")
                                            }
                                        }
                                    }
                                }
                                "allUser" -> {
                                    modelFormList[BusinessProcessInitActivity.parentParentPosition].data[i].text = data!!.getStringExtra("string_user_id")
                                    modelFormList[BusinessProcessInitActivity.parentParentPosition].data[i].value = data.getStringExtra("string_name")
                                }
                                "map" -> {
                                    val address = data!!.getStringExtra("key_location_address_string")
                                    val location = data.getStringExtra("key_location_latitude")
                                    data.getStringExtra("latitude")!!.toDouble()
                                    data.getStringExtra("longitude")!!.toDouble()
                                    modelFormList[BusinessProcessInitActivity.parentParentPosition].data[i].text = location
                                    modelFormList[BusinessProcessInitActivity.parentParentPosition].data[i].value = address
                                }
                                "spr" -> {
                                    // "string_data" is forced non-null, so an "spr" result without
                                    // it throws before any field changes.
                                    mUser3 = CommonConfig.fromJson(data!!.getStringExtra("string_data")!!, User3::class.java)
                                    modelFormList[BusinessProcessInitActivity.parentParentPosition].data[i].text = mUser3!!.id
                                    modelFormList[BusinessProcessInitActivity.parentParentPosition].data[i].value = mUser3!!.realName
                                }
                                "user" -> {
                                    modelFormList[BusinessProcessInitActivity.parentParentPosition].data[i].text = data!!.getStringExtra("string_user_id")
                                    modelFormList[BusinessProcessInitActivity.parentParentPosition].data[i].value = data.getStringExtra("string_name")
                                }
                                "intAndVehicleMultiple" -> {
                                    modelFormList[BusinessProcessInitActivity.parentParentPosition].data[i].value = data!!.getStringExtra("string_name")
                                    val vehicleId = data.getStringExtra("string_vehicle_id")
                                    modelFormList[BusinessProcessInitActivity.parentParentPosition].data[i].text = vehicleId
                                }
                                "vehicleSelect" -> {
                                    modelFormList[BusinessProcessInitActivity.parentParentPosition].data[i].value =
                                        "${data!!.getStringExtra("vehicle_num")}\t\t${data.getStringExtra("string_name")}"
                                    val vehicleId = data.getStringExtra("string_vehicle_id")
                                    modelFormList[BusinessProcessInitActivity.parentParentPosition].data[i].text = vehicleId
                                }
                                "intAndVehicle" -> {
                                    modelFormList[BusinessProcessInitActivity.parentParentPosition].data[i].value =
                                        "${data!!.getStringExtra("vehicle_num")}\t\t${data.getStringExtra("string_name")}"
                                    modelFormList[BusinessProcessInitActivity.parentParentPosition].data[i].text = data.getStringExtra("string_vehicle_id")
                                    // A new vehicle clears the chosen fuel and passes the vehicle on to the fuel picker
                                    for (form in modelFormList[BusinessProcessInitActivity.parentParentPosition].data) {
                                        if (form.code == "fuelName") {
                                            form.text = ""
                                            form.value = ""
                                            form.businessData = data.getStringExtra("string_vehicle_id")
                                        }
                                    }
                                }
                                "driverB" -> {
                                    modelFormList[BusinessProcessInitActivity.parentParentPosition].data[i].text = data!!.getStringExtra("string_user_id")
                                    modelFormList[BusinessProcessInitActivity.parentParentPosition].data[i].value = data.getStringExtra("string_name")
                                    // For "driverB" the licence fields follow only when the child
                                    // code is "userId".
                                    if (modelFormList[BusinessProcessInitActivity.parentParentPosition].data[i].code == "userId") {
                                        for (form in modelFormList[BusinessProcessInitActivity.parentParentPosition].data) {
                                            if (form.code == "drivingLicenseNo") {
                                                form.value = data.getStringExtra("JIASHIZHENG")
                                                form.text = data.getStringExtra("JIASHIZHENG")
                                            }
                                            if (form.code == "drivingPermitNo") {
                                                form.value = data.getStringExtra("ZHUNJIAZHENG")
                                                form.text = data.getStringExtra("ZHUNJIAZHENG")
                                            }
                                        }
                                    }
                                }
                                else -> {
                                }
                            }
                            // Only reached for the matched child, so the adapter reloads once per
                            // result.
                            mAdapter.setNewData(modelFormList)
                        }
                    }
                }
            } else {
                // Flat form: requestCode is the index of the row itself, and an index outside the
                // list updates nothing.
                val size = modelFormList.size
                for (i in 0 until size) {
                    if (i == requestCode) {
                        when (modelFormList[i].dataCode) {
                            "driver" -> {
                                modelFormList[i].text = data!!.getStringExtra("string_user_id")
                                modelFormList[i].value = data.getStringExtra("string_name")
                                // Licence fields anywhere in the flat list are refilled when the
                                // picked driver's row has code "dirverId".
                                if (modelFormList[i].code == "dirverId") {
                                    for (form in modelFormList) {
                                        if (form.code == "drivingLicenseNo") {
                                            form.value = data.getStringExtra("JIASHIZHENG")
                                            form.text = data.getStringExtra("JIASHIZHENG")
                                        }
                                        if (form.code == "drivingPermitNo") {
                                            form.value = data.getStringExtra("ZHUNJIAZHENG")
                                            form.text = data.getStringExtra("ZHUNJIAZHENG")
                                        }
                                    }
                                }
                            }
                            "allUser" -> {
                                modelFormList[i].text = data!!.getStringExtra("string_user_id")
                                modelFormList[i].value = data.getStringExtra("string_name")
                            }
                            "map" -> {
                                val address = data!!.getStringExtra("key_location_address_string")
                                val location = data.getStringExtra("key_location_latitude")
                                modelFormList[i].text = location
                                modelFormList[i].value = address
                            }
                            "spr" -> {
                                // Same JSON parsing as the grouped case; a missing "string_data"
                                // extra throws.
                                mUser3 = CommonConfig.fromJson(data!!.getStringExtra("string_data")!!, User3::class.java)
                                modelFormList[i].text = mUser3!!.id
                                modelFormList[i].value = mUser3!!.realName
                            }
                            "user" -> {
                                modelFormList[i].text = data!!.getStringExtra("string_user_id")
                                modelFormList[i].value = data.getStringExtra("string_name")
                            }
                            "intAndVehicleMultiple" -> {
                                modelFormList[i].value = data!!.getStringExtra("string_name")
                                val vehicleId = data.getStringExtra("string_vehicle_id")
                                modelFormList[i].text = vehicleId
                            }
                            "vehicleSelect" -> {
                                modelFormList[i].value = "${data!!.getStringExtra("vehicle_num")}\t\t${data.getStringExtra("string_name")}"
                                val vehicleId = data.getStringExtra("string_vehicle_id")
                                modelFormList[i].text = vehicleId
                            }
                            "intAndVehicle" -> {
                                // Unlike the grouped branch, a vehicle chosen here leaves any
                                // "fuelName" field as it was.
                                modelFormList[i].value = "${data!!.getStringExtra("vehicle_num")}\t\t${data.getStringExtra("string_name")}"
                                val vehicleId = data.getStringExtra("string_vehicle_id")
                                modelFormList[i].text = vehicleId
                            }
                            "driverB" -> {
                                modelFormList[i].text = data!!.getStringExtra("string_user_id")
                                modelFormList[i].value = data.getStringExtra("string_name")
                                // Licence fields are copied only for a "driverB" row whose code is
                                // "userId".
                                if (modelFormList[i].code == "userId") {
                                    for (form in modelFormList) {
                                        if (form.code == "drivingLicenseNo") {
                                            form.value = data.getStringExtra("JIASHIZHENG")
                                            form.text = data.getStringExtra("JIASHIZHENG")
                                        }
                                        if (form.code == "drivingPermitNo") {
                                            form.value = data.getStringExtra("ZHUNJIAZHENG")
                                            form.text = data.getStringExtra("ZHUNJIAZHENG")
                                        }
                                    }
                                }
                            }
                            else -> {
                            }
                        }
                        // Reloads the whole list once the matching row has been written.
                        mAdapter.setNewData(modelFormList)
                    }
                }
            }
        }
    }
}
