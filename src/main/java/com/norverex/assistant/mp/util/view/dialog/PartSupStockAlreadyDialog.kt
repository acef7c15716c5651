/*
 * Shows a bottom-anchored list of chosen stock parts in which each row's quantity is changed
 * through add and reduce controls, and ends with submit or cancel callbacks. A tap on a control
 * reaches reduceData or addMData, which rewrite the row's disabled EditText. The row's TextWatcher
 * then parses that text into item.stockNumMy, caps it at stockNum, dims the plus control at the
 * cap, and at zero or below drops the row and reports it through onDeleteClick. The same capping
 * and removal also run each time a row is bound. The companion keeps one instance in sDialog,
 * cleared on dismiss or detach, so a second showDialog call returns the dialog already showing.
 */
package com.norverex.assistant.mp.util.view.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.PartStockData
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.view.AddSubtractView
import java.math.BigDecimal
import org.jetbrains.anko.backgroundResource

/**
 * 已选配件业务提交信息弹窗
 */
@Suppress("DEPRECATION")
class PartSupStockAlreadyDialog : BaseCommonDialog {

    /**
     * Receives submit, cancel and row-delete events; set by the constructor before any listener
     * can fire.
     */
    lateinit var mDialogSubmitCallBack: DialogCallBack

    /**
     * Kept as a field so row removal inside the adapter can rewrite the title with the remaining
     * row count.
     */
    lateinit var tv_title: TextView

    constructor(
        context: Context,
        data: List<PartStockData>,
        title: String?,
        mDialogSubmitCallBack: DialogCallBack
    ) : super(context) {
        this.mDialogSubmitCallBack = mDialogSubmitCallBack
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_select_part_sup_already, null)
        tv_title = view.findViewById(R.id.tv_title)
        val rv: RecyclerView = view.findViewById(R.id.rv)
        val cancel: Button = view.findViewById(R.id.cancel)
        val ok: Button = view.findViewById(R.id.ok)

        rv.layoutManager = LinearLayoutManager(context)
        val adapter = MyAdapter()
        rv.adapter = adapter
        // Titles later rewritten by removals use the adapter's own data list, so the count tracks
        // rows actually shown.
        adapter.setNewData(data)

        if (title != null) {
            tv_title.text = title
        }

        cancel.setOnClickListener {
            dismiss()
            // Dismiss runs before the callback, so the callback receives a dialog that is already
            // closing.
            this.mDialogSubmitCallBack.onCancelClick(this)
        }

        ok.setOnClickListener {
            dismiss()
            this.mDialogSubmitCallBack.onSubmitClick(this)
        }

        setContentView(view)

