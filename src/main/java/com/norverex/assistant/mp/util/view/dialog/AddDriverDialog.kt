/*
 * Shows a dialog fragment for uploading the main and secondary pages of a document photo. It fills
 * six labels from the constructor strings, opens PictureSelector for either side, and keeps the
 * image URLs passed to setImgUrl. Submit checks those stored URLs and reports them through
 * mDialogMsgCallBack, and onResume resizes the window on every resume.
 */
package com.norverex.assistant.mp.util.view.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.coorchice.library.SuperTextView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.util.ScreenUtil
import com.norverex.assistant.mp.util.pictureselector.PictureSelector
import com.norverex.assistant.mp.util.view.ToastUtils

/**
 * 上传证件主页、副页照片的弹窗
 */
class AddDriverDialog(
    var mContext: Context,
    var title: String,
    var title2: String,
    var frontTitle: String,
    var backTitle: String,
    var front: String,
    var back: String,
) : BaseDialogFragment() {
    /**
     * Both stay null until setImgUrl receives a non-null value for that side, and submit reads
     * them directly.
     */
    var frontUrl: String? = null
    var backUrl: String? = null
    var mCustomProgressDialog: CustomProgressDialog? = null
    override fun getContentView(): Int {
        return R.layout.dialog_upjsz
    }

    override fun initView() {
        // The cast throws ClassCastException unless mContext is an Activity, and both picker calls
        // below are given this Activity.
        val mActivity = mContext as Activity
        requireView().findViewById<TextView>(R.id.tv_title_1).text = title
        requireView().findViewById<TextView>(R.id.tv_title_2).text = title2
        requireView().findViewById<TextView>(R.id.tv_zy).text = frontTitle
        requireView().findViewById<TextView>(R.id.tv_fy).text = backTitle
        requireView().findViewById<SuperTextView>(R.id.stv_jszzy).text = front
        requireView().findViewById<SuperTextView>(R.id.stv_jszfy).text = back
        //关闭
        requireView().findViewById<TextView>(R.id.tv_close).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        //驾驶证主页
        requireView().findViewById<SuperTextView>(R.id.stv_jszzy).setOnClickListener {  //图片选择
            // Request code 21 here and 22 below are what tell the main-page pick apart from the
            // secondary-page pick.
            PictureSelector.create(mActivity, 21).selectPicture(false)
        }

        //驾驶证副页
        requireView().findViewById<SuperTextView>(R.id.stv_jszfy).setOnClickListener {
            PictureSelector.create(mActivity, 22).selectPicture(false)
        }

        requireView().findViewById<TextView>(R.id.tv_deal).setOnClickListener {
            if (frontUrl == null) {
                ToastUtils.showShort(mContext, "请上传主页照")
                return@setOnClickListener
            }
            // The secondary photo is required only when title contains 行驶; for any other title,
            // submit passes backUrl even if it is null.
            if (title.contains("行驶") && backUrl == null) {
                ToastUtils.showShort(mContext, "请上传副页照")
                return@setOnClickListener
            }
            // frontUrl is non-null here because the check above returns otherwise, and the dialog
            // stays open after onSubmit.
            mDialogMsgCallBack?.onSubmit(frontUrl!!, backUrl)
        }

        // A view keeps only one click listener, so this replaces the earlier tv_close listener:
        // tapping it calls onHand before dismissing, while iv_close only dismisses.
        requireView().findViewById<TextView>(R.id.tv_close).setOnClickListener {
            mDialogMsgCallBack?.onHand()
            dismiss()
        }
    }

    /**
     * A null argument leaves that side's image and stored URL untouched, so each side can be set
     * on its own; requireView() throws if the view does not exist.
     */
    fun setImgUrl(frontUrl: String?, backUrl: String?) {
        backUrl?.let {
            Glide.with(mContext).load(it).into(requireView().findViewById<ImageView>(R.id.iv_jszfy))
            this.backUrl = it
        }
        frontUrl?.let {
            Glide.with(mContext).load(it).into(requireView().findViewById<ImageView>(R.id.iv_jszzy))
            this.frontUrl = it
        }
    }

    fun showCustomProgressDialog() {
        mCustomProgressDialog = CustomProgressDialog.showLoadingNow(
            context,
            "正在加载..",
            true
        )
    }

    fun dismissCustomProgressDialog() {
        mCustomProgressDialog?.dismiss()
    }

    var mDialogMsgCallBack: DialogMsgCallBack? = null

    interface DialogMsgCallBack {
        fun onSubmit(frontUrl: String, backUrl: String?)
        fun onHand()
    }

    override fun onResume() {
        super.onResume()
        val params = WindowManager.LayoutParams()
        val window: Window = dialog!!.window!!
        params.copyFrom(window.attributes)
        // For a getWith result of 1080, the width becomes 972 pixels.
        params.width = (ScreenUtil.getWith(context) * 0.9f).toInt()
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = params
        // 设置背景透明
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun initData() {
    }
}
