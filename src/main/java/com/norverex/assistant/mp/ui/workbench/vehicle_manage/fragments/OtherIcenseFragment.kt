/*
 * Edits a list of additional licence records for a vehicle, where each record is one row inflated
 * into the add_linear container. A row holds text fields plus two photo views, and each photo
 * view's tag carries its uploaded URL. Existing records are loaded through VehicleViewModel and
 * written into the rows by setData. Photo picks are uploaded, and the upload result is routed back
 * to the row saved in view_id, into the slot chosen by ImgType. Submitting reads every row back
 * into OtherLisence objects and sends them in one call; a successful insert finishes the activity,
 * and EventBus events keep the plate field of every row in sync.
 */
package com.norverex.assistant.mp.ui.workbench.vehicle_manage.fragments

import android.Manifest
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.luck.picture.lib.entity.LocalMedia
import com.makeramen.roundedimageview.RoundedImageView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.OtherIncenseDetailData
import com.norverex.assistant.mp.data.datas.OtherLisence
import com.norverex.assistant.mp.data.datas.UploadFileData
import com.norverex.assistant.mp.mate.BaseActivity
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.workbench.driver_manage.fragments.DriverInformationFragment
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.VehicleViewModel
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The rows in add_linear are the only store of the form's contents, and submitInstert reads
 * everything from them. A row's tag holds its record id, and each photo view's tag holds its URL.
 */