        val mainWindow = window
        val params = WindowManager.LayoutParams()
        params.copyFrom(mainWindow!!.attributes)
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.BOTTOM
        // The constructor shows the dialog itself unless its activity is finishing, so the show()
        // in showDialog normally finds it already showing and is skipped.
        if (context !is Activity || !context.isFinishing) {
            show()
        }
        // Attributes are applied after show(), giving a full-width, content-height window pinned
        // to the bottom.
        window!!.attributes = params
        mainWindow.setDimAmount(0.5f)
        mainWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Binds one PartStockData per row and wires that row's quantity controls and text watcher.
     */
    inner class MyAdapter :
        BaseQuickAdapter<PartStockData, BaseViewHolder>(R.layout.item_part_sup_already) {

        override fun convert(helper: BaseViewHolder?, item: PartStockData?) {
            if (helper != null && item != null) {
                // Rows are recycled, so the watcher from the previous item, stored as the view's
                // tag, is detached first; otherwise the setText calls below would write the new
                // item's number into the old item.
                helper.getView<EditText>(R.id.et_num).let { v -> (v.getTag(R.id.et_num) as? TextWatcher)?.let { v.removeTextChangedListener(it) } }
                helper.setText(R.id.tv_name, item.projectName)
                    .setText(R.id.tv_fl, item.partType)
                    .setText(R.id.tv_supplier, item.supplierName)
                    .setText(R.id.tv_model, item.model)
                    .setText(R.id.tv_pp, item.brand)
                    .setText(R.id.tv_storage, NumUtils.getLongString(item.stockPrice))
                    .setText(R.id.et_num, NumUtils.getLongString(item.stockNumMy))

                val et = helper.getView<EditText>(R.id.et_num)

                val reduce: AddSubtractView = helper.getView(R.id.tv_reduce)
                reduce.onLongTouchListener = object : AddSubtractView.OnLongTouchListener {
                    override fun onTake() {
                        reduceData(et)
                    }
                }
                val add: AddSubtractView = helper.getView(R.id.tv_add)
                add.onLongTouchListener = object : AddSubtractView.OnLongTouchListener {
                    override fun onTake() {
                        addMData(et)
                    }
                }

                // Runs while no watcher is attached, so these setText calls fire no listener; e.g.
                // stockNumMy 7 with stockNum 5 is reset to 5 and the plus control is dimmed.
                if (item.stockNumMy!! > item.stockNum) {
                    item.stockNumMy = item.stockNum
                    et.setText(
                        NumUtils.getLongString(item.stockNumMy)
                    )
                    add.backgroundResource = R.drawable.ic_icon_plus_white
                    add.alpha = 0.5f
                } else if (item.stockNumMy!! <= 0) {
                    // Removing data and notifying the adapter is deferred with post because it
                    // must not happen during binding; the result of remove makes the removal and
                    // callback happen once even if the row is bound again before the post runs.
                    et.post {
                        if (data.remove(item)) {
                            notifyDataSetChanged()
                            tv_title.text = "已选" + data.size + "种"
                            item.parentId?.let {
                                mDialogSubmitCallBack.onDeleteClick(item.stockId, it)
                            }
                        }
                    }
                } else if (item.stockNumMy == item.stockNum) {
                    add.backgroundResource = R.drawable.ic_icon_plus_white
                    add.alpha = 0.5f
                } else {
                    add.backgroundResource = R.drawable.ic_icon_plus
                    add.alpha = 1f
                }

                // The field cannot be typed into, so its text changes only through reduceData and
                // addMData.
                et.isEnabled = false

                val watcher = object : TextWatcher {

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        try{
                            item.stockNumMy = et.text.toString().toDouble()
                            // Setting the capped text fires this watcher again, which then finds
                            // stockNumMy equal to stockNum; e.g. stockNum 3 and text 4 becomes 3
                            // and the plus is dimmed.
                            if (item.stockNumMy!! > item.stockNum) {
                                item.stockNumMy = item.stockNum
                                et.setText(
                                    NumUtils.getLongString(item.stockNumMy)
                                )
                                add.backgroundResource = R.drawable.ic_icon_plus_white
                                add.alpha = 0.5f
                            } else if (item.stockNumMy!! <= 0) {
                                // Unlike in convert, this removal runs at once, since the watcher
                                // is attached only after binding has written the text.
                                data.remove(item)
                                this@MyAdapter.notifyDataSetChanged()
                                tv_title.text = "已选" + data.size + "种"
                                item.parentId?.let {
                                    mDialogSubmitCallBack.onDeleteClick(item.stockId, it)
                                }
                            } else if (item.stockNumMy == item.stockNum) {
                                add.backgroundResource = R.drawable.ic_icon_plus_white
                                add.alpha = 0.5f
                            } else {
                                add.backgroundResource = R.drawable.ic_icon_plus
                                add.alpha = 1f
                            }
                        }catch(e:Exception){
                        }

                    }
                }
                // Stored so the next convert for this view can detach it.
                et.setTag(R.id.et_num, watcher)
                et.addTextChangedListener(watcher)
            }
        }
    }

    /**
     * Empty or literal "null" text becomes 1 rather than being lowered; otherwise 1 is subtracted
     * and any result at or below zero is written as 0, e.g. 1 gives 0 and the watcher then removes
     * the row, while 2.5 gives 1.5.
     */
    fun reduceData(et: EditText) {
        val etString = et.text.toString().trim()
        if (Utils.isNull(etString) || etString.equals("null")) {
            et.setText("1")
        } else {
            val d = BigDecimal(et.text.toString().toString())
            val result = d.subtract(BigDecimal(1))
            if (result.toDouble() <= 0) {
                et.setText("0")
            } else {
                et.setText(NumUtils.getLongString(result))
            }
        }
    }

    /**
     * Has no upper bound of its own; the row's watcher caps the result, e.g. text 3 with stockNum
     * 3 becomes 4 and is then set back to 3.
     */
    fun addMData(et: EditText) {
        val etString = et.text.toString().trim()
        if (Utils.isNull(etString) || etString.equals("null")) {
            et.setText("1")
        } else {
            val d = BigDecimal(etString)
            val result = d.add(BigDecimal(1))
            et.setText(NumUtils.getLongString(result))
        }
    }

    /**
     * Only onSubmitClick must be implemented; the other two default to doing nothing, and
     * onDeleteClick is called only for items whose parentId is non-null.
     */
    interface DialogCallBack {
        fun onSubmitClick(dialog: Dialog)
        open fun onCancelClick(dialog: Dialog) {}
        open fun onDeleteClick(stockId: String, parentId: String) {}
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The identity check keeps an older instance's detach from clearing a newer dialog.
        if (sDialog === this) {
            sDialog = null
        }
    }

    companion object {
        @Volatile
        private var sDialog: PartSupStockAlreadyDialog? = null

        @Synchronized
        fun showDialog(
            context: Context?,
            msg: List<PartStockData>,
            title: String?,
            mDialogSubmitCallBack: DialogCallBack
        ): PartSupStockAlreadyDialog? {
            // A showing instance is returned unchanged, ignoring the new data, title and callback.
            if (sDialog != null && sDialog!!.isShowing) {
                return sDialog
            }
            if (context != null && context is Activity) {
                sDialog = PartSupStockAlreadyDialog(context, msg, title, mDialogSubmitCallBack)
                // Clears the reference only if it still points at the dismissed dialog.
                sDialog!!.setOnDismissListener { if (sDialog === it) sDialog = null }

                if (sDialog != null && !sDialog!!.isShowing && !context.isFinishing) {
                    sDialog!!.show()
                }
                return sDialog
            }
            // Returns null for a null or non-Activity context.
            return null
        }
    }
}
