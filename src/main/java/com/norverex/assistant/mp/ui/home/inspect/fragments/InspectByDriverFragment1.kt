/*
 * Runs a vehicle inspection form: it shows a checklist chosen by inspection type, where each item
 * is marked normal or faulty with a reason and photos, then submitted through InspectViewModel.
 * The host passes type and vehicle through setdataCode and setBundleData before initView fills
 * list2 and binds it to InspectFormAdapter. initData then requests header values, the second-check
 * flag and approver candidates. LiveData observers in startObserve apply those answers and finish
 * the activity once a submit succeeds. Photos flow from an item's add button through
 * parentPosition, onActivityResult and the upload observer back into that item, and submintData
 * folds every item into one request map.
 */
package com.norverex.assistant.mp.ui.home.inspect.fragments

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.UserType
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.data.datas.SelectCarDataBean
import com.norverex.assistant.mp.data.datas.SelectVehicleData
import com.norverex.assistant.mp.data.datas.Vel4
import com.norverex.assistant.mp.data.datas.UploadFileData
import com.norverex.assistant.mp.ui.WebViewActivity
import com.norverex.assistant.mp.ui.adapter.FullyGridLayoutManager
import com.norverex.assistant.mp.ui.adapter.GridImageAdapter
import com.norverex.assistant.mp.ui.adapter.SpacesItemDecoration
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.business.activities.BusinessProcessInitActivity
import com.norverex.assistant.mp.ui.home.inspect.InspectViewModel
import com.norverex.assistant.mp.ui.home.security.activitys.SelectInspectSafePersonActivity
import com.norverex.assistant.mp.ui.home.security.activitys.SelectVehicleActivity2
import com.norverex.assistant.mp.util.ActivityUtils
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.UserPreference
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.medkit.GeneralRequestParamsStorage
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import com.norverex.assistant.mp.util.okhttp.OkhttpUtil

import java.io.File
import java.net.URI
import java.net.URISyntaxException

import kotlinx.android.synthetic.main.fragment_inspect_by_driver1.*
import kotlinx.android.synthetic.main.item_inspect_form_details_edit.view.*

import okhttp3.Call

import org.jetbrains.anko.internals.AnkoInternals

/**
 * Fragment whose row list list2 is the single source for both the on-screen checklist and the
 * submitted map. The adapter edits the rows in place, so submintData reads whatever the user last
 * chose or typed.
 */
class InspectByDriverFragment1 : XBaseFragment<InspectViewModel>() {
    /**
     * Inspection type from setdataCode. initView uses it to pick the checklist: 1 or 4 gives ten
     * items, 3 or 6 gives eight, and anything else gives six. It is also sent as inspectType.
     */
    private var Type = 0
    private var dateType = 0
    /**
     * Vehicle passed in by setBundleData; only the driver path of getInitParams sends it to the
     * view model.
     */
    var vehicleId: String? = null
    /**
     * Shift-period id, sent as vehicleTimePeriodId when non-null; filled by setHeaders or by the
     * vehicle picker result.
     */
    var vehicleTimePeriodId: String? = null

    /**
     * 0 shows the dispatch number row in initView; any other value hides it.
     */
    private var vehicleTimePeriodType = 0
    /**
     * Second-check flag from mWhetherInspect. "0" switches the screen to the captain buttons and
     * routes a driver submit through the same fault confirmation as a captain submit.
     */
    var whetherInspectTwo = "1"
    var deptId = ""
    /**
     * 0 makes submintData send the dispatch number and its id from textview_liushuihao; 1 sends an
     * empty dispatch number. setHeaders switches it from the loaded period type.
     */
    var updatapcd = 1//是否显示流水编号
    var vehicleNo = ""
    var deptName = ""
    var vehicleNum = ""
    var name = ""
    var data = ""
    var liushuihao = ""
    /**
     * Checklist rows, shared by reference with mInspectFormAdapter, so changes made through the
     * adapter are visible here without copying back.
     */
    var list2: MutableList<SmartRefreshBean> = ArrayList()
    var mInspectFormAdapter = InspectFormAdapter(R.layout.item_inspect_form_details_edit, list2)

    /**
     * Approver id sent as processAudit; set from the picker result, or automatically when exactly
     * one candidate comes back.
     */
    var user_id = ""
    var user_name = ""
    /**
     * Comma-joined fault reasons, built by submintData and read later by the mInspectTurnData
     * observer, so they must keep their value until the repair hand-off starts.
     */
    var isReparFlagstr = ""
    /**
     * Comma-joined photo paths of all faulty items, filled together with isReparFlagstr and handed
     * on the same way.
     */
    var inspectUrlAllStr = ""
    override fun providerVMClass(): Class<InspectViewModel>? = InspectViewModel::class.java

