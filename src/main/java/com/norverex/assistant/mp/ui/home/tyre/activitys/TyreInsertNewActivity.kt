/*
 * Builds a record from three dialog-picked text views and several edit fields, checks four of them
 * for blank values, and posts them as a string-keyed map through
 * PartsViewModel.checkProcessNewTyreInsert. Success arrives on mInserttyre, which closes the
 * progress dialog and finishes the screen without a message. Failure arrives on errMsg, which
 * closes the dialog and shows any non-null text. Each picker view opens
 * SelectDialogUtilsKotlin.selectCzDialog with a list from StaticState and passes itself as the
 * target view.
 */
package com.norverex.assistant.mp.ui.home.tyre.activitys

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.StaticState
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.home.parts.PartsViewModel
import com.norverex.assistant.mp.util.SelectDialogUtilsKotlin
import com.norverex.assistant.mp.util.bindExtra
import com.norverex.assistant.mp.util.view.NoEmojiEditText

class TyreInsertNewActivity : XBaseActivity<PartsViewModel>() {

    /**
     * Read through the bindExtra delegate under the key vehicleId and declared as a non-null
     * String.
     */
    val vehicleId: String by bindExtra("vehicleId")


    override fun startObserve() {
        // Success only finishes the activity; unlike the error path, it shows no toast.
        mViewModel.mInserttyre.observe(this) {
            dismissProgressDialog()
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
        setContentView(R.layout.activity_tyre_insert_new_insert)
        setTitle("新增轮胎档案")

        findViewById<Button>(R.id.tv_submit).setOnClickListener {
            if (fastClick(1)) {
                submitData()
            }
        }
        initData()


        // The callback is empty, so submitData reads this view's text and tag directly instead of
        // using the values passed to onItemClick.
        findViewById<TextView>(R.id.tv_ltfl).setOnClickListener {
            SelectDialogUtilsKotlin.selectCzDialog(
                StaticState.ltfl,
                findViewById<TextView>(R.id.tv_ltfl),
                this,
                object : SelectDialogUtilsKotlin.DialogMsgCallBack {
                    override fun onItemClick(name: String?, id: String?) {


                    }
                })
        }

        // Same pattern as the picker above, using the StaticState.cx list; its displayed text is
        // later sent as vehicleType.
        findViewById<TextView>(R.id.tv_cx).setOnClickListener {
            SelectDialogUtilsKotlin.selectCzDialog(
                StaticState.cx,
                findViewById<TextView>(R.id.tv_cx),
                this,
                object : SelectDialogUtilsKotlin.DialogMsgCallBack {
                    override fun onItemClick(name: String?, id: String?) {


                    }
                })
        }


        // Same pattern again, using StaticState.ltgg; its displayed text is later sent as specs.
        findViewById<TextView>(R.id.tv_ltgg).setOnClickListener {
            SelectDialogUtilsKotlin.selectCzDialog(
                StaticState.ltgg,
                findViewById<TextView>(R.id.tv_ltgg),
                this,
                object : SelectDialogUtilsKotlin.DialogMsgCallBack {
                    override fun onItemClick(name: String?, id: String?) {


                    }
                })
        }


        // Replaces the submit listener set above
        findViewById<Button>(R.id.tv_submit).setOnClickListener {
            if (fastClick(1)) {
                submitData()
            }
        }


    }


    private fun submitData() {
        // The checks run in this order, and the first blank field shows its own message and stops
        // the submit, so later fields are not checked.
        findViewById<TextView>(R.id.tv_ltfl).checkBlankBase("轮胎分类不能为空") ?: return
        findViewById<TextView>(R.id.et_ltpp).checkBlankBase("轮胎品牌不能为空") ?: return
        findViewById<TextView>(R.id.tv_ltgg).checkBlankBase("轮胎规格不能为空") ?: return
        findViewById<TextView>(R.id.tv_cx).checkBlankBase("车型不能为空") ?: return
        val map = HashMap<String, Any>()
        // exchange is taken from the view's tag, while specs and vehicleType send the displayed
        // text of their views.
        map["exchange"] = findViewById<TextView>(R.id.tv_ltfl).tag.toString()
        // Model and code are not among the checked fields and may be sent as empty strings.
        map["model"] = findViewById<NoEmojiEditText>(R.id.et_ltxh).text.toString()
        map["brand"] = findViewById<NoEmojiEditText>(R.id.et_ltpp).text.toString()
        map["specs"] = findViewById<TextView>(R.id.tv_ltgg).text.toString()
        map["code"] = findViewById<EditText>(R.id.et_bm).text.toString()
        map["vehicleType"] = findViewById<TextView>(R.id.tv_cx).text.toString()
        mViewModel.checkProcessNewTyreInsert(map)
    }


    override fun providerVMClass(): Class<PartsViewModel>? = PartsViewModel::class.java


    fun initData() {
    }
}
