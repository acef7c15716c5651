/*
 * Builds and submits a vehicle inspection form: the header shows vehicle, checker, department,
 * date and dispatch order, and the checklist lets each item be marked normal or faulty, with a
 * fault description and photos. The host should call setdataCode and setBundleData before the view
 * is built, because initView and initData read Type and the vehicle fields. initData calls
 * getInitParams, which fires several InspectViewModel requests, and the LiveData observers in
 * startObserve write the results into views, fields and the adapter. The InspectTakeData objects
 * held by mInspectFormAdapter carry each item's status, description and photo list, and
 * submintData reads them to build the request map. The companion field parentPosition links a
 * photo-grid tap to the later upload result, so the uploaded URLs land on the right checklist
 * item.
 */
package com.norverex.assistant.mp.ui.home.inspect.fragments

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.UserType
import com.norverex.assistant.mp.data.datas.DictData
import com.norverex.assistant.mp.data.datas.InspectTakeData
import com.norverex.assistant.mp.data.datas.Vel4
import com.norverex.assistant.mp.mate.BaseActivity
import com.norverex.assistant.mp.ui.adapter.FullyGridLayoutManager
import com.norverex.assistant.mp.ui.adapter.GridImageAdapter
import com.norverex.assistant.mp.ui.adapter.SpacesItemDecoration
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.business.activities.BusinessProcessInitActivity
import com.norverex.assistant.mp.ui.home.inspect.InspectViewModel
import com.norverex.assistant.mp.ui.home.security.activitys.SelectInspectSafePersonActivity
import com.norverex.assistant.mp.ui.home.security.activitys.SelectVehicleActivity2
import com.norverex.assistant.mp.util.ActivityUtils
import com.norverex.assistant.mp.util.SelectDialogUtilsKotlin
import com.norverex.assistant.mp.util.UserPreference
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin

import org.jetbrains.anko.internals.AnkoInternals

/**
 * Hosts the inspection form, hands user actions to InspectViewModel and reacts to its LiveData
 * results through the observers registered in startObserve.
 */
class InspectTakeFragment : XBaseFragment<InspectViewModel>() {

    private var dateType: Int = 0
    /**
     * Inspection type set through setdataCode; it is sent as a string to
     * checkProcessWhetherInspect and getInstallProjectList, and as inspectType in the submission
     * map.
     */
    private var Type: Int = 0

    /**
     * Filled by setBundleData; a non-null vehicleId makes initView prefill the plate and number
     * views, and for drivers it is the id passed to getAllMapValuesAndFlowParams.
     */
    var vehicleId: String? = null
    var vehicleNo: String? = null
    var vehicleNum: String? = null
    /**
     * Only the value 0 shows tv_pcdh in initView, so a caller that passes null here hides it just
     * like any non-zero value.
     */
    private var vehicleTimePeriodType: Int? = 0
    /**
     * Overwritten by setHeaders and by the vehicle picker result, and put into the submission map
     * only while it is non-null.
     */
    var vehicleTimePeriodId: String? = null

    /**
     * Set only when the vehicle picker returns a trailer; a non-null trailerId makes the tv_turn
     * button ask which of the two vehicles goes to repair.
     */
    private var trailerId: String? = null
    private var trailerNoNum: String? = null
    private var vehicleNoNum: String? = null


    /**
     * parentPosition holds the adapter index of the checklist item whose photo grid was last
     * tapped, and the uploadAction observer appends the uploaded images to that item; being in the
     * companion, it is one value shared by every instance.
     */
    companion object {
        //拍照时存储数据的位置
        @JvmField
        var parentPosition: Int = 0

        @JvmStatic
        fun getParentPosition(): Int {
            return parentPosition
        }
    }

    override fun getContentView() = R.layout.fragment_inspect_by_driver1

    override fun providerVMClass() = InspectViewModel::class.java