    /**
     * Registers every LiveData answer; each observer dismisses the progress dialog that the
     * matching request opened.
     */
    override fun startObserve() {
        mViewModel.run {
            categoryGet3.observe(this@InspectByDriverFragment1, Observer {
                showToastMessage("提交成功")
                dismissProgressDialog()
                requireActivity().finish()
            })
            // Only the value "0" changes the layout; any other value leaves the buttons chosen in
            // initView.
            mWhetherInspect.observe(this@InspectByDriverFragment1, Observer {
                dismissProgressDialog()
                whetherInspectTwo = it.toString()
                if (whetherInspectTwo == "0") {
                    ll_spr.visibility=View.GONE
                    ll_submit_driver.visibility=View.GONE
                    ll_submit_captain.visibility=View.VISIBLE
                }
            })
            // Repair hand-off: after checkProcessTurn succeeds, this opens the business process
            // screen with category 10. It passes the returned id, number and vehicle, plus the
            // reasons and photo paths gathered in the last submit.
            mInspectTurnData.observe(this@InspectByDriverFragment1, Observer {
                showToastMessage("提交成功")
                dismissProgressDialog()
                AnkoInternals.internalStartActivity(requireActivity(), BusinessProcessInitActivity::class.java, arrayOf(
                    "title" to "维修报销领用", "category" to "10",
                    "inspectId" to it.id, "inspectNo" to it.orderNo, "vehicleId" to it.vehicleId,
                    "vehicleNo" to it.vehicleIdNo, "inspectMsg" to isReparFlagstr, "inspectUrl" to inspectUrlAllStr))
                requireActivity().finish()
            })
            // Fills the header from the first vehicle in the loaded values.
            mapInitValues.observe(this@InspectByDriverFragment1, Observer {
                dismissProgressDialog()
                setHeaders(it.mSecurityChepaiBean)
            })
            mapInitValues1.observe(this@InspectByDriverFragment1, Observer {
                dismissProgressDialog()
            })
            // Appends each uploaded file's url as a media entry to the row at parentPosition,
            // which is the row whose add button opened the picker. It then rebinds the whole list
            // so the grid shows the new images.
            uploadAction.observe(this@InspectByDriverFragment1, Observer<List<UploadFileData>> {
                dismissProgressDialog()
                showToastMessage("已上传")
                for (i in 0 until it.size) {
                    list2!![parentPosition].listLocalMedia.add(LocalMedia(it[i].url, 500, 1, "image/jpeg"))
                }
                mInspectFormAdapter!!.setNewData(list2)
            })
            // Pre-fills the approver only when exactly one candidate exists; with none or several,
            // the user must pick one.
            mSelectNameBeanNew.observe(this@InspectByDriverFragment1, Observer {
                dismissProgressDialog()
                if (it.size == 1) {
                    user_id = it[0].id
                    user_name = it[0].realName
                    textview_shenpiren!!.text = user_name
                }
            })
            errMsg.observe(this@InspectByDriverFragment1, Observer {
                dismissProgressDialog()
                it?.let {
                    showToastMessage(it)
                }
            })
        }
    }


    /**
     * Reads only the first entry, so the list must be non-empty. Period type 0 shows the dispatch
     * row and sets updatapcd to 0, so submintData sends the dispatch fields.
     */
    private fun setHeaders(it: List<Vel4>) {
        if (it[0].vehicleTimePeriodType == 0) {
            tv_pcdh.visibility = View.VISIBLE
            updatapcd = 0
        } else {
            tv_pcdh.visibility = View.GONE
            updatapcd = 1
        }
        textview_chepaihao!!.text = it[0].vehicleNo
        textview_chepaihao!!.setTag(it[0].id)
        textview_gongshibianhao!!.text = it[0].vehicleNumName
        textview_gongshibianhao!!.setTag(it[0].vehicleNumName)
        textview_zhatubu!!.text = it[0].groupName
        textview_zhatubu!!.setTag(it[0].deptId)
        // Dispatch number, its id and the period id are copied only when depatchOrderNo is
        // non-null and non-empty; otherwise the header keeps its earlier dispatch values.
        if (it[0].depatchOrderNo != null && it[0].depatchOrderNo!!.isNotEmpty() && it[0].depatchOrderNo != "") {
            textview_liushuihao!!.text = it[0].depatchOrderNo
            textview_liushuihao!!.setTag(it[0].depatchOrderId)
            vehicleTimePeriodId = it[0].vehicleTimePeriodId
        }
        // Also takes the period id whenever it is longer than four characters. For example, a
        // five-character id is kept, while a three-character one leaves the previous value unless
        // a dispatch number was present above.
        if ((it[0].vehicleTimePeriodId?.length ?: 0) > 4) {
            vehicleTimePeriodId = it[0].vehicleTimePeriodId
        }
    }

