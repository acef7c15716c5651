/*
 * A screen for creating a customer record, or editing one when the "id" extra is anything other
 * than "-1". onCreate calls initView to wire the widgets, then initData either loads the existing
 * customer (the result fills the form through setData) or requests the customer type list. On
 * submit, required fields are validated, a string map is built and sent to the view model's insert
 * or update call, and the mInsert observer closes the screen. The category and address TextViews
 * each keep a display value in their text and a second value in their tag, and submission sends
 * both.
 */
package com.norverex.assistant.mp.ui.workbench.other_documents.activitys

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.StaticState
import com.norverex.assistant.mp.data.datas.CustomerDetail
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.home.map.SelectionlocationActivity
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.VehicleViewModel
import com.norverex.assistant.mp.util.SelectDialogUtilsKotlin
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.bindExtra

class AddCustomerActivity : XBaseActivity<VehicleViewModel>() {
    /**
     * Read from the launching intent. The sentinel "-1" selects create mode; every other value is
     * treated as an existing customer's id.
     */
    private val id by bindExtra<String>("id")
    /**
     * Every observer dismisses the progress dialog. Only mInsert finishes the activity, so after
     * an error message the form stays open for another attempt.
     */
    override fun startObserve() {
        mViewModel.mCustomerDetailData.observe(this) {
            dismissProgressDialog()
            setData(it)
        }
        // Nothing here reads the list result. The category picker reads
        // StaticState.customerTypeList directly.
        mViewModel.mListDictData.observe(this) {
            dismissProgressDialog()
        }
        mViewModel.mInsert.observe(
            this
        ) {
            dismissProgressDialog()
            showToastMessage("操作成功")
            finish()
        }
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            if (it != null) {
                showToastMessage(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_add)
        initView()
        initData()
    }

    private fun initData() {
        // Only edit mode shows a progress dialog before loading. Create mode just requests the
        // type list.
        if (id != "-1") {
            showProgressDialog()
            mViewModel.checkCustomerData(id)
        } else {
            mViewModel.checkCustomerTypeList()
        }
    }

    private fun initView() {
        setTitle("添加客户")
        // In edit mode the full-name field is disabled, so the user cannot retype the name there.
        if (id != "-1") {
            setTitle("修改客户")
            findViewById<EditText>(R.id.et_khmc).isEnabled = false
        }
        val activity = this
        findViewById<TextView>(R.id.tv_khlb).setOnClickListener {
            // The current tag is passed as the last argument, so the dialog receives the codes
            // that are already selected.
            SelectDialogUtilsKotlin.selectDialogCheck(StaticState.customerTypeList, null, activity,
                1,
                null, object : SelectDialogUtilsKotlin.DialogMsgCallBackCheck {
                    override fun onItemCheckClick(name: String?, code: String?, dialog: Dialog?) {
                        // Checking an item appends its code to the comma-joined tag. For example,
                        // tag "A" plus code "B" gives "A,B", and an empty tag gives just "B". The
                        // text gets the same treatment with names, so both lists stay parallel.
                        if (Utils.isNotNull(findViewById<TextView>(R.id.tv_khlb).tag?.toString())) {
                            findViewById<TextView>(R.id.tv_khlb).tag =
                                findViewById<TextView>(R.id.tv_khlb).tag.toString() + "," + code
                        } else {
                            findViewById<TextView>(R.id.tv_khlb).tag =
                                code
                        }

                        if (Utils.isNotNull(findViewById<TextView>(R.id.tv_khlb).text?.toString())) {
                            findViewById<TextView>(R.id.tv_khlb).text =
                                findViewById<TextView>(R.id.tv_khlb).text.toString() + "," + name
                        } else {
                            findViewById<TextView>(R.id.tv_khlb).text =
                                name
                        }
                    }

                    override fun onItemUnCheckClick(name: String?, code: String?, dialog: Dialog?) {
                        // Unchecking splits the tag on commas, removes every entry equal to the
                        // code and rejoins the rest. For example, "A,B,C" minus "B" gives "A,C".
                        // When the tag has no comma, it is set to null outright.
                        if (Utils.isNotNull(findViewById<TextView>(R.id.tv_khlb).tag?.toString())) {
                            if (findViewById<TextView>(R.id.tv_khlb).tag.toString()
                                    .contains(",")
                            ) {
                                val list = findViewById<TextView>(R.id.tv_khlb).tag.toString()
                                    .split(",").toMutableList()
                                val iterator = list.iterator()
                                while (iterator.hasNext()) {
                                    if (iterator.next() == code) {
                                        iterator.remove()
                                    }
                                }
                                // This loop joins the remaining entries with commas, with no
                                // leading separator, so the result has the same format that the
                                // check handler appends to.
                                var str = ""
                                for (ele in 0 until list.size) {
                                    if (ele == 0) {
                                        str += list.get(ele)
                                    } else {
                                        str += "," + list.get(ele)
                                    }
                                }
                                findViewById<TextView>(R.id.tv_khlb).tag = str
                            } else {
                                findViewById<TextView>(R.id.tv_khlb).tag =
                                    null
                            }
                        }
                        // Same removal applied to the display names. A lone name with no comma
                        // clears the text to an empty string.
                        if (Utils.isNotNull(findViewById<TextView>(R.id.tv_khlb).text.toString())) {
                            if (findViewById<TextView>(R.id.tv_khlb).text.toString()
                                    .contains(",")
                            ) {
                                val list = findViewById<TextView>(R.id.tv_khlb).text.toString()
                                    .split(",").toMutableList()
                                val iterator = list.iterator()
                                while (iterator.hasNext()) {
                                    if (iterator.next() == name) {
                                        iterator.remove()
                                    }
                                }
                                var str = ""
                                for (ele in 0 until list.size) {
                                    if (ele == 0) {
                                        str += list.get(ele)
                                    } else {
                                        str += "," + list.get(ele)
                                    }
                                }
                                findViewById<TextView>(R.id.tv_khlb).text = str
                            } else {
                                findViewById<TextView>(R.id.tv_khlb).text = ""
                            }
                        }
                    }
                }, findViewById<TextView>(R.id.tv_khlb).tag?.toString()
            )
        }
        findViewById<LinearLayout>(R.id.linearLayout_submit).setOnClickListener {
            submitInstert()
        }
        findViewById<TextView>(R.id.tv_select_location).setOnClickListener {
            // Request code 201 is the one onActivityResult matches to read the chosen location.
            startActivityForResult(
                Intent(activity, SelectionlocationActivity::class.java),
                201
            )
        }
        // Shared by the watcher callbacks but overwritten at the start of each afterTextChanged,
        // so no value carries over between edits.
        var mString = ""
        findViewById<EditText>(R.id.et_khmc).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                mString = findViewById<EditText>(R.id.et_khmc).text.toString()
                // Only names longer than five characters get a derived short name.
                // split(...).get(1) keeps the segment between the first and second occurrence of
                // the marker. Each company-suffix branch then drops a fixed number of trailing
                // characters, which assumes the suffix ends the string. Trace: "AB市CDE有限公司"
                // becomes "CDE有限公司" after the 市 step, then "CDE" after removing 4 characters.
                if (mString.length > 5) {
                    if (mString.contains("市")) {
                        mString = mString.split("市").get(1)
                    }
                    if (mString.contains("省")) {
                        mString = mString.split("省").get(1)
                    }
                    if (mString.contains("有限公司")) {
                        // String.subSequence returns a String, so this cast succeeds.
                        mString = mString.subSequence(0, mString.length - 4) as String
                    }
                    if (mString.contains("股份有限公司")) {
                        mString = mString.subSequence(0, mString.length - 6) as String
                    }
                    if (mString.contains("有限责任公司")) {
                        mString = mString.subSequence(0, mString.length - 6) as String
                    }
                    // This overwrites any short name typed by hand whenever the full name changes.
                    // It also fires when setData sets the name programmatically.
                    findViewById<EditText>(R.id.et_khjc).setText(mString)
                }

            }
        })
    }

    private fun submitInstert() {
        // Each required field is checked in order, and a null result returns immediately. The
        // first blank field therefore stops submission, and later fields are not checked.
        val khmc = findViewById<EditText>(R.id.et_khmc).checkBlankBase("客户名称不能为空") ?: return
        val khjc = findViewById<EditText>(R.id.et_khjc).checkBlankBase("客户简称不能为空") ?: return
        findViewById<TextView>(R.id.tv_khlb).checkBlankBase("客户类别不能为空") ?: return
        val khdz =
            findViewById<TextView>(R.id.tv_khdz).checkBlankBase("项目地址不能为空") ?: return
        findViewById<EditText>(R.id.et_lxr).checkBlankBase("联系人不能为空") ?: return
        findViewById<EditText>(R.id.et_lxrdh).checkBlankBase("联系人电话不能为空")
            ?: return
        val map = HashMap<String, String>()
        // The id key is added only when editing, so its presence in the map separates an update
        // from a new record.
        if (id != "-1") {
            map["id"] = id
        }
        map["name"] = khmc
        map["customerShortName"] = khjc
        map["unifiedCreditSocialCode"] =
            findViewById<EditText>(R.id.et_tyshxydm).text.toString()
        map["phone"] =
            findViewById<EditText>(R.id.et_gsdh).text.toString()
        map["address"] =
            findViewById<EditText>(R.id.et_gsdz).text.toString()
        map["bankOfDeposit"] =
            findViewById<EditText>(R.id.et_khyh).text.toString()
        map["subBranch"] =
            findViewById<EditText>(R.id.et_sszh).text.toString()
        map["accountNumber"] =
            findViewById<EditText>(R.id.et_zh).text.toString()
        map["legalPerson"] =
            findViewById<EditText>(R.id.et_fr).text.toString()
        map["legalPersonPhone"] =
            findViewById<EditText>(R.id.et_frdh).text.toString()
        map["legalPersonAddress"] =
            findViewById<EditText>(R.id.et_frzz).text.toString()
        map["siteContacts"] =
            findViewById<EditText>(R.id.et_lxr).text.toString()
        map["siteContactsPhone"] =
            findViewById<EditText>(R.id.et_lxrdh).text.toString()
        map["contactsPost"] =
            findViewById<EditText>(R.id.et_lxrzw).text.toString()
        map["customerAddressName"] = khdz
        // The address tag holds either the latitude string returned by the location screen or
        // customerAddress from a loaded record.
        map["customerAddress"] =
            findViewById<TextView>(R.id.tv_khdz).tag.toString()
        // Sends the comma-joined category codes built by the picker, not the display names shown
        // in the text.
        map["custCate"] =
            findViewById<TextView>(R.id.tv_khlb).tag.toString()
        map["contacts"] =
            findViewById<EditText>(R.id.et_xclxr).text.toString()
        map["contactsPhone"] =
            findViewById<EditText>(R.id.et_xclxrdh).text.toString()
        // The observers registered in startObserve dismiss this dialog, whether the save succeeds
        // or fails.
        showProgressDialog()
        if (id != "-1") {
            mViewModel.checkProcessCustomerUpdata(map)
        } else {
            mViewModel.checkProcessCustomerInsert(map)
        }
    }

    /**
     * Fills the form from a loaded customer. The category and address each set both text and tag,
     * so an unchanged resubmit sends the same codes back.
     */
    private fun setData(it: CustomerDetail) {
        findViewById<EditText>(R.id.et_khmc).setText(it.name)
        // The short name is set after the full name, because setting the name triggers the watcher
        // that derives a short name. This order lets the stored short name overwrite the derived
        // one.
        findViewById<EditText>(R.id.et_khjc).setText(it.customerShortName)
        findViewById<TextView>(R.id.tv_khdz).text = it.customerAddressName
        findViewById<TextView>(R.id.tv_khdz).tag = it.customerAddress
        findViewById<EditText>(R.id.et_tyshxydm).setText(it.unifiedCreditSocialCode)
        findViewById<EditText>(R.id.et_gsdz).setText(it.address)
        findViewById<EditText>(R.id.et_gsdh).setText(it.phone)
        findViewById<EditText>(R.id.et_khyh).setText(it.bankOfDeposit)
        findViewById<EditText>(R.id.et_sszh).setText(it.subBranch)
        findViewById<EditText>(R.id.et_zh).setText(it.accountNumber)
        findViewById<EditText>(R.id.et_fr).setText(it.legalPerson)
        findViewById<EditText>(R.id.et_frdh).setText(it.legalPersonPhone)
        findViewById<EditText>(R.id.et_frzz).setText(it.legalPersonAddress)
        findViewById<EditText>(R.id.et_lxr).setText(it.siteContacts)
        findViewById<EditText>(R.id.et_lxrdh).setText(it.siteContactsPhone)
        findViewById<TextView>(R.id.tv_khlb).text = it.custCateName
        findViewById<TextView>(R.id.tv_khlb).tag =it.custCate
        findViewById<EditText>(R.id.et_xclxr).setText(it.contacts)
        findViewById<EditText>(R.id.et_xclxrdh).setText(it.contactsPhone)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK returns are handled. data is then dereferenced with !!, so the location
        // screen must return an intent on success.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                201 -> {
                    // 从地图标注页面获取地址信息和经纬度
                    val locationAddress = data!!.getStringExtra("key_location_address_string")
                    val locationLatitude = data!!.getStringExtra("key_location_latitude")
                    findViewById<TextView>(R.id.tv_khdz).text = locationAddress
                    // The latitude extra becomes the address tag, which submission sends as
                    // customerAddress.
                    findViewById<TextView>(R.id.tv_khdz).tag = locationLatitude

                }
            }
        }
    }

    /**
     * Tells the base activity which view model class to use for mViewModel.
     */
    override fun providerVMClass(): Class<VehicleViewModel>? {
        return VehicleViewModel::class.java
    }
}
