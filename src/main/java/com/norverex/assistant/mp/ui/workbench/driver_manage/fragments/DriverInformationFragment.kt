/*
 * Drives a driver form in three modes: blank, prefilled from OCR JSON passed in the arguments, or
 * editing an existing driver whose details load by the "id" argument. User data can also arrive
 * from a phone lookup triggered while typing in et_dlzh, or from the user and vehicle pickers
 * whose results come back through onActivityResult. Ids live in view tags and in the fields
 * url1–url3, et_yhxx_id and vehicleDeptID, and submitInstert reads them all. initView must run
 * first: the submit label it sets decides whether submitInstert posts the form over EventBus as a
 * new driver or sends it to checkProcessDriverUpdate.
 */
package com.norverex.assistant.mp.ui.workbench.driver_manage.fragments

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.makeramen.roundedimageview.RoundedImageView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.StaticState
import com.norverex.assistant.mp.data.datas.CommonConfig
import com.norverex.assistant.mp.data.datas.DeptUser3
import com.norverex.assistant.mp.data.datas.DriverDetailData
import com.norverex.assistant.mp.data.datas.DriverOcrData
import com.norverex.assistant.mp.data.datas.WorkType
import com.norverex.assistant.mp.mate.BaseActivity
import com.norverex.assistant.mp.ui.adapter.DropDownAdapterElement
import com.norverex.assistant.mp.ui.adapter.DropDownConfigAdapter
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.security.activitys.SelectNameListActivity3
import com.norverex.assistant.mp.ui.home.security.activitys.SelectVehicleActivity3
import com.norverex.assistant.mp.ui.workbench.driver_manage.activitys.AddDriverActivity
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.VehicleViewModel
import com.norverex.assistant.mp.util.SelectDialogUtilsKotlin
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import org.greenrobot.eventbus.EventBus

/**
 * Every field is read and written through requireView().findViewById, so the helpers here may only
 * run while the fragment's view exists. The ids of chosen items are kept in the tags of the
 * TextViews that show them.
 */
class DriverInformationFragment : XBaseFragment<VehicleViewModel>() {
    override fun getContentView(): Int {
        return R.layout.fagment_driver_information_new

    }

    override fun providerVMClass(): Class<VehicleViewModel> {
        return VehicleViewModel::class.java
    }


    var choose = false

    /**
     * Set when the form was prefilled from OCR arguments. While true, a blank et_dlzh or a lookup
     * that finds no user leaves the prefilled fields alone instead of clearing them. The first
     * lookup that does find a user sets it back to false.
     */
    var haveOcr = false


    /**
     * Uploaded image URLs for the slots iv_1, iv_2 and iv_3, submitted as headPortrait,
     * idCardFront and idCardBehind. They stay "" until an upload, a detail load or a picked user
     * fills them; only url1 is filled by a picked user.
     */
    var url1 = ""
    var url2 = ""
    var url3 = ""

    /**
     * Image slot (1, 2 or 3) that the next upload result is written to. Each image click sets it
     * before opening the selector, and the upload observer treats any value other than 1 or 2 as
     * slot 3.
     */
    var ImgType = 1


    /**
     * User id sent as "userId" on submit. It is filled by setData or setIntentData, and while it
     * is empty the key is left out of the map.
     */
    var et_yhxx_id = ""

