/*
 * Screen for adding a part. It gathers a three-level classification from
 * SelectPartsClassifyActivity, a vehicle type from a dialog, and several text fields, then sends
 * them through PartsViewModel. When a vehicleId extra is present, initData requests the vehicle
 * details and shows a progress dialog; the detail observer dismisses that dialog and prefills the
 * type in tv_cx. submitData checks the required fields in order and then builds a map for
 * checkProcessPartInsert. The screen closes once mInsert1 emits, while errors from either request
 * dismiss the dialog and show a toast.
 */
package com.norverex.assistant.mp.ui.home.parts.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.StaticState
import com.norverex.assistant.mp.data.datas.VehicleDetailData
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.home.parts.PartsViewModel
import com.norverex.assistant.mp.util.SelectDialogUtilsKotlin
import com.norverex.assistant.mp.util.bindExtra
import com.norverex.assistant.mp.util.view.NoEmojiEditText

class PartsInitActivity : XBaseActivity<PartsViewModel>() {

    /**
     * Read from the launching intent; when it is null, initData makes no detail request and no
     * progress dialog appears.
     */
    val vehicleId: String? by bindExtra("vehicleId")

    override fun providerVMClass(): Class<PartsViewModel>? = PartsViewModel::class.java

    override fun startObserve() {
        // Runs after checkProcessVehicleDetails answers and prefills the vehicle type, which the
        // user can still change through the dialog on tv_cx.
        mViewModel.mVehicleDetailData.observe(this, Observer<VehicleDetailData> { data ->
            dismissProgressDialog()
            findViewById<TextView>(R.id.tv_cx).text = data.vehicleType
        })
        // Any emission closes the screen; the emitted value itself is not read.
        mViewModel.mInsert1.observe(this, Observer {
            dismissProgressDialog()
            finish()
        })
        // Both requests share this error path, so it also ends the progress dialog started in
        // initData.
        mViewModel.errMsg.observe(this, {
            dismissProgressDialog()
            it?.run {
                showToastMessage(this)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_parts_insert)
        setTitle("新增配件")
        findViewById<TextView>(R.id.tv_yjfl).setOnClickListener {
            startActivityForResult(
                Intent(
                    this,
                    com.norverex.assistant.mp.ui.home.parts.activities.SelectPartsClassifyActivity::class.java
                ), SelectPartsClassifyActivity.SELECT_REQUESTCODE
            )
        }
        findViewById<TextView>(R.id.tv_cx).setOnClickListener {
            SelectDialogUtilsKotlin.selectCzDialog(
                StaticState.vehicleType,
                findViewById(R.id.tv_cx),
                this,
                object : SelectDialogUtilsKotlin.DialogMsgCallBack {
                    // Nothing happens here; the dialog is given tv_cx itself, and submitData later
                    // reads the type from tv_cx's text.
                    override fun onItemClick(title: String?, inspectionValue: String?) {

                    }
                })
        }

        findViewById<Button>(R.id.tv_submit).setOnClickListener {
            if (fastClick(1))
                submitData()
        }

        initData()
    }

    private fun submitData() {
        // The checks run in screen order and the first one that yields null returns, so later
        // fields are checked only once earlier ones pass.
        findViewById<TextView>(R.id.tv_yjfl).checkBlankBase("一级分类不能为空")
            ?: return
        findViewById<TextView>(R.id.tv_ejfl).checkBlankBase("二级分类不能为空")
            ?: return
        findViewById<TextView>(R.id.tv_sjfl).checkBlankBase("三级分类不能为空")
            ?: return
        findViewById<NoEmojiEditText>(R.id.et_pjmc).checkBlankBase("配件名称不能为空")
            ?: return
        findViewById<TextView>(R.id.tv_cx).checkBlankBase("车型不能为空")
            ?: return
        val map = hashMapOf<String, Any>()
        // The classifications are sent as the tags set in onActivityResult (the strNname extras),
        // not their visible text; model, code and brand are not checked and may be sent as empty
        // strings.
        map["classification"] = findViewById<TextView>(R.id.tv_yjfl).tag.toString()
        map["classificationSe"] = findViewById<TextView>(R.id.tv_ejfl).tag.toString()
        map["classificationTh"] = findViewById<TextView>(R.id.tv_sjfl).tag.toString()
        map["name"] = findViewById<NoEmojiEditText>(R.id.et_pjmc).text.toString()
        map["model"] = findViewById<NoEmojiEditText>(R.id.et_pjxh).text.toString()
        map["code"] = findViewById<EditText>(R.id.et_pjbm).text.toString()
        map["brand"] = findViewById<NoEmojiEditText>(R.id.et_pp).text.toString()
        map["vehicleType"] = findViewById<TextView>(R.id.tv_cx).text.toString()

        mViewModel.checkProcessPartInsert(map)
    }

    fun initData() {
        // Only runs with a vehicleId extra; without one the vehicle type must be picked by hand.
        vehicleId?.let {
            showProgressDialog()
            mViewModel.checkProcessVehicleDetails(it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick leaves the fields as they were; on RESULT_OK, data is assumed to be
        // non-null.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                SelectPartsClassifyActivity.SELECT_REQUESTCODE -> {
                    // Each level keeps the shown value as text and the matching strNname extra as
                    // its tag; submitData sends the tag.
                    findViewById<TextView>(R.id.tv_yjfl).text = data!!.getStringExtra("str1")
                    findViewById<TextView>(R.id.tv_yjfl).tag = data.getStringExtra("str1name")
                    findViewById<TextView>(R.id.tv_ejfl).text = data.getStringExtra("str2")
                    findViewById<TextView>(R.id.tv_ejfl).tag = data.getStringExtra("str2name")
                    findViewById<TextView>(R.id.tv_sjfl).text = data.getStringExtra("str3")
                    findViewById<TextView>(R.id.tv_sjfl).tag = data.getStringExtra("str3name")
                }
            }
        }
    }
}
