/*
 * Shows a searchable pick-list dialog whose source depends on the data type and mode. It can
 * search fuel customers or special customers through CacheDataUtilsKotlin, filter a
 * caller-supplied FullUser list, or look up customers by cusType. The init block builds the view,
 * loads an initial list using the passed name as the query, then reloads the adapter after every
 * edit of the search box. A picked row or the confirm button reports back through DialogCallBack.
 * The companion's showDialog overloads keep at most one dialog in sDialog and return the showing
 * one instead of opening another.
 */
package com.norverex.assistant.mp.util.view.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.StaticState
import com.norverex.assistant.mp.data.UserType
import com.norverex.assistant.mp.data.datas.CustomMainType
import com.norverex.assistant.mp.data.datas.DictData
import com.norverex.assistant.mp.data.datas.FullUser
import com.norverex.assistant.mp.ui.customviews.EditSelectView
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin

/**
 * The type argument picks the customer source outside the fuel modes: 1 uses the special-customer
 * lookup, and any other value uses cusType. The companion passes 1 only from its name-only
 * overload and 0 from the other two.
 */
class SearchCustomDialog(
    context: Context, dataType: String?,
    dataList: List<Any>?,
    cusType: String?,
    name: String?,
    type: Int,
    var mDialogSubmitCallBack: DialogCallBack,
) : BaseCommonDialog(
    context
) {

    init {
        setCancelable(true)
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.dialog_search_custom, null)
        // Dismisses before notifying, so onCancelClick sees a dialog that is already closing.
        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
            mDialogSubmitCallBack.onCancelClick(this)
        }
        val tvSure = view.findViewById<TextView>(R.id.tv_sure)
        val dialogTitle = view.findViewById<TextView>(R.id.tv_dialog_title)

        // Any dataType other than the two fuel values keeps the layout's own title.
        if (dataType == StaticState.fuelCustomer) {
            dialogTitle.text = "加油站"
        } else if (dataType == StaticState.fuelUser) {
            dialogTitle.text = "加油员"
        }
        val esv = view.findViewById<EditSelectView>(R.id.esv)
        val rvSupplier = view.findViewById<RecyclerView>(R.id.rv_supplier)
        rvSupplier.layoutManager = LinearLayoutManager(context)
        val supplier = RvAdapterSupplier()
        rvSupplier.adapter = supplier
        // Only afterTextChanged does work; the other two TextWatcher methods are required by the
        // interface and left empty.
        esv.getEt_search().addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence, i: Int,
                i1: Int, i2: Int,
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence, i: Int,
                i1: Int, i2: Int,
            ) {
            }

            // Every edit replaces the whole adapter list with a fresh result rather than narrowing
            // the current rows, so deleting characters widens the results again.
            override fun afterTextChanged(editable: Editable) {
                val s = esv.getEt_search().text.toString()
                if (dataType == StaticState.fuelCustomer) {
                    CacheDataUtilsKotlin.getFuelCustomer(s) { t ->
                        supplier.setNewData(t)
                    }
                } else if (dataType == StaticState.fuelUser) {
                    // A null or empty list skips setNewData, so the adapter keeps its previous
                    // rows.
                    if (dataList?.isEmpty() == false) {
                        val list = mutableListOf<DictData>()
                        (dataList as List<FullUser>).forEach {
                            // The match is a case-sensitive substring test, so an empty query
                            // keeps every user; for example "Li" matches "Lina" but not "lina".
                            if (it.userName.contains(s)) {
                                val dictData = DictData(name = it.userName, value = it.id, obj = it)
                                list.add(dictData)
                            }
                        }
                        supplier.setNewData(list)
                    }
                } else {

                    // This branch chooses the same lookup as the initial load, so typed searches
                    // and the first list come from one source.
                    if (type == 1) {
                        CacheDataUtilsKotlin.getSpecialCustomer(s) { t ->
                            supplier.setNewData(t)
                        }
                    } else {
                        CacheDataUtilsKotlin.getZhCustomerList(cusType, s) { t ->
                            supplier.setNewData(t)
                        }
                    }
                }
            }
        })
        // The two fuel modes forward the row's raw obj, while customer mode casts obj to
        // CustomMainType, so customer lookups must put that type in obj.
        supplier.setOnItemClickListener { adapter, view, i ->
            val item = supplier.getItem(i) ?: return@setOnItemClickListener
            if (dataType == StaticState.fuelCustomer) {
                mDialogSubmitCallBack.onObjSubmitClick(this, item.name, item.value, item.obj)
            } else if (dataType == StaticState.fuelUser) {
                mDialogSubmitCallBack.onObjSubmitClick(this, item.name, item.value, item.obj)
            } else {
                mDialogSubmitCallBack.onSubmitClick(
                    this,
                    item.name,
                    item.value,
                    item.obj as CustomMainType
                )
            }
            // Unlike the close and confirm buttons, this path notifies first and dismisses
            // afterwards.
            dismiss()
        }

        // For special customers the free-text confirm button is only kept for admin, captain or role "4"
        if (dataType != StaticState.fuelCustomer && dataType != StaticState.fuelUser) {
            if (type == 1 && MateApplication.userType != UserType.ADMIN && MateApplication.userType != UserType.CAPTAIN && MateApplication.roleType != "4"
            ) {
                // With the button hidden, the only way to submit is to pick a row from the list.
                tvSure.visibility = View.GONE
            }
        }

        // Submits the typed text as a free-text value with a null id and object, calling both
        // callback methods in turn. Because both have empty defaults, a caller that overrides only
        // one still receives it.
        tvSure.setOnClickListener {
            dismiss()
            mDialogSubmitCallBack.onSubmitClick(
                this,
                esv.getEt_search().text.toString(), null, null
            )
            mDialogSubmitCallBack.onObjSubmitClick(
                this,
                esv.getEt_search().text.toString(), null, null
            )
        }
        // Focus is forced onto the search field before the keyboard is shown, so typing goes
        // straight into it.
        esv.getEt_search().isFocusable = true
        esv.getEt_search().isFocusableInTouchMode = true
        esv.getEt_search().requestFocus()
        esv.getEt_search().findFocus()
        // The cast holds for dialogs made by the companion, which constructs only when context is
        // an Activity.
        Utils.showKeyboard(context as Activity, esv.getEt_search())
        // The initial load uses the passed name as the query, so an empty name lists everything
        // the lookup returns.
        if (dataType == StaticState.fuelCustomer) {
            esv.getEt_search().hint = "请输入加油站"
            CacheDataUtilsKotlin.getFuelCustomer(name) { t ->
                supplier.setNewData(t)
            }
        } else if (dataType == StaticState.fuelUser) {
            esv.getEt_search().hint = "请输入加油员"
            // Unlike the typed filter, this builds a row for every user, each with userName as
            // label, id as value and the user itself as obj.
            if (dataList?.isEmpty() == false) {
                val list = mutableListOf<DictData>()
                (dataList as List<FullUser>).forEach {
                    val dictData = DictData(name = it.userName, value = it.id, obj = it)
                    list.add(dictData)
                }
                supplier.setNewData(list)
            }

        } else {
            esv.getEt_search().hint = "请输入客户名称"
            if (type == 1) {
                CacheDataUtilsKotlin.getSpecialCustomer(name) { t ->
                    supplier.setNewData(t)
                }
            } else {
                CacheDataUtilsKotlin.getZhCustomerList(cusType, name) { t ->
                    supplier.setNewData(t)
                }
            }
        }


        setContentView(view)
    }

    /**
     * The width is fixed to the dp_320 dimension and the height wraps the content; the other
     * window attributes are copied unchanged.
     */
    override fun setWindowSize(context: Context) {
        val wmlp: WindowManager.LayoutParams = WindowManager.LayoutParams()
        wmlp.copyFrom(window!!.attributes)
        wmlp.width = context.resources.getDimensionPixelSize(R.dimen.dp_320)
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.attributes = wmlp
    }

    /**
     * The identity check keeps a newer dialog stored in sDialog from being cleared when an older
     * one detaches.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (sDialog === this) {
            sDialog = null
        }
    }

    /**
     * Every method has an empty default body, so implementers override only the events they need.
     */
    interface DialogCallBack {
        fun onSubmitClick(
            dialog: Dialog, name: String?, id: String?,
            customMainType: CustomMainType?,
        ) {
        }

        fun onObjSubmitClick(dialog: Dialog, name: String?, id: String?, obj: Any?) {}
        fun onCancelClick(dialog: Dialog) {}
    }

    class RvAdapterSupplier : BaseQuickAdapter<DictData, BaseViewHolder>(R.layout.item_dept) {
        override fun convert(helper: BaseViewHolder, item: DictData?) {
            // Null rows are skipped, so their views keep whatever text they already had.
            if (item == null) return
            helper.setText(R.id.tv_dept, item.name)
        }
    }

    companion object {

        /**
         * Holds the one dialog tracked by the companion. It is cleared by the dismiss listener and
         * by onDetachedFromWindow, each time only when it still points at the dialog being closed.
         */
        @Volatile
        private var sDialog: SearchCustomDialog? = null

        /**
         * Opens the general dialog with an explicit dataType and dataList; type is always 0 here.
         */
        @Synchronized
        fun showDialog(
            context: Context?, dataType: String?, dataList: List<Any>?,
            cusType: String?, name: String?,
            mDialogSubmitCallBack: DialogCallBack,
        ): SearchCustomDialog? {
            // While a dialog is showing it is returned as is, and the new arguments and callback
            // are ignored.
            if (sDialog != null && sDialog!!.isShowing) {
                return sDialog
            }
            // A null or non-Activity context returns null without building a dialog.
            return if (context is Activity) {
                sDialog = SearchCustomDialog(
                    context,
                    dataType,
                    dataList,
                    cusType,
                    name,
                    0,
                    mDialogSubmitCallBack
                )
                sDialog!!.setOnDismissListener { if (sDialog === it) sDialog = null }
                // The dialog is not shown for a finishing Activity, because showing it there can
                // fail on an invalid window token. In that case the unshown dialog is still stored
                // and returned.
                if (sDialog != null && !sDialog!!.isShowing && !context.isFinishing) {
                    sDialog!!.show()
                }
                sDialog
            } else {
                null
            }
        }

        /**
         * Customer mode with no dataType or dataList: searches by cusType, with type 0.
         */
        @Synchronized
        fun showDialog(
            context: Context?, cusType: String?, name: String?,
            mDialogSubmitCallBack: DialogCallBack,
        ): SearchCustomDialog? {
            if (sDialog != null && sDialog!!.isShowing) {
                return sDialog
            }
            return if (context is Activity) {
                sDialog = SearchCustomDialog(
                    context,
                    null, null,
                    cusType, name, 0, mDialogSubmitCallBack
                )
                sDialog!!.setOnDismissListener { if (sDialog === it) sDialog = null }
                if (sDialog != null && !sDialog!!.isShowing && !context.isFinishing) {
                    sDialog!!.show()
                }
                sDialog
            } else {
                null
            }
        }

        /**
         * Special-customer mode: passes type 1 with no cusType, so both the load and the search
         * use getSpecialCustomer. The confirm button stays visible only for the roles listed
         * above.
         */
        @Synchronized
        fun showDialog(
            context: Context?, name: String?,
            mDialogSubmitCallBack: DialogCallBack,
        ): SearchCustomDialog? {
            if (sDialog != null && sDialog!!.isShowing) {
                return sDialog
            }
            return if (context is Activity) {
                sDialog = SearchCustomDialog(
                    context,
                    null,
                    null,
                    null,
                    name,
                    1,
                    mDialogSubmitCallBack
                )
                sDialog!!.setOnDismissListener { if (sDialog === it) sDialog = null }
                if (sDialog != null && !sDialog!!.isShowing && !context.isFinishing) {
                    sDialog!!.show()
                }
                sDialog
            } else {
                null
            }
        }
    }
}