    /**
     * Runs on every edit of et_dlzh, so each keystroke with non-blank text starts a lookup whose
     * result returns through the mDeptUser3 and errMsgUserByPhone observers. Programmatic setText
     * calls also fire it, which is why setData detaches it before writing the account.
     */
    var textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            charSequence: CharSequence,
            i: Int,
            i1: Int,
            i2: Int
        ) {
        }

        override fun onTextChanged(
            charSequence: CharSequence,
            i: Int,
            i1: Int,
            i2: Int
        ) {
        }

        override fun afterTextChanged(editable: Editable?) {
            if (!Utils.isNull(
                    requireView().findViewById<EditText>(R.id.et_dlzh).text.toString()
                )
            ) {
                queryUserByPhone(
                    requireView().findViewById<EditText>(R.id.et_dlzh).text.toString()
                )
            } else {
                // A blank field would otherwise wipe the OCR-filled name, role, department and
                // birthday.
                if (haveOcr) {
                    return
                }
                cleanUserData()

            }
        }
    }

    /**
     * Name read from the OCR data. When it is not blank, a user picked whose "string_name" differs
     * from it triggers a confirm dialog before the picked data overwrites the form.
     */
    var ocrName = ""

    /**
     * Wires all click handlers first, then applies the OCR arguments, then sets the submit label.
     * The watcher is attached before the OCR account is written, so that write starts a phone
     * lookup.
     */
    override fun initView() {


        // ImgType must be set before the selector opens, because the upload result only reaches
        // the uploadAction observer later and is routed by this value alone.
        requireView().findViewById<RoundedImageView>(R.id.iv_1).setOnClickListener {
            ImgType = 1
            openImageSelector(requireActivity())
        }
        requireView().findViewById<RoundedImageView>(R.id.iv_2).setOnClickListener {
            ImgType = 2
            openImageSelector(requireActivity())
        }
         requireView().findViewById<RoundedImageView>(R.id.iv_3).setOnClickListener {
            ImgType = 3
            openImageSelector(requireActivity())
        }
        // Attached here and removed only in setData, for existing drivers.
        requireView().findViewById<EditText>(R.id.et_dlzh).addTextChangedListener(textWatcher)


        // The picker is told carTypes "1,2" and, when a department id is already in
        // et_db_dept_name's tag, that deptId as well. Its result is matched in onActivityResult by
        // SelectVehicleActivity3.SELECT_REQUESTCODE.
        requireView().findViewById<TextView>(R.id.et_cph).setOnClickListener {
            val intent = Intent(activity, SelectVehicleActivity3::class.java)
            intent.putExtra("carTypes", "1,2")
            if (!Utils.isNullAndT(requireView().findViewById<TextView>(R.id.et_db_dept_name).tag) && !Utils.isNullAndT(
                    requireView().findViewById<TextView>(R.id.et_db_dept_name).tag.toString()
                )
            ) {
                intent.putExtra(
                    "deptId",
                    requireView().findViewById<TextView>(R.id.et_db_dept_name).tag.toString()
                )
            }
            requireActivity().startActivityForResult(intent, SelectVehicleActivity3.SELECT_REQUESTCODE)

        }

        requireView().findViewById<TextView>(R.id.et_js).setOnClickListener {
            // The callback is empty; submitInstert later reads et_js's text for the blank check
            // and its tag as roleId.
            SelectDialogUtilsKotlin.selectCzDialog(
                StaticState.role,
                requireView().findViewById<TextView>(R.id.et_js),
                requireActivity(),
                object : SelectDialogUtilsKotlin.DialogMsgCallBack {
                    override fun onItemClick(content: String?, id: String?) {

                    }
                }
            )
        }

        // The chosen user returns in onActivityResult under
        // SelectNameListActivity3.SELECT_REQUESTCODE and is applied by setIntentData.
        requireView().findViewById<TextView>(R.id.et_yhxx).setOnClickListener {


            val intent = Intent(activity, SelectNameListActivity3::class.java)
            requireActivity().startActivityForResult(intent, SelectNameListActivity3.SELECT_REQUESTCODE)

        }

        requireView().findViewById<LinearLayout>(R.id.linearLayout_submit)
            .setOnClickListener {

                submitInstert()

            }


        // rb_db hides ll_sj and lets either employment radio be chosen. rb_zc shows ll_sj and
        // forces rb_zsyg, so rb_zc is only ever combined with isTemp "0".
        requireView().findViewById<RadioButton>(R.id.rb_db).setOnClickListener {
            requireView().findViewById<LinearLayout>(R.id.ll_sj).visibility = View.GONE;
            requireView().findViewById<RadioButton>(R.id.rb_lsyg).isEnabled = true
            requireView().findViewById<RadioButton>(R.id.rb_zsyg).isEnabled = true
        }
        requireView().findViewById<RadioButton>(R.id.rb_zc).setOnClickListener {
            requireView().findViewById<LinearLayout>(R.id.ll_sj).visibility = View.VISIBLE;
            requireView().findViewById<RadioButton>(R.id.rb_zsyg).isChecked = true
            requireView().findViewById<RadioButton>(R.id.rb_lsyg).isEnabled = false
        }
        requireView().findViewById<TextView>(R.id.et_db_dept_name).setOnClickListener {


            // When a vehicle is already chosen (et_cph has a tag) and its department differs from
            // the new pick, the vehicle is cleared. For example, a vehicle picked with dept_id "7"
            // followed by department "9" empties et_cph. After setData, vehicleDeptID is still "",
            // so any department pick with a non-empty id drops the loaded vehicle.
            SelectDialogUtilsKotlin.selectCzDialog(
                StaticState.dept,
                requireView().findViewById<TextView>(R.id.et_db_dept_name),
                requireActivity(),
                object : SelectDialogUtilsKotlin.DialogMsgCallBack {
                    override fun onItemClick(content: String?, id: String?) {
                        if ((requireView().findViewById<TextView>(R.id.et_cph).tag != null) && (vehicleDeptID != id)
                        ) {
                            requireView().findViewById<TextView>(R.id.et_cph).text = ""
                            requireView().findViewById<TextView>(R.id.et_cph).tag = null
                        }

                    }
                }
            )
        }

        requireView().findViewById<TextView>(R.id.et_csrq).setOnClickListener {
            showTimePicketPickerday(requireView().findViewById<TextView>(R.id.et_csrq))
        }






        // The OCR JSON is parsed into DriverOcrData, and its fields are copied in. haveOcr is set
        // before et_dlzh is written so that the lookup this triggers cannot clear the copied data.
        if (arguments != null && requireArguments().getString("ocrData") != null) {
            val result1 = requireArguments().getString("ocrData")!!
            val item =
                CommonConfig.fromJson(result1, DriverOcrData::class.java)
            haveOcr = true
            requireView().findViewById<EditText>(R.id.et_xm).setText(item.name)
            // Gender "1" selects rb_nan and "2" selects rb_nv; any other value leaves the radios
            // unchanged.
            if (item.gender == "1") {
                requireView().findViewById<RadioButton>(R.id.rb_nan).isChecked = true
            } else if (item.gender == "2") {
                requireView().findViewById<RadioButton>(R.id.rb_nv).isChecked = true
            }
            // Only the exact string "中国" selects rb_zg; null or any other text selects rb_qt.
            if (item.nationality == "中国") {
                requireView().findViewById<RadioButton>(R.id.rb_zg).isChecked = true
            } else {
                requireView().findViewById<RadioButton>(R.id.rb_qt).isChecked = true
            }

            // isTemp "0" forces permanent and disables rb_lsyg; "1" selects rb_lsyg. Any other
            // value changes nothing.
            if (item.isTemp == "0") {
                requireView().findViewById<RadioButton>(R.id.rb_zsyg).isChecked = true
                requireView().findViewById<RadioButton>(R.id.rb_lsyg).isEnabled = false
            } else if (item.isTemp == "1") {
                requireView().findViewById<RadioButton>(R.id.rb_lsyg).isChecked = true
                requireView().findViewById<RadioButton>(R.id.rb_zsyg).isEnabled = true
            }

            requireView().findViewById<TextView>(R.id.et_csrq).text = item.birthday
            requireView().findViewById<EditText>(R.id.et_xdz).setText(item.nativePlace)
            requireView().findViewById<EditText>(R.id.et_sfzh).setText(item.driverLicenseNumber)


            if (!Utils.isNull(item.account)) {
                // The watcher is already attached, so this write starts queryUserByPhone for the
                // OCR account.
                requireView().findViewById<EditText>(R.id.et_dlzh).setText(item.account)
                requireView().findViewById<EditText>(R.id.et_dlzh).tag = item.userId
            }


            requireView().findViewById<TextView>(R.id.et_js).text = item.roleName
            requireView().findViewById<TextView>(R.id.et_js).tag = item.roleId


            ocrName = item.name

            requireView().findViewById<TextView>(R.id.et_db_dept_name).text = item.deptName
            requireView().findViewById<TextView>(R.id.et_db_dept_name).tag = item.deptId
            // Overrides the value written above and keeps only the first 10 characters of a longer
            // birthday. For example, "1990-01-02 00:00:00" becomes "1990-01-02"; shorter or null
            // values are shown as they are.
            if (item.birthday != null && item.birthday!!.length>10) {
                requireView().findViewById<TextView>(R.id.et_csrq).setText(item.birthday!!.substring(0,10))
            }else{
                requireView().findViewById<TextView>(R.id.et_csrq).setText(item.birthday)
            }


            if (!Utils.isNull(item.headPortrait)) {
                Glide.with(requireActivity()).load(item.headPortrait).apply(options)
                    .into(requireView().findViewById(R.id.iv_1))
            }

            // With a userId present, each field that already holds an OCR value is disabled and
            // each empty one stays editable. A missing isTemp or gender re-enables both of its
            // radios.
            if (!Utils.isNullAndT(item.userId)) {
                requireView().findViewById<EditText>(R.id.et_xm).isEnabled = Utils.isNull(item.name)

                requireView().findViewById<TextView>(R.id.et_js).isEnabled =
                    Utils.isNull(item.roleName)

                requireView().findViewById<TextView>(R.id.et_db_dept_name).isEnabled =
                    Utils.isNull(item.deptName)

                requireView().findViewById<TextView>(R.id.et_csrq).isEnabled =
                    Utils.isNull(item.birthday)

                requireView().findViewById<RoundedImageView>(R.id.iv_1).isEnabled =
                    Utils.isNull(item.headPortrait)
                if (Utils.isNull(item.isTemp)) {
                    requireView().findViewById<RadioButton>(R.id.rb_zsyg).isEnabled = true;
                    requireView().findViewById<RadioButton>(R.id.rb_lsyg).isEnabled = true;
                }
                if (Utils.isNull(item.gender)) {
                    requireView().findViewById<RadioButton>(R.id.rb_nan).isEnabled = true;
                    requireView().findViewById<RadioButton>(R.id.rb_nv).isEnabled = true;
                }
            }
        }


        if (arguments == null || requireArguments().getString("id") == null) {
            // The label text "下一步" is also the flag submitInstert checks to take the new-driver
            // path instead of the update call.
            requireView().findViewById<TextView>(R.id.tv_submit).text = "下一步"
        }


    }


    /**
     * Shared by every load that may have no image. The same camera icon covers loading, a null
     * source and a failed load, which is how cleanUserData clears iv_1 by loading "".
     */
    val options: RequestOptions = RequestOptions()
        .placeholder(R.mipmap.icon_camera_new) // 设置占位图
        .fallback(R.mipmap.icon_camera_new) // 设置地址为空时显示的图片
        .error(R.mipmap.icon_camera_new) // 设置加载出错显示的图片


    /**
     * Does nothing without an "id" argument. With one, it shows the progress dialog and loads
     * details, using the _flag variant when a "flag" argument is also present. The result arrives
     * in the mDriverDetailData observer.
     */
    override fun initData() {
        if (arguments == null || requireArguments().getString("id") == null) {

        } else if (arguments != null && requireArguments().getString("id") != null) {
            showProgressDialog()


            if(requireArguments().getString("flag")!=null){
                mViewModel.checkProcessDriverDetails_flag(
                    requireArguments().getString("id")!!,
                    requireArguments().getString("flag")!!
                )
            }else{
                mViewModel.checkProcessDriverDetails(
                    requireArguments().getString("id")!!
                )
            }
        }
    }

    /**
     * Every request started here shows a progress dialog, so each observer dismisses it first, and
     * so does the error observer.
     */
    override fun startObserve() {
        mViewModel.mSelectNameBean3.observe(this, Observer {
        })

        // Result of queryUserByPhone. When no user id comes back, the form is cleared unless
        // haveOcr protects OCR data. When a user is found, haveOcr is turned off, so a later blank
        // account clears the form normally, and the user's data then fills and locks the fields.
        mViewModel.mDeptUser3.observe(this, Observer {
            dismissProgressDialog()
            if (it?.id == null) {
                if (haveOcr) {
                    return@Observer
                }
                cleanUserData()
            } else {
                if (haveOcr) {
                    haveOcr=false
                }
                setUserData(it)
            }
        })

        mViewModel.errMsgUserByPhone.observe(this, Observer {
            dismissProgressDialog()
            // Code "205" shows tv_dlzh_name_start, which blocks the new-driver submit in
            // submitInstert. Any other code hides it.
            if (it!!.code == "205") {
                requireView().findViewById<TextView>(R.id.tv_dlzh_name_start).visibility =
                    View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.tv_dlzh_name_start).visibility =
                    View.INVISIBLE
            }
        })
        mViewModel.mDriverDetailData.observe(this, Observer {
            dismissProgressDialog()
            setData(it)
        })

        // Runs after checkProcessDriverUpdate succeeds. It posts the current et_xm text together
        // with the returned value as the id, then moves the host activity to position 1.
        mViewModel.mInsertDriver.observe(this, Observer {
            dismissProgressDialog()
            showToastMessage("操作成功")
            EventBus.getDefault()
                .post(EventBusDataDriver(requireView().findViewById<EditText>(R.id.et_xm).text.toString(),it.toString()))
            setPosition()
        })


        mViewModel.mBumenType.observe(this, Observer {
            dismissProgressDialog()
            // Department options are shown as a dropdown anchored on et_db_dept_name.
            showPopupWindow1(
                it,
                requireView().findViewById<TextView>(R.id.et_db_dept_name)
            )
        })
        mViewModel.uploadAction.observe(this, Observer {
            dismissProgressDialog()
            showToastMessage("已上传")
            // Every returned URL goes to the same slot chosen by ImgType, so if more than one came
            // back, the last one wins.
            for (i in 0 until it.size) {
                if (ImgType == 1) {
                    url1 = it[i].url
                    Glide.with(requireContext()).load(url1)
                        .into(requireView().findViewById(R.id.iv_1))
                } else if (ImgType == 2) {
                    url2 = it[i].url
                    Glide.with(requireContext()).load(url2)
                        .into(requireView().findViewById(R.id.iv_2))
                } else {
                    url3 = it[i].url
                    Glide.with(requireContext()).load(url3)
                        .into(requireView().findViewById(R.id.iv_3))
                }

            }
        })
        mViewModel.errMsg.observe(this, Observer {
            dismissProgressDialog()
            if (it != null) {
                showToastMessage(it)
            }
        })

    }


    /**
     * Resets the fields a lookup can fill back to editable defaults: permanent employee, rb_nan,
     * and empty name, role, department and birthday. It drops only the tag of et_dlzh and leaves
     * its typed text in place, so the user can keep editing the number.
     */
    fun cleanUserData() {
        requireView().findViewById<TextView>(R.id.tv_dlzh_name_start).visibility = View.INVISIBLE
        requireView().findViewById<EditText>(R.id.et_dlzh).tag = null

        requireView().findViewById<EditText>(R.id.et_xm).setText("")
        requireView().findViewById<EditText>(R.id.et_xm).isEnabled = true
        requireView().findViewById<RadioButton>(R.id.rb_zsyg).isChecked = true;
        requireView().findViewById<RadioButton>(R.id.rb_zsyg).isEnabled = true;
        requireView().findViewById<RadioButton>(R.id.rb_lsyg).isEnabled = true;
        requireView().findViewById<TextView>(R.id.et_js).text = ""
        requireView().findViewById<TextView>(R.id.et_js).tag = null
        requireView().findViewById<TextView>(R.id.et_js).isEnabled = true
        requireView().findViewById<TextView>(R.id.et_db_dept_name).text =
            ""
        requireView().findViewById<TextView>(R.id.et_db_dept_name).tag =
            null
        requireView().findViewById<TextView>(R.id.et_db_dept_name)
            .isEnabled = true
        requireView().findViewById<RadioButton>(R.id.rb_nan).isChecked = true;
        requireView().findViewById<RadioButton>(R.id.rb_nan).isEnabled = true;
        requireView().findViewById<RadioButton>(R.id.rb_nv).isEnabled = true;
        requireView().findViewById<TextView>(R.id.et_csrq).text = ""
        requireView().findViewById<TextView>(R.id.et_csrq).isEnabled = true
        Glide.with(requireActivity()).load("").apply(options)
            .into(requireView().findViewById(R.id.iv_1))
        requireView().findViewById<RoundedImageView>(R.id.iv_1).isEnabled = true
    }


    /**
     * Fills the form from the looked-up user and keeps the user's id in et_dlzh's tag. It then
     * disables name, role, department, birthday and photo so they match the existing account.
     */
    fun setUserData(user: DeptUser3) {
        requireView().findViewById<EditText>(R.id.et_dlzh).tag = user.id

        requireView().findViewById<EditText>(R.id.et_xm).setText(user.realName)

        // isTemp 0 forces permanent and disables rb_lsyg; 1 selects rb_lsyg. Other values leave
        // the radios as they are.
        if (user.isTemp == 0) {
            requireView().findViewById<RadioButton>(R.id.rb_zsyg).isChecked = true
            requireView().findViewById<RadioButton>(R.id.rb_lsyg).isEnabled = false
        } else if (user.isTemp == 1) {
            requireView().findViewById<RadioButton>(R.id.rb_lsyg).isChecked = true
            requireView().findViewById<RadioButton>(R.id.rb_zsyg).isEnabled = true
        }

        requireView().findViewById<TextView>(R.id.et_js).text = (user.roleName)
        requireView().findViewById<TextView>(R.id.et_js).tag = (user.roleId)

        requireView().findViewById<TextView>(R.id.et_db_dept_name).text = (user.deptName)
        requireView().findViewById<TextView>(R.id.et_db_dept_name).tag = (user.deptId)

        // A known sex locks the opposite radio; values other than 1 or 2 leave both radios
        // untouched.
        if (user.sex == 1) {
            requireView().findViewById<RadioButton>(R.id.rb_nan).isChecked = true;
            requireView().findViewById<RadioButton>(R.id.rb_nan).isEnabled = true;
            requireView().findViewById<RadioButton>(R.id.rb_nv).isEnabled = false;
        } else if (user.sex == 2) {
            requireView().findViewById<RadioButton>(R.id.rb_nv).isChecked = true;
            requireView().findViewById<RadioButton>(R.id.rb_nan).isEnabled = false;
            requireView().findViewById<RadioButton>(R.id.rb_nv).isEnabled = true;
        }
        // Same 10-character trim as the OCR path.
        if (user.birthday!=null && user.birthday!!.length>10){
            requireView().findViewById<TextView>(R.id.et_csrq).text = (user.birthday!!.substring(0,10))
        }else{
            requireView().findViewById<TextView>(R.id.et_csrq).text = (user.birthday)
        }

        if (!Utils.isNull(user.headPortrait)) {
            Glide.with(requireActivity()).load(user.headPortrait).apply(options)
                .into(requireView().findViewById(R.id.iv_1))
        }

        requireView().findViewById<EditText>(R.id.et_xm).isEnabled = false

        requireView().findViewById<TextView>(R.id.et_js).isEnabled = false

        requireView().findViewById<TextView>(R.id.et_db_dept_name).isEnabled =
            false


        requireView().findViewById<TextView>(R.id.et_csrq).isEnabled =
            false

        requireView().findViewById<RoundedImageView>(R.id.iv_1).isEnabled =
            false

    }

    /**
     * Does nothing for a null or empty list. Otherwise each WorkType becomes a
     * DropDownAdapterElement of its deptName and id before the popup is configured on the given
     * TextView.
     */
    private fun showPopupWindow1(dataList: List<WorkType>?, textview: TextView) {
        if (dataList == null) {
            return
        }
        if (dataList.isEmpty()) {
            return
        }

        val mDropDownAdapterElement = java.util.ArrayList<DropDownAdapterElement>()
        for (str in dataList) {
            mDropDownAdapterElement.add(DropDownAdapterElement(str.deptName, str.id))

        }
        choose = true
        DropDownConfigAdapter.configPopupWindow(
            requireContext(), textview, mDropDownAdapterElement
        )
    }

    /**
     * Announces the loaded driver's name and id over EventBus before filling the form. It stores
     * the driver id in et_xm's tag, which submitInstert sends as "id".
     */
    private fun setData(detail: DriverDetailData) {
        EventBus.getDefault()
            .post(EventBusDataDriver(detail.driverName,detail.id))
        requireView().findViewById<EditText>(R.id.et_xm).tag = detail.id
        if (Utils.isNullAndT(detail.gender)) {
            requireView().findViewById<RadioButton>(R.id.rb_nan).isEnabled = true;
            requireView().findViewById<RadioButton>(R.id.rb_nv).isEnabled = false;
        } else if (!(detail.gender.equals("1"))) {
            requireView().findViewById<RadioButton>(R.id.rb_nv).isChecked = true;
            requireView().findViewById<RadioButton>(R.id.rb_nan).isEnabled = false;
            requireView().findViewById<RadioButton>(R.id.rb_nv).isEnabled = true;
        } else if (!(detail.gender.equals("2"))) {
            requireView().findViewById<RadioButton>(R.id.rb_nan).isChecked = true;
            requireView().findViewById<RadioButton>(R.id.rb_nan).isEnabled = true;
            requireView().findViewById<RadioButton>(R.id.rb_nv).isEnabled = false;
        }


        if (arguments == null) {
            Log.e("eeqweq", "1")


        } else if (arguments != null && requireArguments().getString("id") != null) {
            Log.e("eeqweq", "2")
            // driverType "0" selects rb_zc, shows ll_sj and forces permanent. "1" selects rb_db,
            // hides ll_sj and frees both employment radios.
            if (detail.driverType == "0") {
                Log.e("eeqweq", "1--------------")
                requireView().findViewById<RadioButton>(R.id.rb_zc).isChecked = true
                requireView().findViewById<LinearLayout>(R.id.ll_sj).visibility = View.VISIBLE;

                requireView().findViewById<RadioButton>(R.id.rb_zsyg).isChecked = true
                requireView().findViewById<RadioButton>(R.id.rb_lsyg).isEnabled = false
            } else if (detail.driverType == "1") {
                Log.e("eeqweq", "2--------------")
                requireView().findViewById<RadioButton>(R.id.rb_db).isChecked = true
                requireView().findViewById<LinearLayout>(R.id.ll_sj).visibility = View.GONE;
                requireView().findViewById<RadioButton>(R.id.rb_lsyg).isEnabled = true
                requireView().findViewById<RadioButton>(R.id.rb_zsyg).isEnabled = true
            }

            // Disables each direct child of rg_clzt so the loaded record's choice there cannot be
            // edited.
            var count = requireView().findViewById<RadioGroup>(R.id.rg_clzt).childCount
            for (i in 0..count - 1) {
                requireView().findViewById<RadioGroup>(R.id.rg_clzt).getChildAt(i).isEnabled =
                    false;
            }


            requireView().findViewById<TextView>(R.id.et_yhxx).isEnabled = false
            requireView().findViewById<TextView>(R.id.et_yhxx).setText(detail.userName)
            et_yhxx_id = detail.userId
            // The watcher must come off before the account text is written below; otherwise that
            // write would start a phone lookup whose result could overwrite or clear the loaded
            // driver.
            requireView().findViewById<EditText>(R.id.et_dlzh)
                .removeTextChangedListener(textWatcher)
            requireView().findViewById<EditText>(R.id.et_dlzh).isEnabled = false
            requireView().findViewById<TextView>(R.id.et_js).isEnabled = false
            requireView().findViewById<TextView>(R.id.et_csrq).text = detail.birthday
            requireView().findViewById<EditText>(R.id.et_dlzh).setText(detail.account)
            // A fixed mask is shown in et_dlmm rather than any stored value.
            requireView().findViewById<EditText>(R.id.et_dlmm).setText("******")
            requireView().findViewById<EditText>(R.id.et_xm).setText(detail.driverName)

            requireView().findViewById<EditText>(R.id.et_xdz).setText(detail.address)
            requireView().findViewById<EditText>(R.id.et_sfzh).setText(detail.idCard)
            requireView().findViewById<TextView>(R.id.et_cph).text = detail.vehicleNo
            requireView().findViewById<TextView>(R.id.et_cph).tag = detail.vehicleId
            requireView().findViewById<EditText>(R.id.et_hkszd).setText(detail.nativePlace)
            requireView().findViewById<EditText>(R.id.et_jsxm).setText(detail.familyName)
            requireView().findViewById<EditText>(R.id.et_jslxfs).setText(detail.familyPhone)
            requireView().findViewById<TextView>(R.id.et_js).text = detail.roleName
            requireView().findViewById<TextView>(R.id.et_js).tag = detail.roleId
            requireView().findViewById<TextView>(R.id.et_db_dept_name).text = detail.deptName
            requireView().findViewById<TextView>(R.id.et_db_dept_name).tag = detail.deptId



            // Only the exact string "中国" selects rb_zg.
            if (detail.nationality.equals("中国")) {
                requireView().findViewById<RadioButton>(R.id.rb_zg).isChecked = true
            } else {
                requireView().findViewById<RadioButton>(R.id.rb_qt).isChecked = true
            }

            // Applies the same rule as the rb_zc click: a temporary employee (1) is forced onto
            // rb_db with rb_zc disabled. A permanent one (0) enables both type radios.
            if (detail.isTemp == 0) {
                requireView().findViewById<RadioButton>(R.id.rb_zsyg).isChecked = true
                requireView().findViewById<RadioButton>(R.id.rb_lsyg).isEnabled = false
                requireView().findViewById<RadioButton>(R.id.rb_zc).isEnabled = true
                requireView().findViewById<RadioButton>(R.id.rb_db).isEnabled = true
            } else if (detail.isTemp == 1) {
                requireView().findViewById<RadioButton>(R.id.rb_lsyg).isChecked = true
                requireView().findViewById<RadioButton>(R.id.rb_zsyg).isEnabled = true
                requireView().findViewById<RadioButton>(R.id.rb_db).isChecked = true
                requireView().findViewById<RadioButton>(R.id.rb_zc).isEnabled = false
            }
            // The stored URLs are kept so that resubmitting without a new upload sends the same
            // images.
            url1 = detail.headPortrait
            url2 = detail.idCardFront
            url3 = detail.idCardBehind
            Glide.with(requireActivity()).load(detail.headPortrait).apply(options)
                .into(requireView().findViewById(R.id.iv_1))

            Glide.with(requireActivity()).load(detail.idCardFront).apply(options)
                .into(requireView().findViewById(R.id.iv_2))

            Glide.with(requireActivity()).load(detail.idCardBehind).apply(options)
                .into(requireView().findViewById(R.id.iv_3))




            // Any field that already has a stored value is locked, and empty ones stay editable.
            requireView().findViewById<EditText>(R.id.et_xm).isEnabled =
                Utils.isNull(detail.driverName)

            requireView().findViewById<TextView>(R.id.et_js).isEnabled = Utils.isNull(detail.roleName)

            requireView().findViewById<TextView>(R.id.et_db_dept_name).isEnabled =
                Utils.isNull(detail.deptName)

            requireView().findViewById<TextView>(R.id.et_csrq).isEnabled = Utils.isNull(detail.birthday)

            requireView().findViewById<RoundedImageView>(R.id.iv_1).isEnabled =
                Utils.isNull(detail.headPortrait)

            if (Utils.isNull(detail.isTemp)) {
                requireView().findViewById<RadioButton>(R.id.rb_zsyg).isEnabled = true;
                requireView().findViewById<RadioButton>(R.id.rb_lsyg).isEnabled = true;
            }
            if (Utils.isNull(detail.gender)) {
                requireView().findViewById<RadioButton>(R.id.rb_nan).isEnabled = true;
                requireView().findViewById<RadioButton>(R.id.rb_nv).isEnabled = true;
            }


        }


    }

    /**
     * Department id of the last vehicle returned by the vehicle picker. Department picks and
     * picked users are compared with it to drop a vehicle from another department; it stays ""
     * until a vehicle is picked.
     */
    var vehicleDeptID = ""
    /**
     * Passed straight to UtilsKotlin.openImageSelector; minimum and maximum of 1 limit each pick
     * to a single image.
     */
    val MIN_IMAGE_SELECT = 1
    val MAX_IMAGE_SELECT = 1
    val CHOOSE_REQUEST = 899
    val SPAN_COUNT = 4


    /**
     * Asks for storage read and camera permission under request code 505 and opens the selector
     * only on grant; a denial does nothing. A non-null pick shows progress and starts uploadFile,
     * whose URLs come back through the uploadAction observer.
     */
    private fun openImageSelector(activity: Activity) {
        val activity1 = activity


        doAfterPermission(
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            ), 505,
            object : BaseActivity.OnRequestPermissionCallBack {
                override fun onSuccess(requestCode: Int, perms: List<String>) {
                    UtilsKotlin.openImageSelector(
                        activity1, MIN_IMAGE_SELECT, MAX_IMAGE_SELECT, CHOOSE_REQUEST,
                        SPAN_COUNT, object : UtilsKotlin.ForMyResult() {
                            override fun onResult(requestCode: Int, result: List<LocalMedia>?) {
                                if (result == null) return
                                showProgressDialog()
                                mViewModel.uploadFile(result)
                            }
                        })

                }

                override fun onFailure(requestCode: Int, perms: List<String>) {
                }

            })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SelectNameListActivity3.SELECT_REQUESTCODE) {
                // Only when an OCR name exists and the picked user's "string_name" differs does a
                // dialog ask before overwriting. Confirming applies the pick and cancelling keeps
                // the form. A matching name, or no OCR name, applies the pick at once.
                if (!ocrName.isBlank()) {
                    if (data!!.getStringExtra("string_name") != ocrName) {

                        showDialog("提示：", "信息有冲突，是否覆盖？", { p0, p1 ->
                            setIntentData(data)
                        }, { _, _ ->

                        })
                        return
                    }
                }
                setIntentData(data)


            } else if (requestCode == SelectVehicleActivity3.SELECT_REQUESTCODE) {
                // Shows the vehicle number and name joined by a space, so "X1" and "Y" become "X1
                // Y". The vehicle's department replaces the department field and is remembered in
                // vehicleDeptID.
                requireView().findViewById<TextView>(R.id.et_cph).text =
                    data!!.getStringExtra("vehicle_num") + " " + data.getStringExtra("string_name")
                requireView().findViewById<TextView>(R.id.et_cph).tag =
                    data.getStringExtra("string_vehicle_id")
                vehicleDeptID = data.getStringExtra("dept_id")!!
                requireView().findViewById<TextView>(R.id.et_db_dept_name)
                    .setText(data.getStringExtra("dept_name"))
                requireView().findViewById<TextView>(R.id.et_db_dept_name)
                    .setTag(data.getStringExtra("dept_id"))

            }
        }

    }

    /**
     * Applies a user picked from SelectNameListActivity3. A chosen vehicle from a different
     * department than the user's is dropped first, then the department is set and locked, and the
     * user id goes to both et_dlzh's tag and et_yhxx_id.
     */
    fun setIntentData(data: Intent?) {

        if (requireView().findViewById<TextView>(R.id.et_cph).tag != null) {
            if (vehicleDeptID != data!!.getStringExtra("dept_id")) {
                requireView().findViewById<TextView>(R.id.et_cph).text = ""
                requireView().findViewById<TextView>(R.id.et_cph).tag = null
            }
        }
        requireView().findViewById<TextView>(R.id.et_db_dept_name).isEnabled = false
        requireView().findViewById<TextView>(R.id.et_db_dept_name)
            .setText(data!!.getStringExtra("dept_name"))

        requireView().findViewById<TextView>(R.id.et_db_dept_name)
            .setTag(data.getStringExtra("dept_id"))

        requireView().findViewById<EditText>(R.id.et_dlzh).tag = data.getStringExtra("string_user_id")

        // Unless setData has removed the watcher, this write starts a phone lookup, and a found
        // user is then applied again through setUserData.
        requireView().findViewById<EditText>(R.id.et_dlzh).setText(data.getStringExtra("account"))
        requireView().findViewById<TextView>(R.id.et_js).setText(data.getStringExtra("roleName"))
        requireView().findViewById<TextView>(R.id.et_js).tag = data.getStringExtra("roleId")

        requireView().findViewById<TextView>(R.id.et_yhxx).text = data.getStringExtra("string_name")

        et_yhxx_id = data.getStringExtra("string_user_id")!!

        // The picked name is used only when et_xm is empty, so a typed or OCR name is kept.
        if (Utils.isNull(requireView().findViewById<EditText>(R.id.et_xm).text.toString())) {
            requireView().findViewById<EditText>(R.id.et_xm).setText(data.getStringExtra("string_name"))
        }

        url1 = data.getStringExtra("headPortrait")!!
        Glide.with(requireContext()).load(url1)
            .into(requireView().findViewById(R.id.iv_1))


        // A missing "isTemp" extra reads as 0, so it is treated as a permanent employee and also
        // selects rb_zc. 1 selects temporary and rb_db, with rb_zc disabled.
        if (data.getIntExtra("isTemp", 0) == 0) {
            requireView().findViewById<RadioButton>(R.id.rb_zsyg).isChecked = true
            requireView().findViewById<RadioButton>(R.id.rb_lsyg).isEnabled = false
            requireView().findViewById<RadioButton>(R.id.rb_zc).isChecked = true

            requireView().findViewById<RadioButton>(R.id.rb_db).isEnabled = true
        } else if (data.getIntExtra("isTemp", 0) == 1) {
            requireView().findViewById<RadioButton>(R.id.rb_lsyg).isChecked = true
            requireView().findViewById<RadioButton>(R.id.rb_zsyg).isEnabled = true
            requireView().findViewById<RadioButton>(R.id.rb_db).isChecked = true
            requireView().findViewById<RadioButton>(R.id.rb_zc).isEnabled = false
        }


        requireView().findViewById<TextView>(R.id.tv_alert_mm).visibility = View.GONE
        // The account now belongs to the picked user, so further edits and lookups are blocked.
        requireView().findViewById<EditText>(R.id.et_dlzh).setEnabled(false)
    }


    /**
     * Validates in order and stops at the first failure: the account (only when ll_dlzh is
     * visible), the name, the role, the department (only for rb_db) and the optional emergency
     * phone. It then builds the request map and either hands it to the host as a new driver or
     * sends it as an update.
     */
    fun submitInstert() {


        if (requireView().findViewById<LinearLayout>(R.id.ll_dlzh).visibility == View.VISIBLE) {
            // checkBlankBase yields null for a blank field, and the elvis return then ends the
            // submission.
            val phone = requireView().findViewById<EditText>(R.id.et_dlzh).checkBlankBase("登录账号不能为空"
            )
                ?: return
            if (!UtilsKotlin.isPhone(phone)) {
                showToastMessage("手机号不正确")
                return
            }
        }
        val name = requireView().findViewById<EditText>(R.id.et_xm).checkBlankBase("姓名不能为空")
            ?: return
        requireView().findViewById<TextView>(R.id.et_js).checkBlankBase("角色不能为空")
            ?: return

        if ((requireView().findViewById<RadioButton>(R.id.rb_db).isChecked)) {
            requireView().findViewById<TextView>(R.id.et_db_dept_name).checkBlankBase(
                "所属车队不能为空"
            ) ?: return
        }

        // The emergency contact phone is optional, but any non-empty value must pass
        // UtilsKotlin.isPhone.
        if ((requireView().findViewById<EditText>(R.id.et_jslxfs).text != null) &&
            (requireView().findViewById<EditText>(R.id.et_jslxfs).text.toString().length > 0) &&
            !(UtilsKotlin.isPhone(requireView().findViewById<EditText>(R.id.et_jslxfs).text.toString()))
        ) {
            showToastMessage("紧急联系人电话手机号不正确")
            return
        }


        val map = HashMap<String, Any>()
        // Present only after setData stored a loaded driver's id, which marks the request as an
        // edit of that record.
        if (requireView().findViewById<EditText>(R.id.et_xm).tag != null) {
            map["id"] = Utils.toDecimal(requireView().findViewById<EditText>(R.id.et_xm).tag)
        }
        if (!(Utils.isNullAndT(et_yhxx_id))) {
            map["userId"] = et_yhxx_id
        }
        // Radio state maps to codes: rb_nan gives gender "1", otherwise "2". rb_zc gives
        // driverType "0", otherwise "1".
        map["gender"] =
            if (requireView().findViewById<RadioButton>(R.id.rb_nan).isChecked) "1" else "2"
        var driverType = if (requireView().findViewById<RadioButton>(R.id.rb_zc).isChecked) "0" else "1"

        map["birthday"] = requireView().findViewById<TextView>(R.id.et_csrq).text.toString()
        map["driverType"] = driverType
        map["account"] = requireView().findViewById<EditText>(R.id.et_dlzh).text.toString()
        map["roleId"] = requireView().findViewById<TextView>(R.id.et_js).tag.toString()


        //        值为0 为长期雇员 值为1为临时雇员

        map["isTemp"] =
            if (requireView().findViewById<RadioButton>(R.id.rb_zsyg).isChecked) "0" else "1"
        map["driverName"] = name
        map["address"] = requireView().findViewById<EditText>(R.id.et_xdz).text.toString()


        map["nativePlace"] = requireView().findViewById<EditText>(R.id.et_hkszd).text.toString()
        map["idCard"] = requireView().findViewById<EditText>(R.id.et_sfzh).text.toString()

        map["familyName"] = requireView().findViewById<EditText>(R.id.et_jsxm).text.toString()

        map["familyPhone"] =
            requireView().findViewById<EditText>(R.id.et_jslxfs).text.toString()

        // The image URLs may still be "" when nothing was uploaded or loaded for a slot.
        map["headPortrait"] = url1

        map["idCardFront"] = url2
        map["idCardBehind"] = url3


        // vehicleId and deptId are sent only when a vehicle or department id is held in the tag.
        if (requireView().findViewById<TextView>(R.id.et_cph).tag != null) {

            map["vehicleId"] =
                requireView().findViewById<TextView>(R.id.et_cph).tag.toString()

        }
        if (requireView().findViewById<TextView>(R.id.et_db_dept_name).tag != null) {
            map["deptId"] =
                requireView().findViewById<TextView>(R.id.et_db_dept_name).tag.toString()
        }

        // The "下一步" mode is set when the fragment has no "id" argument. It refuses an account
        // already marked by code "205", then posts the name and the map as Gson JSON for the host
        // to use and advances to position 1 without calling the server.
        if (requireView().findViewById<TextView>(R.id.tv_submit).getText() == "下一步") {

            if(requireView().findViewById<TextView>(R.id.tv_dlzh_name_start).visibility == View.VISIBLE){
                showToastMessage("该手机号已有司机信息")
                return
            }
            EventBus.getDefault()
                .post(EventBusDataDriverInsert(name,Gson().toJson(map)))
            setPosition()
            return
        }

        showProgressDialog()

        // The result arrives in the mInsertDriver observer, and failures arrive in errMsg.
        mViewModel.checkProcessDriverUpdate(map)

    }

    /**
     * The unchecked cast throws if this fragment is hosted by any activity other than
     * AddDriverActivity.
     */
    private fun setPosition() {
        (activity as AddDriverActivity).setPosition(1)
    }

    /**
     * Results come back through mDeptUser3 and errMsgUserByPhone, not as a return value.
     */
    fun queryUserByPhone(phone: String) {
        mViewModel.queryUserByPhone(phone)
    }


    /**
     * Posted with a driver's name and id after details load and after a successful save.
     */
    data class EventBusDataDriver(var name: String,var id: String) {

    }

    /**
     * Posted only in the "下一步" mode, carrying the driver name and the request map serialised as
     * JSON.
     */
    data class EventBusDataDriverInsert(var name: String,var data: String) {

    }

}