    /**
     * Starts the three loads whose answers arrive in startObserve: header values (drivers by their
     * vehicleId, others without one), the second-check flag for Type, and approver candidates.
     */
    private fun getInitParams() {
        showProgressDialog()
        if (UserType.DRIVER == getApplicationUserType()) {
            mViewModel.getAllMapValuesAndFlowParams(vehicleId)
        } else {
            mViewModel.getAllMapValuesAndFlowParams2()
        }
        mViewModel.checkProcessWhetherInspect(Type.toString())
        // Admin and repair users get candidates without a department filter; everyone else is
        // limited to their own department.
        if (UserType.ADMIN == getApplicationUserType() || UserType.REPAIR == getApplicationUserType()) {
            mViewModel.checkProcessSelectName(null)
        } else {
            mViewModel.checkProcessSelectName(getApplicationDeptId())
        }
    }


    /**
     * Must run before initView, because Type decides the checklist built there and the flag
     * requested in getInitParams.
     */
    fun setdataCode(dateType: Int, type: Int) {
        this.dateType = dateType
        Type = type
    }

    /**
     * Must run before initView and initData: the period type sets the dispatch row, and vehicleId
     * is used by the driver load.
     */
    fun setBundleData(vehicleId: String?, vehicleTimePeriodType: Int) {
        this.vehicleId = vehicleId
        this.vehicleTimePeriodType = vehicleTimePeriodType
    }

