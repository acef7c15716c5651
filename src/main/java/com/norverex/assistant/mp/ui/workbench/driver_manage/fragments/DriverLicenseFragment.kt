/*
 * Collects a driver's license details as one page of the add-driver flow and sends them, together
 * with data from the driver information page, to the view model. initView can fill the form from
 * an "ocrData" JSON argument and wires the image, date and drop-down pickers. initData loads
 * existing details when an "id" argument is present, and startObserve routes each LiveData result
 * back into the form or on to the next page. EventBus messages supply the driver name, an id held
 * in the name field's tag, or a JSON map of first-page data. submitInstert extends that map with
 * the license fields and calls either the update or the insert endpoint.
 */
package com.norverex.assistant.mp.ui.workbench.driver_manage.fragments

import android.Manifest
import android.app.Activity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.makeramen.roundedimageview.RoundedImageView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.CommonConfig
import com.norverex.assistant.mp.data.datas.DriverLicenseDetailData
import com.norverex.assistant.mp.data.datas.DriverOcrData
import com.norverex.assistant.mp.data.datas.str
import com.norverex.assistant.mp.mate.BaseActivity
import com.norverex.assistant.mp.ui.adapter.DropDownAdapterElement
import com.norverex.assistant.mp.ui.adapter.DropDownConfigAdapter
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.workbench.driver_manage.activitys.AddDriverActivity
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.VehicleViewModel
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DriverLicenseFragment : XBaseFragment<VehicleViewModel>() {
    /**
     * Set once the driving-type drop-down has been opened
     */
    var choose = false


    /**
     * URLs of the front and back license images, sent as frontUrl and backUrl on submit. They are
     * set from the OCR argument, from loaded details or from upload results.
     */
    var url1: String = ""
    var url2: String = ""
    /**
     * Selects which slot the next upload result fills: 1 means iv_1 and url1, 2 means iv_2 and
     * url2. The tap handlers set it before the picker opens, so the slot tapped last wins.
     */
    var ImgType = 1


    /**
     * Request body shared across pages. onGetMessage2 replaces it whole, and submitInstert then
     * adds to it. While it is empty and the name has no tag, a new-driver submit is refused.
     */
    var mHashMaps: HashMap<String, Any> = HashMap()

    /**
     * Registering here is paired with unregistering in onDestroy, so both event subscribers are
     * live while the fragment exists.
     */
    override fun initView() {
        EventBus.getDefault().register(this)

        // Prefill runs only when an "ocrData" string argument exists. The text fields, gender
        // radio and both image URLs come from the parsed DriverOcrData.
        if (arguments != null && requireArguments().getString("ocrData") != null) {
            val json = requireArguments().getString("ocrData")
            val mOcr = CommonConfig.fromJson(json!!, DriverOcrData::class.java)
            requireView().findViewById<TextView>(R.id.et_xm).text = mOcr.name
            // A gender other than "1" or "2" leaves both radio buttons as they are.
            if ("1" == mOcr.gender) {
                requireView().findViewById<RadioButton>(R.id.rb_nan).isChecked = true
            } else if ("2" == mOcr.gender) {
                requireView().findViewById<RadioButton>(R.id.rb_nv).isChecked = true
            }
            requireView().findViewById<EditText>(R.id.et_jszh).setText(mOcr.driverLicenseNumber)
            requireView().findViewById<TextView>(R.id.et_zjcxdh).text = mOcr.quasiDrivingType
            requireView().findViewById<TextView>(R.id.et_cclzrq).text = mOcr.issueDate
            requireView().findViewById<TextView>(R.id.et_yxqks).text = mOcr.validDateStart
            requireView().findViewById<TextView>(R.id.et_yxqjz).text = mOcr.validDateEnd
            requireView().findViewById<EditText>(R.id.et_hfjg).setText(mOcr.issuedBy)
            requireView().findViewById<EditText>(R.id.et_dabh).setText(mOcr.fileNumber)
            requireView().findViewById<EditText>(R.id.et_jl).setText(mOcr.record)
            // Keeping the OCR URLs means a submit without new picks still sends these images.
            url1 = mOcr.frontUrl
            url2 = mOcr.backUrl
            Glide.with(requireContext()).load(mOcr.frontUrl)
                .into(requireView().findViewById<RoundedImageView>(R.id.iv_1))
            Glide.with(requireContext()).load(mOcr.backUrl)
                .into(requireView().findViewById<RoundedImageView>(R.id.iv_2))
        }

        // Each image tap records its slot before opening the picker, because the upload observer
        // reads ImgType only when the result arrives.
        requireView().findViewById<RoundedImageView>(R.id.iv_1).setOnClickListener {
            ImgType = 1
            openImageSelector(requireActivity())
        }
        requireView().findViewById<RoundedImageView>(R.id.iv_2).setOnClickListener {
            ImgType = 2
            openImageSelector(requireActivity())
        }


        // All date fields share one day picker, which writes the chosen date into the TextView
        // that was tapped.
        requireView().findViewById<TextView>(R.id.et_csrq).setOnClickListener {
            showTimePicketPickerday(requireView().findViewById<TextView>(R.id.et_csrq))
        }


        requireView().findViewById<TextView>(R.id.et_yxqks).setOnClickListener {
            showTimePicketPickerday(requireView().findViewById<TextView>(R.id.et_yxqks))
        }
        requireView().findViewById<TextView>(R.id.et_yxqjz).setOnClickListener {
            showTimePicketPickerday(requireView().findViewById<TextView>(R.id.et_yxqjz))
        }
        requireView().findViewById<TextView>(R.id.et_cclzrq).setOnClickListener {
            showTimePicketPickerday(requireView().findViewById<TextView>(R.id.et_cclzrq))
        }
        requireView().findViewById<TextView>(R.id.et_zjcxdh).setOnClickListener {
            // The option list is rebuilt on every tap. Each str pairs a display name with an id
            // from "1" to "9".
            val l = mutableListOf<str>()
            l.add(str("A1", "1"))
            l.add(str("A2", "2"))
            l.add(str("A3", "3"))
            l.add(str("B1", "4"))
            l.add(str("B2", "5"))
            l.add(str("C1", "6"))
            l.add(str("C2", "7"))
            l.add(str("C3", "8"))
            l.add(str("\u673a\u68b0\u64cd\u4f5c\u8bc1", "9"))
            showPopupWindow1(l, requireView().findViewById<TextView>(R.id.et_zjcxdh))
        }

        requireView().findViewById<LinearLayout>(R.id.linearLayout_submit).setOnClickListener {
            submitInstert()
        }
    }


    /**
     * Returns without showing anything, and without setting choose, when the list is null or
     * empty. Otherwise it maps each str to a DropDownAdapterElement(name, id) and anchors the
     * popup on the given TextView.
     */
    private fun showPopupWindow1(dataList: List<str>?, textview: TextView) {
        if (dataList == null) return
        if (dataList.isEmpty()) return
        val list = mutableListOf<DropDownAdapterElement>()
        for (item in dataList) {
            list.add(DropDownAdapterElement(item.name, item.id))
        }
        choose = true
        DropDownConfigAdapter.configPopupWindow(
            requireContext(),
            textview,
            list
        )
    }


    /**
     * Image picker limits
     */
    val MIN_IMAGE_SELECT = 1
    val MAX_IMAGE_SELECT = 1


    /**
     * Passed with the min and max limits to UtilsKotlin.openImageSelector. With both limits at 1,
     * each pick yields a single image.
     */
    val CHOOSE_REQUEST = 889
    val SPAN_COUNT = 4

    override fun initData() {
        // Details are loaded only when an "id" argument exists. A "flag" argument switches to the
        // flag variant of the request. The progress dialog is closed by the detail observer or by
        // errMsg.
        if (arguments != null && requireArguments().getString("id") != null) {
            showProgressDialog()
            if (requireArguments().getString("flag") != null) {
                mViewModel.checkProcessDriverLicenseDetails_flag(
                    requireArguments().getString("id")!!,
                    requireArguments().getString("flag")!!
                )
            } else
                mViewModel.checkProcessDriverLicenseDetails(requireArguments().getString("id")!!)
        }

    }

    override fun getContentView(): Int {
        return R.layout.fagment_driver_license_new
    }

    override fun providerVMClass(): Class<VehicleViewModel>? {
        return VehicleViewModel::class.java
    }

    override fun startObserve() {
        mViewModel.mDriverLicenseDetailData.observe(this, Observer {
            dismissProgressDialog()
            setData(it)
        })

        // Posts the driver name as a plain String event, then moves the host to position 2.
        mViewModel.mInsert2.observe(this, Observer {
            dismissProgressDialog()
            showToastMessage("\u64cd\u4f5c\u6210\u529f")
            EventBus.getDefault()
                .post(requireView().findViewById<TextView>(R.id.et_xm).text.toString())
            setPosition()
        })

        // The posted EventBusDataDriver carries the name and the result's toString as its id. This
        // fragment also subscribes to that type, so onGetMessage sets the name tag, and later
        // submits from this page take the edit path.
        mViewModel.mInsertDriver.observe(this, Observer {
            dismissProgressDialog()
            showToastMessage("\u64cd\u4f5c\u6210\u529f")
            EventBus.getDefault().post(
                DriverInformationFragment.EventBusDataDriver(
                    requireView().findViewById<TextView>(R.id.et_xm).text.toString(),
                    it.toString()
                )
            )
            setPosition()
        })

        // OCR of the license front
        mViewModel.mOcrzd.observe(this, Observer {
            // Fields are overwritten only when Utils.isNull rejects the license number. Each null
            // or empty OCR value then becomes "". The dialog is dismissed in both branches.
            if (!Utils.isNull(it.driverLicenseNumber)) {
                requireView().findViewById<EditText>(R.id.et_jszh).setText(
                    if (it.driverLicenseNumber.isNullOrEmpty()) "" else it.driverLicenseNumber
                )
                requireView().findViewById<TextView>(R.id.et_zjcxdh).text =
                    if (it.quasiDrivingType.isNullOrEmpty()) "" else it.quasiDrivingType
                requireView().findViewById<TextView>(R.id.et_yxqks).text =
                    if (it.validDateStart.isNullOrEmpty()) "" else it.validDateStart
                requireView().findViewById<TextView>(R.id.et_yxqjz).text =
                    if (it.validDateEnd.isNullOrEmpty()) "" else it.validDateEnd
                requireView().findViewById<TextView>(R.id.et_cclzrq).text =
                    if (it.issueDate.isNullOrEmpty()) "" else it.issueDate
            } else {
                showToastMessage("\u8bc6\u522b\u5931\u8d25\uff0c\u8bf7\u8c03\u6574\u89d2\u5ea6\u6216\u624b\u52a8\u586b\u5199~")
            }
            dismissProgressDialog()
        })

        // OCR of the license back
        mViewModel.mOcrfd.observe(this, Observer {
            // The back-side result fills only the record field. Unlike the front observer, this
            // one does not dismiss the progress dialog.
            if (!Utils.isNull(it.record)) {
                requireView().findViewById<EditText>(R.id.et_jl).setText(it.record)
            } else {
                showToastMessage("\u8bc6\u522b\u5931\u8d25\uff0c\u8bf7\u8c03\u6574\u89d2\u5ea6\u6216\u624b\u52a8\u586b\u5199~")
            }
        })


        // Image upload
        mViewModel.uploadAction.observe(this, Observer { list ->
            dismissProgressDialog()
            // Every file in the result writes to the same slot, so with several files the last URL
            // wins. With the picker limited to one image, there is only one.
            for (file in list) {
                if (ImgType == 1) {
                    url1 = file.url
                    Glide.with(requireContext()).load(url1)
                        .into(requireView().findViewById<RoundedImageView>(R.id.iv_1))
                } else if (ImgType == 2) {
                    url2 = file.url
                    Glide.with(requireContext()).load(url2)
                        .into(requireView().findViewById<RoundedImageView>(R.id.iv_2))
                }
            }

        })
        // Dismisses the dialog left open by any failed request. A null message shows no toast.
        mViewModel.errMsg.observe(this, Observer {
            dismissProgressDialog()
            if (null != it) {
                showToastMessage(it)
            }
        })

    }

    /**
     * Gender "1" checks rb_nan and "0" checks rb_nv. Any other value leaves the radios untouched.
     */
    private fun setData(tmp: DriverLicenseDetailData) {
        if ("1" == tmp.gender) {
            requireView().findViewById<RadioButton>(R.id.rb_nan).isChecked = true
        } else if ("0" == tmp.gender) {
            requireView().findViewById<RadioButton>(R.id.rb_nv).isChecked = true
        }
        requireView().findViewById<EditText>(R.id.et_jszh).setText(tmp.driverLicenseNumber)
        requireView().findViewById<TextView>(R.id.et_yxqks).text = tmp.validDateStart
        requireView().findViewById<TextView>(R.id.et_yxqjz).text = tmp.validDateEnd
        requireView().findViewById<TextView>(R.id.et_zjcxdh).text = tmp.quasiDrivingType
        requireView().findViewById<TextView>(R.id.et_cclzrq).text = tmp.issueDate
        requireView().findViewById<EditText>(R.id.et_hfjg).setText(tmp.issuedBy)
        requireView().findViewById<EditText>(R.id.et_dabh).setText(tmp.fileNumber)
        requireView().findViewById<EditText>(R.id.et_jl).setText(tmp.record)


        // Placeholder, fallback and error all use the camera icon, so a null or failing URL still
        // shows a tappable camera image.
        val options = RequestOptions()
            .placeholder(R.mipmap.icon_camera_new)
            .fallback(R.mipmap.icon_camera_new)
            .error(R.mipmap.icon_camera_new)
        // Storing the loaded URLs means resubmitting without new picks keeps the existing images.
        url1 = tmp.frontUrl
        url2 = tmp.backUrl
        Glide.with(requireActivity()).load(tmp.frontUrl).apply(options)
            .into(requireView().findViewById<RoundedImageView>(R.id.iv_1))
        Glide.with(requireActivity()).load(tmp.backUrl).apply(options)
            .into(requireView().findViewById<RoundedImageView>(R.id.iv_2))
    }


    /**
     * The host activity must be an AddDriverActivity, or the cast throws.
     */
    private fun setPosition() {
        (activity as AddDriverActivity).setPosition(2)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(mEventBusDataDriver: DriverInformationFragment.EventBusDataDriver) {
        // The id string stored in the tag is what submitInstert uses to choose the edit path.
        requireView().findViewById<TextView>(R.id.et_xm).text = mEventBusDataDriver.name
        requireView().findViewById<TextView>(R.id.et_xm).tag = mEventBusDataDriver.id.toString()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage2(mEventBusDataDriver: DriverInformationFragment.EventBusDataDriverInsert) {
        val res = mEventBusDataDriver.data

        // Gson parses into a raw HashMap, so JSON numbers come back as Double: an id of 5 becomes
        // 5.0. The whole map is replaced, so keys from earlier messages or submits are dropped.
        mHashMaps = Gson().fromJson(res, mHashMaps.javaClass)
        requireView().findViewById<TextView>(R.id.et_xm).text =
            mEventBusDataDriver.name
    }


    private fun openImageSelector(
        mActivity: Activity
    ) {
        // Requests storage and camera permissions under request code 505. The picker opens only on
        // success, and a refusal does nothing.
        doAfterPermission(
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            ),
            505,
            object : BaseActivity.OnRequestPermissionCallBack {
                override fun onSuccess(requestCode: Int, perms: List<String>) {
                    UtilsKotlin.openImageSelector(
                        mActivity,
                        MIN_IMAGE_SELECT,
                        MAX_IMAGE_SELECT,
                        CHOOSE_REQUEST,
                        SPAN_COUNT,
                        object : UtilsKotlin.ForMyResult() {
                            override fun onResult(requestCode: Int, result: List<LocalMedia>?) {
                                // A null result is ignored. Otherwise a progress dialog is shown
                                // until uploadAction or errMsg reports back.
                                if (result == null) return
                                // Image upload
                                showProgressDialog()
                                mViewModel.uploadFile(result)
                            }
                        })

                }


                override fun onFailure(requestCode: Int, perms: List<String>) {
                }
            }

        )

    }




    /**
     * The name is always required. Each checkBlankBase that yields null ends the submit before
     * anything is sent.
     */
    fun submitInstert() {
        val et_xm = requireView().findViewById<TextView>(R.id.et_xm).checkBlankBase(
            "\u59d3\u540d\u4e0d\u80fd\u4e3a\u7a7a"
        ) ?: return
        // These default to "", so when the license block is skipped the keys are still sent, as
        // empty strings.
        var yxqks = ""
        var yxqjz = ""
        var sjhm = ""
        var jxlb = ""
        var cclzrq = ""

        // License fields are only validated when any of them has been filled in
        if (!requireView().findViewById<EditText>(R.id.et_jszh).isBlankBase()
            || !requireView().findViewById<TextView>(R.id.et_zjcxdh).isBlankBase()
            || !requireView().findViewById<TextView>(R.id.et_yxqks).isBlankBase()
            || !requireView().findViewById<TextView>(R.id.et_yxqjz).isBlankBase() ) {
            // Once the block is entered, the fields are checked in order: start date, end date,
            // number, length, type, issue date. The first failure stops the submit. The issue date
            // is required here but cannot open the block on its own.
            yxqks = requireView().findViewById<TextView>(R.id.et_yxqks).checkBlankBase(
                "\u6709\u6548\u671f\u5f00\u59cb\u65e5\u671f\u4e0d\u80fd\u4e3a\u7a7a"
            ) ?: return
            yxqjz = requireView().findViewById<TextView>(R.id.et_yxqjz).checkBlankBase(
                "\u6709\u6548\u671f\u622a\u6b62\u65e5\u671f\u4e0d\u80fd\u4e3a\u7a7a"
            ) ?: return
            sjhm = requireView().findViewById<EditText>(R.id.et_jszh).checkBlankBase(
                "\u9a7e\u9a76\u8bc1\u53f7\u4e0d\u80fd\u4e3a\u7a7a"
            ) ?: return
            // The length limit is inclusive: 20 characters pass and 21 are rejected.
            if (sjhm.length
                > 20) {
                showToastMessage("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u9a7e\u9a76\u8bc1\u53f7")
                return
            }
            jxlb = requireView().findViewById<TextView>(R.id.et_zjcxdh).checkBlankBase(
                "\u51c6\u9a7e\u8f66\u578b\u4e0d\u80fd\u4e3a\u7a7a"
            ) ?: return
            cclzrq = requireView().findViewById<TextView>(R.id.et_cclzrq).checkBlankBase(
                "\u521d\u6b21\u9886\u8bc1\u65e5\u671f\u4e0d\u80fd\u4e3a\u7a7a"
            ) ?: return
        }

        // This is the same map object as the field, so every write below also persists into the
        // next submit.
        val mHashMaps = this.mHashMaps
        // A non-null tag means an existing driver and supplies the id. Otherwise, the first page
        // must already have filled the map.
        if (requireView().findViewById<TextView>(R.id.et_xm).tag != null) {
            // Edit
            mHashMaps["id"] =
                requireView().findViewById<TextView>(R.id.et_xm).tag.toString()
        } else {
            // New
            if (this.mHashMaps.isEmpty()) {
                showToastMessage("\u8bf7\u5148\u586b\u5199\u7b2c\u4e00\u9875\u6570\u636e\u540e\uff0c\u5e76\u70b9\u51fb\u4e0b\u4e00\u6b65,\u624d\u80fd\u63d0\u4ea4")
                return
            }
        }


        // These keys overwrite any same-named keys that came from the first page's JSON.
        mHashMaps["name"] = et_xm
        mHashMaps["validDateStart"] = yxqks
        mHashMaps["validDateEnd"] = yxqjz
        mHashMaps["quasiDrivingType"] = jxlb
        mHashMaps["issueDate"] = cclzrq
        mHashMaps["issuedBy"] =
            requireView().findViewById<EditText>(R.id.et_hfjg).text.toString()
        mHashMaps["fileNumber"] =
            requireView().findViewById<EditText>(R.id.et_dabh).text.toString()

        mHashMaps["frontUrl"] = url1
        mHashMaps["backUrl"] = url2
        mHashMaps["driverLicenseNumber"] = sjhm

        mHashMaps["record"] =
            requireView().findViewById<EditText>(R.id.et_jl).text.toString()

        // The dialog is closed by the insert result observers or by errMsg.
        showProgressDialog()
        // The endpoint is chosen by the "id" argument or by the tag checked above, so a driver
        // that already has an id is updated.
        if ((arguments != null && requireArguments().getString("id") != null)
            || requireView().findViewById<TextView>(R.id.et_xm).tag != null) {
            // Edit
            mViewModel.checkProcessDriverLicenseUpdata(mHashMaps)
        } else {
            // New driver
            mHashMaps["driverName"] = et_xm
            // Only a new driver also gets driverName, with the same value as name.
            mViewModel.checkProcessDriverInsert(mHashMaps)
        }
    }


}