class OtherIcenseFragment :
    XBaseFragment<VehicleViewModel>() {
    var status: Int = 0
    /**
     * Set when a photo view in a row is tapped, so the upload observer knows which row to update.
     */
    var view_id: View? = null
    var urlzyz = ""
    var urlfyz = ""
    /**
     * Selects the photo slot that the next upload result fills: 1 is the main-page photo
     * (iv_zyz_n) and 2 is the secondary-page photo (iv_fyz_n).
     */
    var ImgType: Int = 1
    /**
     * Vehicle id taken from a DriverInformationFragment event; submitInstert uses it only when the
     * arguments carry no "id".
     */
    var id_event = ""
    /**
     * Both limits are 1, so the selector is asked for exactly one image per tap.
     */
    val MIN_IMAGE_SELECT = 1
    val MAX_IMAGE_SELECT = 1
    val CHOOSE_REQUEST = 8823
    val SPAN_COUNT = 4
    /**
     * Rebuilt from scratch on each submit and passed whole to checkProcessOtherInsert2.
     */
    var other_list = ArrayList<OtherLisence>()
    override fun getContentView(): Int {
        return R.layout.fagment_other_icense_new;
    }

    override fun initView() {
        // Registration here is paired with unregister in onDestroy; the two @Subscribe handlers
        // receive events only between these calls.
        EventBus.getDefault().register(this)

        // Starts the form with one empty row, and setData later fills that row as index 0.
        addview()

        view!!.findViewById<LinearLayout>(R.id.linearLayout_submit).setOnClickListener {
            submitInstert()
        }
        // Removes the last row. The button is visible only while more than one row exists, so at
        // least one row always stays.
        view!!.findViewById<LinearLayout>(R.id.linearLayout_remove).setOnClickListener {
            view!!.findViewById<LinearLayout>(R.id.add_linear).removeView(
                view!!.findViewById<LinearLayout>(
                    R.id.add_linear
                ).getChildAt(
                    view!!.findViewById<LinearLayout>(
                        R.id.add_linear
                    ).getChildCount() - 1
                )
            )
            // Re-evaluates the remove button after the row count changes, e.g. from 2 rows to 1,
            // which hides it.
            setRemoveViewV();
        }
        view!!.findViewById<LinearLayout>(R.id.linearLayout_add).setOnClickListener {

            // A new row may only be appended once the current last row has a type, a validity date
            // and both photos. The number, issuer and issue date are not checked here.
            var last_view =
                view!!.findViewById<LinearLayout>(
                    R.id.add_linear
                ).getChildAt(
                    view!!.findViewById<LinearLayout>(
                        R.id.add_linear
                    ).getChildCount() - 1
                )
            if (Utils.isNull(last_view.findViewById<EditText>(R.id.et_zjlx).text.toString())) {
                showToastMessage("证件类型不能为空")
                return@setOnClickListener
            }
            if (Utils.isNull(last_view.findViewById<TextView>(R.id.et_jyyxqz).text.toString())) {
                showToastMessage("检验有效期不能为空")
                return@setOnClickListener
            }
            var iv_zyz_n = last_view.findViewById<ImageView>(R.id.iv_zyz_n)
            var iv_fyz_n = last_view.findViewById<ImageView>(R.id.iv_fyz_n)
            // A photo counts as set when its tag holds the uploaded URL, so both the null tag and
            // its string form are checked.
            if (Utils.isNull(iv_zyz_n.tag) || Utils.isNull(iv_zyz_n.tag.toString())) {
                showToastMessage("主页照不能为空")
                return@setOnClickListener
            }
            if (Utils.isNull(iv_fyz_n.tag) || Utils.isNull(iv_fyz_n.tag.toString())) {
                showToastMessage("副页照不能为空")
                return@setOnClickListener
            }
            // After the append the count is at least 2, so the following call makes the remove
            // button visible.
            addview()
            setRemoveViewV();


        }
        // With the single initial row, this starts the remove button hidden.
        setRemoveViewV()

    }

    /**
     * Shows the remove button only when more than one row exists.
     */
    fun setRemoveViewV() {
        var add_linear =
            view!!.findViewById<LinearLayout>(
                R.id.add_linear
            );
        var childCount = add_linear.getChildCount();
        if (childCount > 1) {
            view!!.findViewById<LinearLayout>(R.id.linearLayout_remove).visibility = View.VISIBLE;

        } else {
            view!!.findViewById<LinearLayout>(R.id.linearLayout_remove).visibility = View.GONE;

        }
    }

    fun addview() {
        // Inflated with a null parent and attached by addView at the end, so the row receives
        // add_linear's layout params on attach.
        var addview =
            LayoutInflater.from(requireActivity()).inflate(R.layout.item_other_lcense_add, null);
        var et_fzrq = addview.findViewById<TextView>(R.id.et_fzrq);
        var et_jyyxqz = addview.findViewById<TextView>(R.id.et_jyyxqz);
        var add_linear =
            view!!.findViewById<LinearLayout>(
                R.id.add_linear
            );
        var childCount = add_linear.getChildCount();
        //车牌号
        if (childCount != 0) {
            addview.findViewById<TextView>(R.id.et_cph).text =
                add_linear.getChildAt(0).findViewById<TextView>(R.id.et_cph).text.toString();
        }
        et_fzrq.setOnClickListener {

            showTimePicketPickerday(et_fzrq);
        }
        et_jyyxqz.setOnClickListener {
            showTimePicketPickerday(et_jyyxqz);
        }
        var iv_zyz_n = addview.findViewById<RoundedImageView>(R.id.iv_zyz_n);
        var iv_fyz_n = addview.findViewById<RoundedImageView>(R.id.iv_fyz_n);
        // Both photo views remember their own row in view_id and set ImgType, so the asynchronous
        // upload result lands in that row.
        iv_zyz_n.setOnClickListener {
            ImgType = 1;
            openImageSelector(requireActivity())
            view_id = addview;
        }
        iv_fyz_n.setOnClickListener {
            ImgType = 2;
            openImageSelector(requireActivity())
            view_id = addview;
        }
        // Appends the row last, so its index equals the previous child count.
        add_linear.addView(addview)

    }

    /**
     * Detail loading happens only when an "id" argument exists and no "ocrData" argument is
     * present; without arguments nothing is loaded.
     */
    override fun initData() {
        // 无OCR数据且有id时加载详情
        if ((arguments == null || requireArguments().getString("ocrData") == null)
            && arguments != null && requireArguments().getString("id") != null
        ) {
            showProgressDialog();
            mViewModel.checkProcessOtherIcenseDetails(requireArguments().getString("id")!!);
        }
    }

    override fun startObserve() {
        // Any insert result counts as success, and the activity is closed.
        mViewModel.mInsert.observe(this) {
            dismissProgressDialog()
            showToastMessage("操作成功")
            requireActivity().finish();
        }
        mViewModel.mOtherIcenseDetailData.observe(this) { others ->

            dismissProgressDialog();
            setData(others)
        }
        // Runs once while the observers are being registered, not when data arrives.
        dismissProgressDialog()
        mViewModel.uploadAction.observe(this, {

            // Each result overwrites the chosen slot in turn, so with several results the last URL
            // ends up in the tag.
            for (resultBean in it) {


                // A value of ImgType other than 1 or 2 leaves the row unchanged, but the toast is
                // still shown.
                when (ImgType) {
                    1 -> {
                        urlzyz = resultBean.url
                        var iv_zyz_n = view_id!!.findViewById<ImageView>(R.id.iv_zyz_n)
                        Glide.with(requireContext()).load(urlzyz).into(iv_zyz_n);
                        iv_zyz_n.tag = urlzyz;
                    }
                    2 -> {
                        urlfyz = resultBean.url
                        var iv_fyz_n = view_id!!.findViewById<ImageView>(R.id.iv_fyz_n)
                        Glide.with(requireContext()).load(urlfyz).into(iv_fyz_n);
                        iv_fyz_n.tag = urlfyz;
                    }
                }
            }
            // The progress dialog was opened in onResult before uploadFile.
            dismissProgressDialog()

            showToastMessage("已上传")

        })
        // Errors close the progress dialog, and a message is shown only when one is present.
        mViewModel.errMsg.observe(this, {
            dismissProgressDialog()
            if (null != it) {
                showToastMessage(it)
            }
        })
    }

    /**
     * Writes record i into row i, appending rows as needed; row 0 already exists from initView. An
     * empty list leaves the single blank row untouched.
     */
    private fun setData(others: List<OtherIncenseDetailData>) {

        var size = others.size;

        for (i in 0 until size) {
            // Because row 0 exists, a row is added only for the second and later records; 3
            // records produce rows 0, 1 and 2.
            if (i != 0) {
                addview();
            }
            // Every row takes its plate from record 0, not from record i.
            view!!.findViewById<LinearLayout>(
                R.id.add_linear
            ).getChildAt(i).findViewById<TextView>(R.id.et_cph).text =
                others.get(0).vehicleNo;
            view!!.findViewById<LinearLayout>(
                R.id.add_linear
            ).getChildAt(i).findViewById<EditText>(R.id.et_zjlx).setText(others.get(i).permitTypeName);
            view!!.findViewById<LinearLayout>(
                R.id.add_linear
            ).getChildAt(i).findViewById<EditText>(R.id.et_zjbh)
                .setText(others.get(i).identificationNumber);
            view!!.findViewById<LinearLayout>(
                R.id.add_linear
            ).getChildAt(i).findViewById<EditText>(R.id.et_fzjg).setText(others.get(i).issuedBy);
            view!!.findViewById<LinearLayout>(
                R.id.add_linear
            ).getChildAt(i).findViewById<TextView>(R.id.et_fzrq).text =
                others.get(i).issueDate;
            view!!.findViewById<LinearLayout>(
                R.id.add_linear
            ).getChildAt(i).findViewById<TextView>(R.id.et_jyyxqz).text =
                others.get(i).validDateEnd;
            // The camera icon appears while loading, on error, and when the URL is null.
            val p = RequestOptions().placeholder(R.mipmap.icon_camera_new)
                .fallback(R.mipmap.icon_camera_new).error(R.mipmap.icon_camera_new)
            var iv_zyz_n = view!!.findViewById<LinearLayout>(
                R.id.add_linear
            ).getChildAt(i).findViewById<ImageView>(R.id.iv_zyz_n)
            var iv_fyz_n = view!!.findViewById<LinearLayout>(
                R.id.add_linear
            ).getChildAt(i).findViewById<ImageView>(R.id.iv_fyz_n)
            Glide.with(requireActivity()).load(others.get(i).frontUrl).apply(p)
                .into(iv_zyz_n)
            Glide.with(requireActivity()).load(others.get(i).backUrl).apply(p)
                .into(iv_fyz_n)
            // The URLs go into the tags that submit and the add check read, so loaded photos count
            // as set without a new upload.
            iv_zyz_n.tag = others.get(i).frontUrl;
            iv_fyz_n.tag = others.get(i).backUrl;
            // The record id is kept on the row, and submitInstert sends it back as item.id.
            view!!.findViewById<LinearLayout>(
                R.id.add_linear
            ).getChildAt(i).tag = others.get(i).id;


        }

    }


    override fun onDestroy() {
        super.onDestroy()
        // Unregistering after the fragment is destroyed stops further events from reaching the
        // handlers.
        EventBus.getDefault().unregister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(mEventBusDataDriver: VehicleInformationFragment.EventBusDataVehicleInsert) {
        // Overwrites the plate text of every row with the plate from the vehicle event.
        if (view!!.findViewById<LinearLayout>(
                R.id.add_linear
            ).getChildCount() != 0
        ) {

            for (i in 0 until view!!.findViewById<LinearLayout>(R.id.add_linear).getChildCount()) {
                view!!.findViewById<LinearLayout>(
                    R.id.add_linear
                ).getChildAt(i).findViewById<TextView>(R.id.et_cph).text =
                    mEventBusDataDriver.cph;
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage3(mEventBusData: DriverInformationFragment.EventBusDataDriver) {

        // Writes the event's name field into each row's plate field.
        for (i in 0 until view!!.findViewById<LinearLayout>(R.id.add_linear).getChildCount()) {
            view!!.findViewById<LinearLayout>(
                R.id.add_linear
            ).getChildAt(i).findViewById<TextView>(R.id.et_cph).text = mEventBusData.name;
        }
        // Kept for submitInstert, which uses it as vehicleId when no "id" argument exists.
        id_event = mEventBusData.id

    }

    /**
     * 打开Image选择器
     */
    private fun openImageSelector(activity: Activity) {
        // Storage read and camera permissions are requested under code 505, and the selector opens
        // only when they are granted. A refusal does nothing.
        doAfterPermission(
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            ), 505, object : BaseActivity.OnRequestPermissionCallBack {
                override fun onSuccess(requestCode: Int, perms: List<String>) {

                    UtilsKotlin.openImageSelector(
                        activity,
                        MIN_IMAGE_SELECT,
                        MAX_IMAGE_SELECT,
                        CHOOSE_REQUEST,
                        SPAN_COUNT,
                        object : UtilsKotlin.ForMyResult() {
                            override fun onResult(
                                requestCode: Int,
                                result: List<LocalMedia>?
                            ) {
                                // A cancelled pick gives null, and no upload or progress dialog
                                // follows.
                                if (null == result) return
                                showProgressDialog()
                                mViewModel.uploadFile(result)
                            }
                        })
                }

                override fun onFailure(requestCode: Int, perms: List<String>) {

                }
            })
    }

    fun submitInstert() {
        // Cleared first so that a repeated submit after a validation stop does not send stale
        // items.
        other_list.clear();
        var size = view!!.findViewById<LinearLayout>(
            R.id.add_linear
        ).getChildCount();

        for (i in 0 until size) {

            var cph = view!!.findViewById<LinearLayout>(R.id.add_linear).getChildAt(i).findViewById<TextView>(R.id.et_cph).text.toString()
            var zjlx = view!!.findViewById<LinearLayout>(R.id.add_linear).getChildAt(i).findViewById<EditText>(R.id.et_zjlx).text.toString()
            if (Utils.isNull(zjlx)) {
                showToastMessage("第${i + 1}个证件类型不能为空")
                return
            }
            var zjbh = view!!.findViewById<LinearLayout>(R.id.add_linear).getChildAt(i).findViewById<EditText>(R.id.et_zjbh).text.toString()
            var fzjg = view!!.findViewById<LinearLayout>(R.id.add_linear).getChildAt(i).findViewById<EditText>(R.id.et_fzjg).text.toString()
            var fzrq = view!!.findViewById<LinearLayout>(R.id.add_linear).getChildAt(i).findViewById<TextView>(R.id.et_fzrq).text.toString()
            var jyyxqz = view!!.findViewById<LinearLayout>(R.id.add_linear).getChildAt(i).findViewById<TextView>(R.id.et_jyyxqz).text.toString()
            if (Utils.isNull(jyyxqz)) {
                showToastMessage("第${i + 1}个检验有效期不能为空")
                return
            }
            var iv_zyz = view!!.findViewById<LinearLayout>(R.id.add_linear).getChildAt(i).findViewById<ImageView>(R.id.iv_zyz_n);
            var iv_fyz = view!!.findViewById<LinearLayout>(R.id.add_linear).getChildAt(i).findViewById<ImageView>(R.id.iv_fyz_n);
            if (Utils.isNull(iv_zyz.tag) || Utils.isNull(iv_zyz.tag.toString())) {
                showToastMessage("第${i + 1}个主页照不能为空")
                return
            }
            if (Utils.isNull(iv_fyz.tag) || Utils.isNull(iv_fyz.tag.toString())) {
                showToastMessage("第${i + 1}个副页照不能为空")
                return
            }
            var zyz = iv_zyz.tag.toString();
            var fyz = iv_fyz.tag.toString();
            var item = OtherLisence();
            // An untagged row, i.e. one never filled by setData, sends an empty id.
            item.id = view!!.findViewById<LinearLayout>(R.id.add_linear).getChildAt(i).tag?.toString() ?: ""
            item.vehicleNo = cph
            // The "id" argument takes priority over id_event as the vehicle id.
            if (arguments != null && requireArguments().getString("id") != null) {
                item.vehicleId = requireArguments().getString("id")!!;

            } else {
                item.vehicleId = id_event
            }
            item.permitTypeName = zjlx;
            item.identificationNumber = zjbh
            item.issuedBy = fzjg
            item.issueDate = fzrq
            item.frontUrl = zyz
            item.validDateEnd = jyyxqz
            item.backUrl = fyz

            other_list.add(item);

        }


        showProgressDialog();
        // Runs only when every row passed validation. Any failure returns early with a toast
        // naming the row number, starting from 1.
        mViewModel.checkProcessOtherInsert2(other_list);
    }

    /**
     * Tells the base fragment to build mViewModel as a VehicleViewModel.
     */
    override fun providerVMClass(): Class<VehicleViewModel>? {
        return VehicleViewModel::class.java
    }
}