    /**
     * Sets up the header from stored user settings and today's date, builds one row per checklist
     * name, and wires the three submit buttons and the approver picker.
     */
    override fun initView() {
        if (getApplicationUserType() == UserType.DRIVER) {
            ll_spr.visibility = View.VISIBLE
        }
        if (vehicleTimePeriodType == 0) {
            tv_pcdh.visibility = View.VISIBLE
        } else {
            tv_pcdh.visibility = View.GONE
        }

        textview_jiancharen!!.text = UserPreference.getSettingString(context, "UserName")
        textview_jiancharen!!.setTag(UserPreference.getSettingString(context, "UserId"))
        textview_zhatubu!!.text = UserPreference.getSettingString(context, "dept_name")
        textview_zhatubu!!.setTag(UserPreference.getSettingString(context, "dept_id"))
        textview_jiancha_date!!.text = Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM-dd")
        // Only non-drivers can pick a vehicle. Drivers keep the vehicle from the header load and
        // get a plain white field without drawables.
        if (getApplicationUserType() != UserType.DRIVER) {
            textview_chepaihao.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    ActivityUtils.startSelectVehicleActivityCodeOne(activity)
                }
            })
        } else {
            textview_chepaihao.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
            textview_chepaihao.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
        linearLayout_item_inspect_form_data.background = resources.getDrawable(R.drawable.shape_circle_bg_public_transparent)
        RelativeLayout_inspect_form.visibility = View.GONE
        rl_breaks_list_form.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        rl_breaks_list_form.adapter = mInspectFormAdapter
        rl_breaks_list_form.setHasFixedSize(true)
        rl_breaks_list_form.isNestedScrollingEnabled = false

        // These are the default six names; the when below replaces them for types 1, 4, 3 and 6.
        // The names must match the branches in submintData, which map each one to its request
        // keys.
        var list = mutableListOf("发动机", "变速箱", "底盘", "仪表灯", "轮胎", "制动系统")
        when (Type) {
            1, 4 -> list = mutableListOf("发动机", "传动装置", "转向系统", "制动系统", "轮胎", "灯光", "密闭装置", "车容车貌", "精神状况", "证件")
            3, 6 -> list = mutableListOf("发动机", "传动装置", "转向系统", "制动系统", "轮胎", "灯光", "密闭装置", "车容车貌")
        }
        for (i in list.indices) {
            // Every row starts at item type 0 (undecided), so the user must mark each one before a
            // submit gets past validation. The title reads 第0个, 第1个 and so on.
            list2.add(SmartRefreshBean(1, list[i], "正常", "", "第" + i + "个", 0, arrayListOf()))
        }
        mInspectFormAdapter!!.setNewData(list2)
        // Drivers see their own submit button; other users see the captain buttons.
        if (getApplicationUserType() == UserType.DRIVER) {
            ll_submit_driver.visibility = View.VISIBLE
            ll_submit_captain.visibility = View.GONE
        } else {
            ll_submit_driver.visibility = View.GONE
            ll_submit_captain.visibility = View.VISIBLE
        }
        // Driver submit: a plain submit, unless the second-check flag is "0".
        textview_inspect_by_driver1_submit!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                submintData(false, false)
            }
        })
        // Captain submit: asks for confirmation when any row is faulty.
        tv_submit!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                submintData(false, true)
            }
        })
        // Turn to repair: only proceeds when at least one row is faulty.
        tv_turn!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                submintData(true, true)
            }
        })
        textview_shenpiren!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                ActivityUtils.startSelectNameActivityCodeSafePerson(activity)
            }
        })
    }

    override fun initData() {
        getInitParams()
    }


    /**
     * Dispatches picker results by request code; results other than RESULT_OK are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SelectInspectSafePersonActivity.SELECT_REQUESTCODE) {
                user_id = data!!.getStringExtra("string_user_id")
                user_name = data.getStringExtra("string_name")
                textview_shenpiren!!.text = user_name
            } else if (requestCode == WebViewActivity.SELECT_CAR_REQUESTCODE) {
                val mData = data!!.getStringExtra(WebViewActivity.STRINGDATA)
                val mModel = Gson().fromJson(mData, SelectCarDataBean::class.java)
                textview_chepaihao!!.text = mModel.vehicleNo
                textview_chepaihao!!.setTag(mModel.id)
                textview_gongshibianhao!!.setText(mModel.groupName + mModel.vehicleNumName)
                textview_gongshibianhao!!.setTag(mModel.vehicleNumName)
            } else if (requestCode == SelectVehicleActivity2.SELECT_REQUESTCODE) {
                textview_chepaihao!!.text = data!!.getStringExtra("string_name")
                textview_chepaihao!!.setTag(data.getStringExtra("string_vehicle_id"))
                textview_gongshibianhao!!.text = data.getStringExtra("vehicle_num")
                textview_gongshibianhao!!.setTag(data.getStringExtra("vehicle_num"))
                if (data.getStringExtra("depatchOrderId").isNotEmpty() && data.getStringExtra("depatchOrderId") != "") {
                    textview_liushuihao!!.text = data.getStringExtra("depatchOrderNo")
                    textview_liushuihao!!.setTag(data.getStringExtra("depatchOrderId"))
                    vehicleTimePeriodId = data.getStringExtra("vehicleTimePeriodId")
                }
                vehicleTimePeriodId = data.getStringExtra("vehicleTimePeriodId")
            } else if (requestCode == 98) {
                textview_jiancharen!!.setTag(data!!.getStringExtra("string_user_id"))
                textview_jiancharen!!.text = data.getStringExtra("string_name")
                textview_zhatubu!!.text = data.getStringExtra("dept_name")
                textview_zhatubu!!.setTag(data.getStringExtra("dept_id"))
            } else if (requestCode == 899) {
                val compressionList: MutableList<String> = ArrayList()
                val selectList = PictureSelector.obtainMultipleResult(data)
                for (media in selectList) {
                }
                Log.d(" ----- ", "selectList" + selectList[0].compressPath)
                Log.d(" ----- ", "parentPosition$parentPosition")
                showProgressDialog()
                mViewModel.uploadFile(selectList)
            }
        }
    }

    /**
     * Validates the rows, builds the request map and sends it; isRepar selects the repair hand-off
     * and isCaptain the confirmed submit. Any validation failure shows a toast and returns before
     * a request is made.
     */
    fun submintData(isRepar: Boolean, isCaptain: Boolean) {
        if (textview_chepaihao.checkBlank("车牌号不能为空") == null) {
            return
        }
        // Reset so that text from an earlier attempt is not carried into this one.
        isReparFlagstr=""
        inspectUrlAllStr=""
        // true while no item is marked as faulty
        var isReparFlag = true
        // First pass: every row must be decided, and each faulty row needs a reason. Its photo
        // paths are joined here for use in the second pass.
        for (i in 0 until list2!!.size) {
            if (list2!![i].getItemType() == 0) {
                showToastMessage("请检查" + list2!![i].name + "项目")
                return
            } else if (list2!![i].getItemType() == 2) {
                //设置为故障之后输入文字
                if (list2!![i].zhuanjiao==""){
                    showToastMessage("请输入" + list2!![i].name + "故障原因")
                    return
                } else{
                    //转修字符串
                    isReparFlagstr+=list2!![i].zhuanjiao+","
                }
                list2!![i].urlString=""
                // Joins the row's media paths with commas; for example, paths a and b give "a,b",
                // and an empty list leaves an empty string.
                for (j in 0 until list2!![i].listLocalMedia!!.size) {
                     list2!![i].urlString+=list2!![i].listLocalMedia!![j].path
                     if (j!=list2!![i].listLocalMedia!!.size-1){
                         list2!![i].urlString+=","
                     }
                }
                if (list2!![i].urlString != "") {
                    inspectUrlAllStr += "" + list2!![i].urlString + ","
                }
                isReparFlag = false
            }
        }
        // Drops the trailing comma: reasons x and y collect as "x,y," and become "x,y".
        if (isReparFlagstr.length > 0) {
            isReparFlagstr = isReparFlagstr.substring(0, isReparFlagstr.length - 1)
        }
        if (inspectUrlAllStr.length > 0) {
            inspectUrlAllStr = inspectUrlAllStr.substring(0, inspectUrlAllStr.length - 1)
        }
        val map = HashMap<String, String>()

        // Second pass maps each row name to its request keys. The state is the item type as text
        // ("1" normal, "2" faulty), and a faulty row also sends its reason as Desc and its joined
        // photos as Url.
        for (i in 0 until list2!!.size) {
            when (list2!![i].name) {
                "发动机" -> {
                    if (list2!![i].getItemType() == 0) {
                        showToastMessage("请选择")
                        return
                    } else if (list2!![i].getItemType() == 1) {
                        map["engineState"] = list2!![i].getItemType().toString()
                    } else {
                        map["engineState"] = list2!![i].getItemType().toString()
                        map["engineDesc"] = list2!![i].zhuanjiao!!
                        map["engineUrl"] = list2!![i].urlString!!.toString()
                    }
                }
                "底盘" -> {
                    if (list2!![i].getItemType() == 0) {
                        return
                    } else if (list2!![i].getItemType() == 1) {
                        map["chassisState"] = list2!![i].getItemType().toString()
                    } else {
                        map["chassisState"] = list2!![i].getItemType().toString()
                        map["chassisDesc"] = list2!![i].zhuanjiao!!
                        map["chassisUrl"] = list2!![i].urlString!!.toString()
                    }
                }
                "仪表灯" -> {
                    if (list2!![i].getItemType() == 0) {
                        return
                    } else if (list2!![i].getItemType() == 1) {
                        map["instrumentLampState"] = list2!![i].getItemType().toString()
                    } else {
                        //设置为异常之后输入文字
                        map["instrumentLampState"] = list2!![i].getItemType().toString()
                        map["instrumentLampDesc"] = list2!![i].zhuanjiao!!
                        map["instrumentLampUrl"] = list2!![i].urlString!!.toString()
                    }
                }
                "轮胎" -> {
                    if (list2!![i].getItemType() == 0) {
                        return
                    } else if (list2!![i].getItemType() == 1) {
                        map["tyreState"] = list2!![i].getItemType().toString()
                    } else {
                        //设置为异常之后输入文字
                        map["tyreState"] = list2!![i].getItemType().toString()
                        map["tyreDesc"] = list2!![i].zhuanjiao!!
                        map["tyreUrl"] = list2!![i].urlString!!.toString()
                    }
                }
                "制动系统" -> {
                    if (list2!![i].getItemType() == 0) {
                        return
                    } else if (list2!![i].getItemType() == 1) {
                        map["stopState"] = list2!![i].getItemType().toString()
                    } else {
                        //设置为异常之后输入文字
                        map["stopState"] = list2!![i].getItemType().toString()
                        map["stopDesc"] = list2!![i].zhuanjiao!!
                        map["stopUrl"] = list2!![i].urlString!!.toString()
                    }
                }
                "变速箱" -> {
                    if (list2!![i].getItemType() == 0) {
                        return
                    } else if (list2!![i].getItemType() == 1) {
                        map["transmissionCaseState"] = list2!![i].getItemType().toString()
                    } else {
                        //设置为异常之后输入文字
                        map["transmissionCaseState"] = list2!![i].getItemType().toString()
                        map["transmissionCaseDesc"] = list2!![i].zhuanjiao!!
                        map["transmissionCaseUrl"] = list2!![i].urlString!!.toString()
                    }
                }
                "传动装置" -> {
                    if (list2!![i].getItemType() == 0) {
                        return
                    } else if (list2!![i].getItemType() == 1) {
                        map["driveState"] = list2!![i].getItemType().toString()
                    } else {
                        //设置为异常之后输入文字
                        map["driveState"] = list2!![i].getItemType().toString()
                        map["driveDesc"] = list2!![i].zhuanjiao!!
                        map["driveUrl"] = list2!![i].urlString!!.toString()
                    }
                }
                "转向系统" -> {
                    if (list2!![i].getItemType() == 0) {
                        return
                    } else if (list2!![i].getItemType() == 1) {
                        map["turnState"] = list2!![i].getItemType().toString()
                    } else {
                        //设置为异常之后输入文字
                        map["turnState"] = list2!![i].getItemType().toString()
                        map["turnDesc"] = list2!![i].zhuanjiao!!
                        map["turnUrl"] = list2!![i].urlString!!.toString()
                    }
                }
                "密闭装置" -> {
                    if (list2!![i].getItemType() == 0) {
                        return
                    } else if (list2!![i].getItemType() == 1) {
                        map["obturatorState"] = list2!![i].getItemType().toString()
                    } else {
                        //设置为异常之后输入文字
                        map["obturatorState"] = list2!![i].getItemType().toString()
                        map["obturatorDesc"] = list2!![i].zhuanjiao!!
                        map["obturatorUrl"] = list2!![i].urlString!!.toString()
                    }
                }
                "灯光" -> {
                    if (list2!![i].getItemType() == 0) {
                        return
                    } else if (list2!![i].getItemType() == 1) {
                        map["lightState"] = list2!![i].getItemType().toString()
                    } else {
                        //设置为异常之后输入文字
                        map["lightState"] = list2!![i].getItemType().toString()
                        map["lightDesc"] = list2!![i].zhuanjiao!!
                        map["lightUrl"] = list2!![i].urlString!!.toString()
                    }
                }
                "精神状况" -> {
                    if (list2!![i].getItemType() == 0) {
                        return
                    } else if (list2!![i].getItemType() == 1) {
                        map["mentalState"] = list2!![i].getItemType().toString()
                    } else {
                        //设置为异常之后输入文字
                        map["mentalState"] = list2!![i].getItemType().toString()
                        map["mentalDesc"] = list2!![i].zhuanjiao!!
                        map["mentalUrl"] = list2!![i].urlString!!.toString()
                    }
                }
                "车容车貌" -> {
                    if (list2!![i].getItemType() == 0) {
                        return
                    } else if (list2!![i].getItemType() == 1) {
                        map["appearanceState"] = list2!![i].getItemType().toString()
                    } else {
                        //设置为异常之后输入文字
                        map["appearanceState"] = list2!![i].getItemType().toString()
                        map["appearanceDesc"] = list2!![i].zhuanjiao!!
                        map["appearanceUrl"] = list2!![i].urlString!!.toString()
                    }
                }
                "证件" -> {
                    if (list2!![i].getItemType() == 0) {
                        return
                    } else if (list2!![i].getItemType() == 1) {
                        map["papersState"] = list2!![i].getItemType().toString()
                    } else {
                        //设置为异常之后输入文字
                        map["papersState"] = list2!![i].getItemType().toString()
                        map["papersDesc"] = list2!![i].zhuanjiao!!
                        map["papersUrl"] = list2!![i].urlString!!.toString()
                    }
                }
            }
        }
        // The approver is required only while its row is visible; initView shows it for drivers,
        // and a "0" second-check flag hides it.
        if (ll_spr.visibility == View.VISIBLE){
            if (textview_shenpiren.checkBlank("审批人不能为空") == null) {
                return
            }
        }
        map["createDept"] = "00000"
        map["applyUserId"] = textview_jiancharen!!.tag.toString()
        map["inspectDate"] = Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
        map["inspectStatus"] = "0"
        map["inspectType"] = Type.toString()
        map["deptId"] = textview_zhatubu!!.tag.toString()
        map["vehicleId"] = textview_chepaihao!!.tag.toString()
        map["processAudit"] = user_id
        // The dispatch id is sent only together with the number; when updatapcd is not 0, the id
        // key stays absent.
        if (updatapcd == 0) {
            map["depatchVehicleNo"] = textview_liushuihao!!.text.toString()
            map["depatchVehicleId"] = textview_liushuihao!!.tag.toString()
        } else {
            map["depatchVehicleNo"] = ""
        }
        map["vehicleNumName"] = textview_gongshibianhao!!.tag.toString()
        if (vehicleTimePeriodId != null) {
            map["vehicleTimePeriodId"] = vehicleTimePeriodId!!
        }

        map["userType"] = getApplicationUserType().toString()
        // Both request paths reply through observers: checkProcessTurn through mInspectTurnData,
        // and checkProess1 through categoryGet3.
        if (isRepar) {
            //直接转修理
            if (!isReparFlag) {
                showProgressDialog()
                mViewModel.checkProcessTurn(map)
            } else {
                showToastMessage("没有故障不能转修理")
            }
        } else if (isCaptain || whetherInspectTwo == "0") {
            //提交
            if (!isReparFlag) {
                // With a faulty row, the request waits for the user to accept the safety warning;
                // choosing cancel just closes the dialog.
                showDialog("提示：", "可能出现安全隐患，是否确定？", { dialogInterface, i ->
                    showProgressDialog()
                    mViewModel.checkProess1(map)
                }, { dialogInterface, i ->
                    dialogInterface.dismiss()
                })
            } else {
                showProgressDialog()
                mViewModel.checkProess1(map)
            }
        } else {
            //提交
            showProgressDialog()
            mViewModel.checkProess1(map)
        }
    }

    /**
     * Uploads the picked images directly to the storage endpoint with the stored tenant and auth
     * headers, and only logs the responses. The list must be non-empty, since file is read after
     * the loop.
     */
    @Throws(URISyntaxException::class)
    fun submintData(selectList: List<LocalMedia>) {
        showProgressDialog()
        val url = LuYunServiceApi.BASE_URL + "blade-resource/oss/endpoint/put-files"
        val headerMap = HashMap<String, String?>()
        headerMap["Tenant-Id"] = GeneralRequestParamsStorage.requestParams.tenantId
        headerMap["Authorization"] = GeneralRequestParamsStorage.requestParams.authorization
        headerMap["Blade-Auth"] = GeneralRequestParamsStorage.requestParams.bladeAuth
        val fileMap = HashMap<String, File>()
        lateinit var file: File
        // Keys run file:0, file:1 and so on; file holds the last entry when the loop ends.
        for (i in 0 until selectList.size) {
            val uri = Uri.fromFile(File(selectList[i].compressPath))
            file = File(URI(uri.toString()))
            fileMap["file:" + i] = file
        }
        OkhttpUtil.okHttpUploadMapFile(url, fileMap, "image/jpg", null, headerMap, object : CallBackUtil.CallBackString() {
            override fun onFailure(call: Call?, e: Exception?) {
                dismissProgressDialog()
                LogUtils.d("-------------" + e)
            }

            override fun onResponse(response: String?) {
                LogUtils.d("-------------" + response)
                dismissProgressDialog()
            }

            override fun onProgress(progress: Float, total: Long) {
                super.onProgress(progress, total)
                LogUtils.d("-------------" + progress)
            }
        })
        // Sends that last file again on its own, with separate callbacks that also close the
        // dialog.
        OkhttpUtil.okHttpUploadFile(url, file, "111", "image/jpg", null, headerMap, object : CallBackUtil.CallBackString() {
            override fun onFailure(call: Call?, e: Exception?) {
                dismissProgressDialog()
            }

            override fun onResponse(response: String?) {
                LogUtils.d("-------------" + response)
                dismissProgressDialog()
            }

            override fun onProgress(progress: Float, total: Long) {
                super.onProgress(progress, total)
                LogUtils.d("-------------" + progress)
            }
        })
    }

    /**
     * Shows [message] and returns null when the text is blank, otherwise returns the text.
     */
    fun TextView.checkBlank(message: String): String? {
        val text = this.text.toString()
        if (text.isBlank()) {
            showToastMessage(message)
            return null
        }
        return text
    }

    /**
     * Row model for one checklist item. The adapter sets itemType and zhuanjiao while the user
     * works, and submintData reads them back.
     */
    inner class SmartRefreshBean constructor(id: Int, name: String?, zhengchang: String?, zhuanjiao: String?, title: String?, itemType: Int, listLocalMedia: MutableList<LocalMedia>) : MultiItemEntity {
        /**
         * 0 is undecided, 1 normal, 2 faulty; MultiItemEntity exposes it through getItemType.
         */
        private var itemType: Int = itemType
        var zhengchangType: Int? = 0
        /**
         * Photos for this row, shown in its grid and extended by the upload observer.
         */
        var listLocalMedia: MutableList<LocalMedia> = listLocalMedia
        var urlList: MutableList<String> = arrayListOf()
        /**
         * Comma-joined media paths, rebuilt by submintData on each attempt.
         */
        var urlString: String =""
        var id: Int = id
        var name: String? = name
        var zhengchang: String? = zhengchang
        /**
         * Fault reason, kept in sync with the row's edit box by the adapter's text watcher.
         */
        var zhuanjiao: String? = zhuanjiao
        var title: String? = title

        fun setItemType(itemType: Int) {
            this.itemType = itemType
        }

        override fun getItemType(): Int = itemType
    }

    /**
     * Binds rows to item_inspect_form_details_edit and flips them between undecided, normal and
     * faulty, writing each choice into its SmartRefreshBean.
     */
    class InspectFormAdapter(layoutResId: Int, listSmartRefreshBean: List<SmartRefreshBean>) : BaseQuickAdapter<SmartRefreshBean, BaseViewHolder>(layoutResId) {
        var listSmartRefreshBean: List<SmartRefreshBean> = listSmartRefreshBean

        //附件
        val MIN_IMAGE_SELECT = 1
        /**
         * Cap on images per row; the picker is opened with this cap minus the images already on
         * the row.
         */
        val MAX_IMAGE_SELECT = 6
        /**
         * Request code that the fragment's onActivityResult checks before starting an upload.
         */
        val CHOOSE_REQUEST = 899
        val SPAN_COUNT = 4

        /**
         * Rebuilds a row from its bean; the listeners attached here write back into that same
         * bean.
         */
        override fun convert(helper: BaseViewHolder?, item: SmartRefreshBean?) {
            if (helper != null && item != null) helper.run {
                itemView.tag = layoutPosition
                // Keeps this holder out of the recycled pool, so the listeners added below stay on
                // one row's views.
                setIsRecyclable(false)
                itemView.textview_item_stats.text = item!!.zhengchang
                itemView.textview_item_part.text = item.name
                itemView.editText_item_msg.setText(item.zhuanjiao)
                itemView.editText_item_msg.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    // Copies the box into zhuanjiao on every edit, so submintData sees the latest
                    // reason without reading the view.
                    override fun afterTextChanged(s: Editable?) {
                        item.zhuanjiao = helper.itemView.findViewById<EditText>(R.id.editText_item_msg).text.toString()
                    }
                })
                // The status label toggles: a label showing 正常 switches the row to fault, and
                // anything else switches it back to normal.
                itemView.textview_item_stats.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (itemView.textview_item_stats.text == "正常") {
                            setFault(helper, item!!)
                        } else {
                            setNormal(helper, item!!)
                        }
                    }

                })
                itemView.textview_item_stats_normal.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        setNormal(helper,item!!)
                    }

                })
                itemView.textview_item_stats_fault.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        setFault(helper,item!!)
                    }

                })
                // Type 0 shows the two choice buttons and hides the label and fault area; types 1
                // and 2 replay the stored choice.
                when (item.getItemType()) {
                    0 -> {
                        configRecycleView(helper, item)
                        itemView.linearLayout_item_stats_type.visibility = View.VISIBLE
                        itemView.textview_item_stats.visibility = View.GONE
                        itemView.linearLayout_item_stats.visibility = View.GONE
                    }
                    1 -> {
                        setNormal(helper, item)
                    }
                    2 -> {
                        setFault(helper, item)
                    }
                }
            }
        }

        /**
         * Marks the row normal and hides the fault area. The reason and photos stay on the bean,
         * but they are not sent for a normal row.
         */
        fun setNormal(helper: BaseViewHolder, item: SmartRefreshBean) {
            item.setItemType(1)
            helper.run {
                itemView.textview_item_stats.text = "正常"
                itemView.linearLayout_item_stats_type.visibility = View.GONE
                itemView.linearLayout_item_stats.visibility = View.GONE
                itemView.textview_item_stats.visibility = View.VISIBLE
                itemView.textview_item_stats.background =ContextCompat.getDrawable(mContext,R.drawable.shape_green_20_gradient)
            }
        }

        /**
         * Marks the row faulty and rebuilds its photo grid before showing the fault area.
         */
        fun setFault(helper: BaseViewHolder, item: SmartRefreshBean) {
            item.setItemType(2)
            configRecycleView(helper, item)
            helper.run {
                itemView.textview_item_stats.text = "故障"
                itemView.linearLayout_item_stats_type.visibility = View.GONE
                itemView.linearLayout_item_stats.visibility = View.VISIBLE
                itemView.textview_item_stats.visibility = View.VISIBLE
                itemView.textview_item_stats.background =ContextCompat.getDrawable(mContext,R.drawable.shape_red_20_gradient)
            }
        }

        /**
         * Sets up the row's photo grid; mContext must be an Activity, because the picker and
         * preview are started from it.
         */
        private fun configRecycleView(helper: BaseViewHolder, item: SmartRefreshBean) {
            val activity: Activity = mContext as Activity
            helper.itemView.linearLayout_item_stats.visibility = View.VISIBLE
            helper.itemView.textview_item_stats.text=item.zhengchang
            helper.itemView.textview_item_stats.background =ContextCompat.getDrawable(mContext,R.drawable.shape_red_20_gradient)
            val adapter = GridImageAdapter(mContext!!, object : GridImageAdapter.onAddPicClickListener2 {
                override fun onAddPicClick(parentsPosition: Int) {
                    // Records which row asked, so the upload observer can add the photos there.
                    // For example, a row that already has two photos lets the picker choose one to
                    // four more.
                    parentPosition = parentsPosition
                    Utils.openImageSelector(activity, MIN_IMAGE_SELECT, MAX_IMAGE_SELECT - item.listLocalMedia!!.size, CHOOSE_REQUEST, SPAN_COUNT)
                }
            }, helper!!.adapterPosition)
            val manager = FullyGridLayoutManager(mContext, SPAN_COUNT, GridLayoutManager.VERTICAL, false)
            val mRecyclerView = helper.getView<RecyclerView>(R.id.RecyclerView_item_stats)
            mRecyclerView!!.layoutManager = manager
            // The tag marks that the spacing decoration is already attached, so rebinding does not
            // add it a second time.
            if (mRecyclerView.tag == null) {
                val spacingInPixels = activity.getResources().getDimensionPixelSize(R.dimen.spacing)
                mRecyclerView.addItemDecoration(SpacesItemDecoration(spacingInPixels))
                mRecyclerView.tag = 1
            }
            adapter.setList(item!!.listLocalMedia)
            adapter.setSelectMax(MAX_IMAGE_SELECT)
            mRecyclerView.adapter = adapter
            // Tapping an image opens a preview of the row's photos, starting at that position.
            adapter.setOnItemClickListener(object : GridImageAdapter.OnItemClickListener {
                override fun onItemClick(position: Int, v: View) {
                    PictureSelector.create(activity).openExternalPreview(position, item.listLocalMedia)
                }
            })
        }
    }

    override fun getContentView(): Int = R.layout.fragment_inspect_by_driver1

    /**
     * parentPosition is a single static value shared by all rows and instances. It is written
     * before the picker opens and read when the upload answer arrives.
     */
    companion object {
        // index of the inspection item whose images are being picked
        @JvmStatic
        var parentPosition = 0
            private set
    }
}