    override fun startObserve() {
        // Any emission ends the screen: it shows a toast, closes the progress dialog and finishes
        // the host activity.
        mViewModel.categoryGet3.observe(this, Observer {
            showToastMessage("提交成功")
            dismissProgressDialog()
            requireActivity().finish()
        })

        // Only the value "0" changes the layout: it hides the approver row and the driver button
        // bar and shows the captain bar, and submintData then asks for hazard confirmation as it
        // does for captain submissions.
        mViewModel.mWhetherInspect.observe(this, Observer {
            dismissProgressDialog()
            whetherInspectTwo = it.toString()
            if (whetherInspectTwo == "0") {
                requireView().findViewById<LinearLayout>(R.id.ll_spr).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_submit_driver).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_submit_captain).visibility = View.VISIBLE
            }
        })
        // Replaces the checklist wholesale; any statuses, descriptions and photos entered earlier
        // are lost when new data arrives.
        mViewModel.mListInspectTakeData.observe(this, Observer {
            dismissProgressDialog()
            mListTakeData = it
            mInspectFormAdapter.setNewData(mListTakeData)
        })
        // Fires after a repair hand-off and opens BusinessProcessInitActivity with category "10",
        // the returned inspection id and number, and the fault descriptions and photo URLs that
        // submintData collected.
        mViewModel.mInspectTurnData.observe(this, Observer {
            showToastMessage("提交成功")
            dismissProgressDialog()
            // If a trailer was picked, the vehicle sent on is the one chosen in the
            // tractor-or-trailer dialog, flagged with isTrailer; otherwise the vehicle comes from
            // the server response.
            val pairs = if (trailerId != null) {
                arrayOf(
                    "title" to "维修报销领用",
                    "category" to "10",
                    "inspectId" to it.id,
                    "inspectNo" to it.orderNo,
                    "vehicleId" to repairVehicleId,
                    "vehicleNo" to repairVehicleNo,
                    "isTrailer" to true,
                    "inspectMsg" to isReparFlagstr,
                    "inspectUrl" to inspectUrlAllStr
                )
            } else {
                arrayOf(
                    "title" to "维修报销领用",
                    "category" to "10",
                    "inspectId" to it.id,
                    "inspectNo" to it.orderNo,
                    "vehicleId" to it.vehicleId,
                    "vehicleNo" to it.vehicleIdNo,
                    "inspectMsg" to isReparFlagstr,
                    "inspectUrl" to inspectUrlAllStr
                )
            }
            // internalStartActivity turns the pairs into intent extras; finishing afterwards keeps
            // the submitted form off the back stack.
            AnkoInternals.internalStartActivity(requireActivity(), BusinessProcessInitActivity::class.java, pairs)
            requireActivity().finish()

        })
        // Header data for the vehicle; setHeaders reads only the first element of
        // mSecurityChepaiBean.
        mViewModel.mapInitValues.observe(this, Observer {
            dismissProgressDialog()
            setHeaders(it.mSecurityChepaiBean)
        })
        // Each uploaded URL becomes a LocalMedia with path, compressPath and cutPath all set to
        // that URL. For example, tapping "add" on item 3 and uploading two images leaves
        // parentPosition at 3 and appends two entries to data[3].listLocalMedia.
        mViewModel.uploadAction.observe(this, Observer {
            dismissProgressDialog()
            showToastMessage("已上传")

            for (i in 0 until it.size) {
                val media = LocalMedia()
                media.path = it[i].url
                media.compressPath = it[i].url
                media.cutPath = it[i].url
                mInspectFormAdapter.data[parentPosition].listLocalMedia!!.add(media)
            }
            // A full rebind is needed so the item's photo grid, which shares the same list,
            // redraws with the new entries.
            mInspectFormAdapter.notifyDataSetChanged()

        })
        mViewModel.mSelectNameBeanNew.observe(this, Observer {
            dismissProgressDialog()
            // The approver is chosen automatically only when exactly one candidate comes back;
            // with none or several, the user must pick one through textview_shenpiren.
            if (it.size == 1) {
                user_id = it[0].id
                user_name = it[0].realName
                requireView().findViewById<TextView>(R.id.textview_shenpiren).text = user_name
            }
        })
        // The progress dialog is closed even for a null message, so a failed request never leaves
        // the spinner showing.
        mViewModel.errMsg.observe(this, Observer {
            dismissProgressDialog()
            if (it != null) {
                showToastMessage(it)
            }
        })


    }

    var mListTakeData: List<InspectTakeData> = java.util.ArrayList()
    var deptId: String = ""
    /**
     * Mirrors tv_pcdh visibility as a number: 0 when shown, 1 when hidden, set by setHeaders.
     */
    var updatapcd: Int = 1

    /**
     * Expects at least one element, since index 0 is read directly. The plate view is tagged with
     * the vehicle id, the number view with the number name, and the department view with deptId;
     * these tags are read back by submintData.
     */
    private fun setHeaders(homeGetCarNoBeen: List<Vel4>) {
        if (homeGetCarNoBeen[0].vehicleTimePeriodType == 0) {
            requireView().findViewById<TextView>(R.id.tv_pcdh).visibility = View.VISIBLE
            updatapcd = 0
        } else {
            requireView().findViewById<TextView>(R.id.tv_pcdh).visibility = View.GONE
            updatapcd = 1
        }
        requireView().findViewById<TextView>(R.id.textview_chepaihao).text = homeGetCarNoBeen[0].vehicleNo
        requireView().findViewById<TextView>(R.id.textview_chepaihao).tag = homeGetCarNoBeen[0].id
        requireView().findViewById<TextView>(R.id.textview_gongshibianhao).text = homeGetCarNoBeen[0].vehicleNumName
        requireView().findViewById<TextView>(R.id.textview_gongshibianhao).tag = homeGetCarNoBeen[0].vehicleNumName
        requireView().findViewById<TextView>(R.id.textview_zhatubu).text = homeGetCarNoBeen[0].groupName
        requireView().findViewById<TextView>(R.id.textview_zhatubu).tag = homeGetCarNoBeen[0].deptId
        // Both checks test for an empty number; when one is present, the dispatch order number,
        // its id and the period id are all taken together.
        if (homeGetCarNoBeen[0].depatchOrderNo.isNotEmpty() && (homeGetCarNoBeen[0].depatchOrderNo != "")) {
            requireView().findViewById<TextView>(R.id.textview_liushuihao).text = homeGetCarNoBeen[0].depatchOrderNo
            requireView().findViewById<TextView>(R.id.textview_liushuihao).tag = homeGetCarNoBeen[0].depatchOrderId
            vehicleTimePeriodId = homeGetCarNoBeen[0].vehicleTimePeriodId
        }
        // A period id longer than four characters is kept even when no dispatch order came back;
        // for example, a five-character id is stored, while a four-character one is stored only by
        // the branch above.
        if (homeGetCarNoBeen[0].vehicleTimePeriodId!!.length > 4) {
            vehicleTimePeriodId = homeGetCarNoBeen[0].vehicleTimePeriodId
        }

    }

    /**
     * A single progress dialog covers several parallel requests, and each observer closes it when
     * its own result arrives.
     */
    private fun getInitParams() {
        showProgressDialog()
        // Drivers load the header for the vehicle from setBundleData; every other user type uses
        // the variant that takes no vehicle.
        if (UserType.DRIVER == getApplicationUserType()) {
            mViewModel.getAllMapValuesAndFlowParams(vehicleId)
        } else {
            mViewModel.getAllMapValuesAndFlowParams2()
        }
        mViewModel.checkProcessWhetherInspect(Type.toString())
        mViewModel.getInstallProjectList(Type.toString())
        // Approver candidates are filtered by the user's department, except for ADMIN and REPAIR
        // users, who pass null.
        if (UserType.ADMIN != getApplicationUserType() && UserType.REPAIR != getApplicationUserType()) {
            mViewModel.checkProcessSelectName(getApplicationDeptId())
        } else {
            mViewModel.checkProcessSelectName(null)
        }

    }

    /**
     * Must run before initData, because Type, stored here from posion, is sent with the initial
     * requests.
     */
    fun setdataCode(dateCode: Int, posion: Int) {
        dateType = dateCode
        Type = posion
    }

    /**
     * Must run before initView, which reads these fields to prefill the header and choose tv_pcdh
     * visibility.
     */
    fun setBundleData(
            vehicleId: String?, vehicleNo: String?, vehicleNum: String?,
            vehicleTimePeriodType: Int?, vehicleTimePeriodId: String?
    ) {
        this.vehicleId = vehicleId
        this.vehicleNo = vehicleNo
        this.vehicleNum = vehicleNum
        this.vehicleTimePeriodType = vehicleTimePeriodType
        this.vehicleTimePeriodId = vehicleTimePeriodId

    }


    override fun initView() {
        if (getApplicationUserType() == UserType.DRIVER) {
            requireView().findViewById<LinearLayout>(R.id.ll_spr).visibility = View.VISIBLE
        }
        // roleType "4" shows the approver row, hides the repair hand-off button and relabels
        // tv_submit, which still submits with isRepar false.
        if (MateApplication.roleType == "4") {
            requireView().findViewById<LinearLayout>(R.id.ll_spr).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_turn).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_submit).text = "转交"
        }
        if (vehicleTimePeriodType == 0) {
            requireView().findViewById<TextView>(R.id.tv_pcdh).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.tv_pcdh).visibility = View.GONE
        }

        // The logged-in user is the default checker and department; the text is shown, and the tag
        // holds the id that submintData sends as applyUserId.
        requireView().findViewById<TextView>(R.id.textview_jiancharen).text = UserPreference.getSettingString(context, "UserName")
        requireView().findViewById<TextView>(R.id.textview_jiancharen).tag = UserPreference.getSettingString(context, "UserId")
        requireView().findViewById<TextView>(R.id.textview_zhatubu).text = UserPreference.getSettingString(context, "dept_name")
        requireView().findViewById<TextView>(R.id.textview_zhatubu).tag = UserPreference.getSettingString(context, "dept_id")
        //日期默认显示
        requireView().findViewById<TextView>(R.id.textview_jiancha_date).text = Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM-dd")

        // Only non-drivers can open the vehicle picker; for drivers the plate view is restyled
        // with a white background and no drawables.
        if (getApplicationUserType() != UserType.DRIVER) {
            requireView().findViewById<TextView>(R.id.textview_chepaihao).setOnClickListener {
                ActivityUtils.startSelectVehicleActivityCodeOne(activity)
            }
        } else {
            requireView().findViewById<TextView>(R.id.textview_chepaihao).setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.white)
            )
            requireView().findViewById<TextView>(R.id.textview_chepaihao).setCompoundDrawablesWithIntrinsicBounds(
                null, null, null, null
            )
        }

        requireView().findViewById<LinearLayout>(R.id.linearLayout_item_inspect_form_data).background =
                resources.getDrawable(R.drawable.shape_circle_bg_public_transparent)
        //清除表单检测项目抬头
        requireView().findViewById<RelativeLayout>(R.id.RelativeLayout_inspect_form).visibility = View.GONE
        //表单形式  用recycleview
        requireView().findViewById<RecyclerView>(R.id.rl_breaks_list_form).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rl_breaks_list_form).adapter =
            mInspectFormAdapter
        requireView().findViewById<RecyclerView>(R.id.rl_breaks_list_form).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rl_breaks_list_form).isNestedScrollingEnabled = false
        // Prefilled from setBundleData; trailerNoNum and vehicleNoNum stay null on this path, so
        // the trailer dialog can only appear after using the picker.
        if (vehicleId != null) {
            requireView().findViewById<TextView>(R.id.textview_chepaihao).text =
                vehicleNo
            requireView().findViewById<TextView>(R.id.textview_chepaihao).tag =
                vehicleId
            requireView().findViewById<TextView>(R.id.textview_gongshibianhao).text =
                vehicleNum
            requireView().findViewById<TextView>(R.id.textview_gongshibianhao).tag = vehicleNum

        }

        //当前登入为司机
        if (getApplicationUserType() == UserType.DRIVER) {
            // Drivers get the driver submit bar and everyone else the captain bar; the
            // mWhetherInspect observer may later switch drivers over to the captain bar.
            requireView().findViewById<LinearLayout>(R.id.ll_submit_driver).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ll_submit_captain).visibility = View.GONE
        }else{
            requireView().findViewById<LinearLayout>(R.id.ll_submit_driver).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.ll_submit_captain).visibility = View.VISIBLE
        }


        // The three buttons differ only in their flags: driver submit (false, false), captain
        // submit (false, true) and repair hand-off (true, true).
        requireView().findViewById<TextView>(R.id.textview_inspect_by_driver1_submit)
            .setOnClickListener {
                submintData(false, false)
            }
        requireView().findViewById<TextView>(R.id.tv_submit)
            .setOnClickListener {
                submintData(false, true)
            }

        requireView().findViewById<TextView>(R.id.tv_turn)
            .setOnClickListener {
                // With a trailer attached, a dialog lists the tractor and the trailer; the chosen
                // name and id become repairVehicleNo and repairVehicleId, which the
                // mInspectTurnData observer uses.
                if (trailerId != null) {
                    val dictData: MutableList<DictData> = mutableListOf()
                    dictData.add(DictData(vehicleNoNum!!, requireView().findViewById<TextView>(R.id.textview_chepaihao).tag.toString(), ""))
                    dictData.add(DictData(trailerNoNum!!, trailerId!!, ""))

                    SelectDialogUtilsKotlin.selectCzDialog(
                        null,
                        "请选择车辆", null,
                        requireActivity(),
                        1,
                        dictData,
                        object : SelectDialogUtilsKotlin.DialogMsgCallBack {
                            override fun onItemClick(name: String?, id: String?) {
                                repairVehicleId = id
                                repairVehicleNo = name
                                submintData(true, true)
                            }
                        }
                    )

                } else {
                    submintData(true, true)
                }
            }


        //出发审批人
        requireView().findViewById<TextView>(R.id.textview_shenpiren).setOnClickListener {
            ActivityUtils.startSelectNameActivityCodeSafePerson(activity)
        }

    }

    override fun initData() {
        getInitParams()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with any code other than RESULT_OK are ignored, so a cancelled picker leaves the
        // form unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // The approver chosen here overrides any approver picked automatically by the
                // mSelectNameBeanNew observer.
                SelectInspectSafePersonActivity.SELECT_REQUESTCODE-> {
                    user_id = data!!.getStringExtra("string_user_id")!!
                    user_name = data.getStringExtra("string_name")!!
                    requireView().findViewById<TextView>(R.id.textview_shenpiren).text = user_name
                }
                // Request code 98 replaces both the checker and the department, with ids stored in
                // the tags as in initView.
                98 -> {
                    requireView().findViewById<TextView>(R.id.textview_jiancharen).tag =
                        data!!.getStringExtra("string_user_id")
                    requireView().findViewById<TextView>(R.id.textview_jiancharen).text =
                        data.getStringExtra("string_name")
                    requireView().findViewById<TextView>(R.id.textview_zhatubu).text =
                        data.getStringExtra("dept_name")
                    requireView().findViewById<TextView>(R.id.textview_zhatubu).tag =
                        data.getStringExtra("dept_id")
                }
                SelectVehicleActivity2.SELECT_REQUESTCODE -> {
                    //车辆信息
                    requireView().findViewById<TextView>(R.id.textview_chepaihao).text =
                        data!!.getStringExtra("string_name")
                    // The trailer state is reset first, so a trailer picked earlier does not carry
                    // over when the newly chosen vehicle has none.
                    trailerNoNum = null
                    trailerId = null
                    vehicleNoNum = data.getStringExtra("string_name")
                    // The plate view then shows two lines, the vehicle plate and, below it, the
                    // trailer number.
                    if (!Utils.isNullAndT(data.getStringExtra("trailerNo"))) {
                        trailerNoNum = data.getStringExtra("trailerNo")
                        trailerId = data.getStringExtra("trailerID")
                        requireView().findViewById<TextView>(R.id.textview_chepaihao).text =
                            data.getStringExtra("string_name") + "\n" + data.getStringExtra("trailerNo")
                    }
                    requireView().findViewById<TextView>(R.id.textview_chepaihao).tag =
                        data.getStringExtra("string_vehicle_id")
                    requireView().findViewById<TextView>(R.id.textview_gongshibianhao).text =
                        data.getStringExtra("vehicle_num")
                    requireView().findViewById<TextView>(R.id.textview_gongshibianhao).tag = data.getStringExtra("vehicle_num")

                    //流水号
                    if (!Utils.isNull(data.getStringExtra("depatchOrderId"))) {
                        requireView().findViewById<TextView>(R.id.textview_liushuihao).text = data.getStringExtra("depatchOrderNo")
                        requireView().findViewById<TextView>(R.id.textview_liushuihao).tag =
                            data.getStringExtra("depatchOrderId")
                        vehicleTimePeriodId = data.getStringExtra("vehicleTimePeriodId")
                    }

                    // The period id is taken from the result whatever the branch above did; if the
                    // extra is missing it becomes null and is left out of the submission map.
                    vehicleTimePeriodId = data.getStringExtra("vehicleTimePeriodId")
                }
            }
        }
    }


    /**
     * user_id is the approver, sent as processAudit; it is filled by the auto-pick in startObserve
     * or by the approver picker.
     */
    var user_id: String = ""
    var user_name: String = ""
    /**
     * The vehicle chosen in the tractor-or-trailer dialog, read only when trailerId is non-null.
     */
    private var repairVehicleId: String? = null
    private var repairVehicleNo: String? = null
    /**
     * Rebuilt on each submit from the faulty items' descriptions, as a comma-joined string, and
     * passed on by the repair hand-off observer.
     */
    var isReparFlagstr: String = ""//维修检查描述
    /**
     * Comma-joined photo paths of all faulty items, rebuilt on each submit alongside
     * isReparFlagstr.
     */
    var inspectUrlAllStr: String = ""

    /**
     * Starts at "1" and is replaced by the server value from mWhetherInspect.
     */
    var whetherInspectTwo: String = "1"

    /**
     * 提交数据
     */
    fun submintData(isRepar: Boolean, isCaptain: Boolean) {
        // Validates the plate, then every checklist item, then the approver, builds the request
        // map and sends it either as a repair hand-off or as a plain inspection. A blank plate
        // makes checkBlankBase return null, which stops the submit before anything else is
        // checked.
        if (requireView().findViewById<TextView>(R.id.textview_chepaihao).checkBlankBase("车牌号不能为空")
            == null) return
        isReparFlagstr = ""//维修检查描述
        inspectUrlAllStr = ""

        //查找是否有故障数据
        var typeData = 1
        // Every item needs a non-null status, and a faulty item (status 2) also needs a
        // description. Status 0, set by the toggle for a fresh item, passes this check and is sent
        // as it is. typeData turns 0 as soon as one fault is found.
        for (i in mInspectFormAdapter.data.indices) {

            if (mInspectFormAdapter.data[i].status == null) {
                showToastMessage("请检查${mInspectFormAdapter.data[i].name}项目")
                return
            }
            if (mInspectFormAdapter.data[i].status == 2) {
                typeData = 0
                if (Utils.isNullAndT(mInspectFormAdapter.data[i].faultDescribe)) {
                    showToastMessage("请输入${mInspectFormAdapter.data[i].name}故障原因")
                    return
                } else {
                    // Example: item B is faulty with "leak" and photos p1 and p2, and item C is
                    // faulty with "worn" and no photos. The result is B.url "p1,p2", C.url "",
                    // isReparFlagstr "leak,worn" and inspectUrlAllStr "p1,p2".
                    isReparFlagstr += mInspectFormAdapter.data[i].faultDescribe + ","

                    //拼接图片信息
                    mInspectFormAdapter.data[i].url = ""
                    for (y in 0 until mInspectFormAdapter.data[i].listLocalMedia!!.size) {
                        mInspectFormAdapter.data[i].url +=
                            mInspectFormAdapter.data[i].listLocalMedia!![y].path
                        mInspectFormAdapter.data[i].listLocalMedia!!.size
                        mInspectFormAdapter.data[i].url += ","
                    }

                    //取出最后一个，
                    if (mInspectFormAdapter.data[i].url != null && mInspectFormAdapter.data[i].url!!.isNotEmpty()) {
                        // Removes the trailing comma that the loop adds after every path.
                        mInspectFormAdapter.data[i].url =
                            mInspectFormAdapter.data[i].url!!.substring(
                                0,
                                mInspectFormAdapter.data[i].url!!.length - 1
                            )
                    }
                    // Items without photos add nothing, so no empty entries appear between the
                    // commas.
                    if (mInspectFormAdapter.data[i].url != "") {
                        inspectUrlAllStr += mInspectFormAdapter.data[i].url + ","
                    }
                }
            }
        }

        // Trims the trailing comma left by the per-item appends.
        if (isReparFlagstr.isNotEmpty()) {
            isReparFlagstr = isReparFlagstr.substring(0, isReparFlagstr.length - 1)
        }
        if (inspectUrlAllStr.isNotEmpty()) {
            inspectUrlAllStr = inspectUrlAllStr.substring(0, inspectUrlAllStr.length - 1)
        }

        val map = HashMap<String, Any?>()
        // An approver is required only while the approver row is visible, that is for drivers, for
        // roleType "4", or until mWhetherInspect "0" hides the row.
        if (requireView().findViewById<LinearLayout>(R.id.ll_spr).visibility == View.VISIBLE) {
            if (requireView().findViewById<TextView>(R.id.textview_shenpiren).checkBlankBase("审批人不能为空")
                == null) return
        }
        // The ids are cleared on the adapter's own objects, so they remain null after this submit
        // as well.
        mInspectFormAdapter.data.forEach {
            it.id = null
        }
        map["inspectList"] = mInspectFormAdapter.data
        map["applyUserId"] = requireView().findViewById<TextView>(R.id.textview_jiancharen).tag.toString()
        // The submitted date is taken again at submit time, with seconds, not from the date shown
        // in textview_jiancha_date.
        map["inspectDate"] = Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
        map["inspectStatus"] = "0"
        map["inspectType"] = Type.toString()
        map["vehicleId"] = requireView().findViewById<TextView>(R.id.textview_chepaihao).tag.toString()
        map["processAudit"] = user_id
        map["depatchVehicleNo"] = requireView().findViewById<TextView>(R.id.textview_liushuihao).text.toString()
        // The dispatch id is sent only when a tag was set by setHeaders or by the vehicle picker.
        if (requireView().findViewById<TextView>(R.id.textview_liushuihao).tag != null) {
            map["depatchVehicleId"] =
                requireView().findViewById<TextView>(R.id.textview_liushuihao).tag.toString()
        }
        map["vehicleNumName"] = requireView().findViewById<TextView>(R.id.textview_gongshibianhao)
            .tag.toString()
        if (vehicleTimePeriodId != null) {
            map["vehicleTimePeriodId"] = vehicleTimePeriodId!!
        }
        map["userType"] = getApplicationUserType().toString()
        // A repair hand-off needs at least one faulty item; otherwise a toast is shown and nothing
        // is sent.
        if (isRepar) {
            if (typeData == 1) {
                showToastMessage("没有故障不能转修理")
                return
            }

            showProgressDialog()
            mViewModel.checkProcessTurn(map)
        } else {
            // A captain submit, or any submit after the server returned "0", that contains faults
            // asks for confirmation first; choosing cancel sends nothing.
            if ((isCaptain ||
                        whetherInspectTwo == "0") && (typeData == 0)
            ) {
                showDialog("提示：", "可能出现安全隐患，是否确定？",
                    { _: DialogInterface, _: Int ->
                        showProgressDialog()
                        mViewModel.checkProess1(map)
                    },
                    { _: DialogInterface, _: Int -> })
                return
            }
            // A plain submit without faults, or a driver submit while whetherInspectTwo is not
            // "0", is sent straight away.
            showProgressDialog()
            mViewModel.checkProess1(map)
        }
    }


    /**
     * Binds each InspectTakeData to an editable row: the per-item status (0 unset, 1 normal, 2
     * fault), the fault description, a help text and, for faults, a photo grid. The constants
     * bound the image selector: 1 to 6 images, request code 899 and 4 grid columns.
     */
    inner class InspectFormAdapter :
        BaseAbstractAdapter<InspectTakeData, BaseViewHolder>(R.layout.item_inspect_form_details_edit) {
        val MIN_IMAGE_SELECT = 1
        val MAX_IMAGE_SELECT = 6
        val CHOOSE_REQUEST = 899
        val SPAN_COUNT = 4
        override fun convert(helper: BaseViewHolder?, item: InspectTakeData?) {
            // The holder is kept out of recycling, so it is never rebound to another item and the
            // listeners added below write only into this item.
            if (helper != null && item != null) {
                //获得itemPosition
                helper.itemView.tag = helper.layoutPosition
                //0: //没点   1: //正常    2: //异常
                //持久化状态
                helper.setIsRecyclable(false)
                setStatusView(helper, item)
                //项目名
                helper.setText(R.id.textview_item_check_project, item.name)
                helper.setText(R.id.editText_item_msg, item.faultDescribe)
                helper.setText(R.id.tv_info, item.info)
                helper.setOnClickListener(R.id.textview_item_question) {
                    // A null infoVisible counts as hidden, so the first tap shows the help text
                    // and each later tap flips it.
                    item.infoVisible = if (item.infoVisible == null) true else !item.infoVisible!!
                    helper.setGone(R.id.tv_info, item.infoVisible!!)
                }

                helper.setOnClickListener(R.id.textview_item_stats) {
                    // Tapping the status label swaps normal and fault; any other value, including
                    // null, becomes 0, which shows the two choice buttons again.
                    item.status = when (item.status) {
                        1 -> {
                            2
                        }
                        2 -> {
                            1
                        }
                        else -> {
                            0
                        }
                    }
                    // Only this row is redrawn; the rest of the list is not rebound.
                    setStatusView(helper, item)
                }

                //正常
                helper.setOnClickListener(R.id.textview_item_stats_normal) {
                    // The normal and fault buttons set the status directly, whatever it was
                    // before.
                    item.status = 1
                    setStatusView(helper, item)
                }
                //故障
                helper.setOnClickListener(R.id.textview_item_stats_fault) {
                    item.status = 2
                    setStatusView(helper, item)
                }
                //故障原因
                helper.getView<EditText>(R.id.editText_item_msg)
                    .addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {
                        }

                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {
                        }

                        // Copies the full text on every change, so item.faultDescribe is always
                        // current when submintData reads it.
                        override fun afterTextChanged(s: Editable?) {
                            item.faultDescribe =
                                helper.getView<EditText>(R.id.editText_item_msg).text.toString()
                        }
                    })

            }
        }

        /**
         * Status 1 and status 2 hide the choice buttons and show the coloured status label; only
         * status 2 shows the view with raw id 2131362920 and builds the photo grid. Any other
         * status shows the choice buttons again.
         */
        private fun setStatusView(helper: BaseViewHolder, item: InspectTakeData) {
            when (item.status) {
                1 -> {
                    helper.setText(R.id.textview_item_stats, "正常")
                        .setBackgroundRes(
                            R.id.textview_item_stats,
                            R.drawable.shape_green_20_gradient
                        )
                        .setGone(R.id.linearLayout_item_stats_type, false)
                        .setGone(R.id.textview_item_stats, true)
                        .setGone(2131362920, false)
                }
                2 -> {
                    helper.setText(R.id.textview_item_stats, "故障")
                        .setBackgroundRes(
                            R.id.textview_item_stats,
                            R.drawable.shape_red_20_gradient
                        )
                        .setGone(R.id.linearLayout_item_stats_type, false)
                        .setGone(R.id.textview_item_stats, true)
                        .setGone(2131362920, true)
                    // The photo list is created only when an item is bound as faulty, so items
                    // never marked as faults keep whatever listLocalMedia they came with.
                    configRecycleView(helper, item)
                }
                else -> {
                    helper.setGone(R.id.linearLayout_item_stats_type, true)
                        .setGone(R.id.textview_item_stats, false)
                        .setGone(2131362920, false)
                }
            }
        }

        /**
         * Builds a new GridImageAdapter on each bind, backed directly by item.listLocalMedia, so
         * images that the upload observer appends show up after a rebind.
         */
        private fun configRecycleView(helper: BaseViewHolder, item: InspectTakeData) {
            val activity = mContext as Activity
            if (item.listLocalMedia == null) {
                item.listLocalMedia = arrayListOf()
            }
            // The position passed to the add callback is stored as parentPosition before asking
            // for storage and camera permissions, with request code 505.
            val adapter =
                GridImageAdapter(mContext, { p ->
                    parentPosition = p
                    doAfterPermission(
                        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA),
                        requestCode = 505,
                        listener = object : BaseActivity.OnRequestPermissionCallBack {
                            override fun onSuccess(requestCode: Int, perms: List<String>) {
                                // The selector's limit is whatever is left of six; for example,
                                // with two photos already attached, at most four more can be
                                // chosen.
                                UtilsKotlin.openImageSelector(
                                    activity, MIN_IMAGE_SELECT, MAX_IMAGE_SELECT - item.listLocalMedia.size, CHOOSE_REQUEST, SPAN_COUNT,
                                    object : UtilsKotlin.ForMyResult() {
                                        override fun onResult(requestCode: Int, result: List<LocalMedia>?) {
                                            // A null selection does nothing; otherwise the files
                                            // are uploaded, and the uploadAction observer appends
                                            // the results.
                                            if (result == null) {
                                                return
                                            }
                                            showProgressDialog()
                                            mViewModel.uploadFile(result)
                                        }
                                    })
                            }

                        }
                    )
                },helper.adapterPosition)

            val manager = FullyGridLayoutManager(mContext, SPAN_COUNT, GridLayoutManager.VERTICAL, false)
            val recyclerView = helper.getView<RecyclerView>(R.id.recycleview_item_inspect_form_type)
            recyclerView.layoutManager = manager
            // The tag marks the RecyclerView so the spacing decoration is added only once; without
            // it, each rebind would add another decoration and the spacing would keep growing.
            if (recyclerView.tag == null) {
                val spacingInPixels = activity.resources.getDimensionPixelSize(R.dimen.spacing)
                recyclerView.addItemDecoration(SpacesItemDecoration(spacingInPixels))
                recyclerView.tag = 1
            }

            adapter.setList(item.listLocalMedia)
            adapter.setSelectMax(MAX_IMAGE_SELECT)
            recyclerView.adapter = adapter
            // Tapping an image opens a preview at that index, but only when the item has at least
            // one photo.
            adapter.setOnItemClickListener { position, _ ->
                //点击
                if (item.listLocalMedia.isNotEmpty()) {
                    UtilsKotlin.previewImg(activity, position, item.listLocalMedia)
                }

            }
        }
    }

    //车检表单
    var mInspectFormAdapter = InspectFormAdapter()

}
