/*
 * Turns a TextView into a tap-to-pick field for one ModelForm row of a dynamic form. setData binds
 * the row, its sibling rows and an owner callback; a click then opens the picker chosen by the
 * row's dataCode or code. Each result is written back into the row, and many pickers also rewrite
 * sibling rows in listItem: they copy prices or counts, relabel fields, remove rows into a
 * position-keyed cacheDataMap and later re-insert them, or append template rows. Some results
 * start asynchronous lookups whose listeners fill unitPrice or repairPrice rows later. Most
 * branches end with OnSelectTextCallBack.onItemClick, and several dereference the activity and
 * callback with !!, so the five-argument setData must run before the first click.
 */
package com.norverex.assistant.mp.util.view

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import android.widget.Toast
import com.norverex.assistant.mp.data.StaticState
import com.norverex.assistant.mp.data.datas.CustomMainType
import com.norverex.assistant.mp.data.datas.CustomerUnitPrice
import com.norverex.assistant.mp.data.datas.Data90
import com.norverex.assistant.mp.data.datas.LastTireRepairFlowDetail
import com.norverex.assistant.mp.data.datas.ModelForm
import com.norverex.assistant.mp.data.datas.SerializableUtils
import com.norverex.assistant.mp.data.datas.SettleTypeData
import com.norverex.assistant.mp.data.datas.SpecialData
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.SelectDialogUtilsKotlin
import com.norverex.assistant.mp.util.SelectDialogUtilsKotlin.DialogMsgCallBack
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.cache.CacheDataUtils
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin
import com.norverex.assistant.mp.util.view.dialog.SearchCustomDialog
import com.norverex.assistant.mp.util.view.dialog.SelectDateNumDialog

/**
 * Each instance edits exactly one row, itemModelForm, and makes that row's textView point back at
 * itself. Code that holds only the row list can then still update what is shown. All picking logic
 * runs from the single click listener that init installs, and every constructor calls init.
 */
@SuppressLint("AppCompatCustomView")
class InsertDataSelectText : TextView {
    /**
     * Host for dialogs and toasts. The orderNo, transportContent, transportUnit and settleType
     * branches use it with !!, so it must come from the five-argument setData before any of those
     * rows is clicked.
     */
    private var mActivity: Activity? = null
    private var listItemAll: MutableList<ModelForm>? = null
    /**
     * Sibling rows of the same form. Picker results change this list in place: rows are edited,
     * removed, re-inserted at remembered indices and appended. The branches that read it
     * dereference it with !!, so a null list throws as soon as such a branch runs.
     */
    internal var listItem: MutableList<ModelForm>? = null
    /**
     * The row this view edits. Throughout the listener, the row's text gets the identifier-like
     * half of a picker result and its value gets the half that is shown in this view.
     */
    internal var itemModelForm: ModelForm? = null
    /**
     * Receives onItemClick(value, text) after most pickers finish. It is called with !!, so a null
     * callback throws once such a picker returns a result.
     */
    internal var mOnSelectTextCallBack: OnSelectTextCallBack? = null

    /**
     * All three constructors end in init, so the click listener exists however the view is created
     * or inflated.
     */
    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(
        context: Context, attrs: AttributeSet?
    ) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    /**
     * Binds the row and lists but does not touch mActivity or mOnSelectTextCallBack, and sets no
     * hint. If only this overload has run, any branch that uses either of them with !! throws
     * after a click or a selection.
     */
    fun setData(
        listItemAll: MutableList<ModelForm>?,
        listItem: MutableList<ModelForm>?,
        itemModelForm: ModelForm
    ) {
        this.listItemAll = listItemAll
        this.listItem = listItem
        this.itemModelForm = itemModelForm
        // Back-reference. Other branches write itemForm.textView!!.text on sibling rows, which
        // works only for rows whose own view has run setData. A sibling with no bound view makes
        // those !! calls throw.
        itemModelForm.textView = this
    }

    /**
     * Full binding for rows that open dialogs and report results. The hint is 请选择 followed by the
     * row's name, so a row named X shows 请选择X until something is chosen.
     */
    @SuppressLint("SetTextI18n")
    fun setData(
        listItemAll: MutableList<ModelForm>?,
        listItem: MutableList<ModelForm>?,
        itemModelForm: ModelForm,
        activity: Activity?,
        mOnSelectTextCallBack: OnSelectTextCallBack?
    ) {
        this.listItemAll = listItemAll
        this.listItem = listItem
        this.itemModelForm = itemModelForm
        this.mOnSelectTextCallBack = mOnSelectTextCallBack
        this.mActivity = activity
        itemModelForm.textView = this
        hint = "请选择${itemModelForm.name}"
    }

    /**
     * Epoch milliseconds of the last accepted click. It starts at 0, so the first click always
     * passes the 1000 ms check.
     */
    var lastClick: Long = 0

    /**
     * Returns true when the click should be handled. Example: a tap accepted at 5000 ms sets
     * lastClick; a tap at 5800 is rejected (800 ≤ 1000) and leaves lastClick at 5000, so a tap at
     * 6001 is accepted again. A tap exactly 1000 ms later is still rejected.
     */
    private fun fastClick(): Boolean {
        if (System.currentTimeMillis() - lastClick <= 1000) {
            return false
        }
        lastClick = System.currentTimeMillis()
        return true
    }

    /**
     * The listener checks the branches in a fixed order: the two supplier dataCodes first, then
     * specific codes, then a generic picker for every other row. A row whose dataCode is one of
     * the supplier values therefore always gets the supplier picker, whatever its code.
     */
    @SuppressLint("SetTextI18n")
    private fun init(context: Context, attrs: AttributeSet?) {
        setOnClickListener {
            // Throttling comes before everything else, so a rejected tap opens no dialog and shows
            // no toast.
            if (!fastClick()) {
                return@setOnClickListener
            }
            // Until setData has run the row is null, and clicks do nothing.
            if (itemModelForm != null) {
                // Supplier picker in mode 0; the next branch passes mode 1 and is otherwise
                // identical. The result is destructured by position: components 6, 7, 8 and 14
                // become ht, hv, ho and no, and the rest are ignored.
                if ("intAndSupplier" == itemModelForm!!.dataCode) {
                    CacheDataUtils.selectSupplierDialog(
                        0, mActivity
                    ) { (_, _, _, _, _, ht, hv, ho, _, _, _, _, _, no) ->
                        itemModelForm!!.text = ho
                        // ho goes into text, and no goes into value and onto the view. The owner
                        // is then told (no, ho), which keeps the value-first order used by every
                        // other branch.
                        itemModelForm!!.value = no
                        itemModelForm!!.textView!!.text = no
                        mOnSelectTextCallBack!!.onItemClick(no, ho)
                        // Every row coded invoiceType, not just the first one, takes ht as text
                        // and hv as value from the same supplier result. Its view is updated
                        // through textView!!, so such a row must already be bound.
                        for (itemForm in listItem!!) {
                            if (itemForm.code == "invoiceType") {
                                itemForm.text = ht
                                itemForm.value = hv
                                itemForm.textView!!.text = hv
                            }
                        }
                    }
                } else if ("intAndSupplierNoAdd" == itemModelForm!!.dataCode) {
                    // Same handling as the mode-0 supplier branch; only the mode argument given to
                    // the picker differs.
                    CacheDataUtils.selectSupplierDialog(
                        1, mActivity
                    ) { (_, _, _, _, _, ht, hv, ho, _, _, _, _, _, no) ->
                        itemModelForm!!.text = ho
                        itemModelForm!!.value = no
                        itemModelForm!!.textView!!.text = no
                        mOnSelectTextCallBack!!.onItemClick(no, ho)
                        for (itemForm in listItem!!) {
                            if (itemForm.code == "invoiceType") {
                                itemForm.text = ht
                                itemForm.value = hv
                                itemForm.textView!!.text = hv
                            }
                        }
                    }
                } else if (itemModelForm!!.code == "orderNo") {
                    // orderNo lists entries scoped by this row's businessData, which must be
                    // non-null and non-empty. Otherwise the 请先选择配件 toast is shown and no dialog
                    // opens. businessData is passed as the dialog's last argument.
                    if (!Utils.isNull(itemModelForm!!.businessData) && itemModelForm!!.businessData != "") {
                        SelectDialogUtilsKotlin.selectCzDialog(
                            StaticState.orderNo,
                            "请选择",
                            null,
                            mActivity!!,
                            1,
                            null,
                            object : DialogMsgCallBack {
                                // Results are handled only in the overload that receives obj; the
                                // other two overrides do nothing.
                                override fun onItemClick(name: String?, id: String?) {

                                }

                                override fun onItemClick(name: String?, id: String?, dialog: Dialog?) {

                                }

                                override fun onItemClick(data1: String?, data2: String?, obj: Any?) {
                                    // obj is cast to a nullable Data90, so a null result passes
                                    // the cast. Every matching code below then hits data!!, so a
                                    // list holding any of those codes needs a non-null result.
                                    val data = obj as Data90?
                                    for (form in listItem!!) {
                                        // One pass over all rows copies fields by code. orderNo
                                        // gets data1 as value and data2 as text. Each other code
                                        // copies a Data90 field into both text and value, skipping
                                        // fields that Utils.isNullAndT rejects, so earlier entries
                                        // survive. No textView is refreshed in this pass.
                                        if (form.code == "orderNo") {
                                            form.value = data1
                                            form.text = data2
                                        }
                                        if (form.code == "receipt") {
                                            if (!Utils.isNullAndT(data!!.invoiceTypeName)) {
                                                form.value = data.invoiceTypeName
                                                form.text = data.invoiceTypeName
                                            }
                                        }
                                        // unitCost and price both take data.price, and
                                        // unitCostNoTax and priceNotax both take priceNoTax. For
                                        // example, a price of 12.5 becomes "12.5" in both rows.
                                        if (form.code == "unitCost") {
                                            if (!Utils.isNullAndT(data!!.price)) {
                                                form.value = data.price.toString() + ""
                                                form.text = data.price.toString() + ""
                                            }
                                        }
                                        if (form.code == "unitCostNoTax") {
                                            if (!Utils.isNullAndT(data!!.priceNoTax)) {
                                                form.value = data.priceNoTax.toString() + ""
                                                form.text = data.priceNoTax.toString() + ""
                                            }
                                        }
                                        // inNumber and inNum both take num, nowNumber and nowNum
                                        // take stockNum, and backingNumber and backingNum take
                                        // retreatingNum. A form is filled whichever of the two
                                        // naming sets its rows use.
                                        if (form.code == "inNumber") {
                                            if (!Utils.isNullAndT(data!!.num)) {
                                                form.value = data.num.toString() + ""
                                                form.text = data.num.toString() + ""
                                            }
                                        }
                                        if (form.code == "nowNumber") {
                                            if (!Utils.isNullAndT(data!!.stockNum)) {
                                                form.value = data.stockNum.toString() + ""
                                                form.text = data.stockNum.toString() + ""
                                            }
                                        }
                                        if (form.code == "backingNumber") {
                                            if (!Utils.isNullAndT(data!!.retreatingNum)) {
                                                form.value = data.retreatingNum.toString() + ""
                                                form.text = data.retreatingNum.toString() + ""
                                            }
                                        }
                                        if (form.code == "inNum") {
                                            if (!Utils.isNullAndT(data!!.num)) {
                                                form.value = data.num.toString() + ""
                                                form.text = data.num.toString() + ""
                                            }
                                        }
                                        if (form.code == "nowNum") {
                                            if (!Utils.isNullAndT(data!!.stockNum)) {
                                                form.value = data.stockNum.toString() + ""
                                                form.text = data.stockNum.toString() + ""
                                            }
                                        }
                                        if (form.code == "price") {
                                            if (!Utils.isNullAndT(data!!.price)) {
                                                form.value = data.price.toString() + ""
                                                form.text = data.price.toString() + ""
                                            }
                                        }
                                        if (form.code == "priceNotax") {
                                            if (!Utils.isNullAndT(data!!.priceNoTax)) {
                                                form.value = data.priceNoTax.toString() + ""
                                                form.text = data.priceNoTax.toString() + ""
                                            }
                                        }
                                        if (form.code == "backingNum") {
                                            if (!Utils.isNullAndT(data!!.retreatingNum)) {
                                                form.value = data.retreatingNum.toString() + ""
                                                form.text = data.retreatingNum.toString() + ""
                                            }
                                        }
                                    }

                                    // Reported only after the whole list has been updated, so the
                                    // owner sees every copied field at once.
                                    mOnSelectTextCallBack!!.onItemClick(data1, data2)
                                }
                            },
                            true,
                            itemModelForm!!.businessData
                        )
                    } else {
                        Toast.makeText(mActivity, "请先选择配件", Toast.LENGTH_SHORT).show()
                    }
                } else if (itemModelForm!!.code == "transportContent") {
                    // transportContent stores text = id and value = name, then stamps id into
                    // businessData on every row. The orderNo and fuelName branches check
                    // businessData before they open, so this pick supplies that scope.
                    SelectDialogUtilsKotlin.selectCzDialog(
                        StaticState.transportContent,
                        "请选择",
                        null,
                        mActivity!!,
                        1,
                        null,
                        object : DialogMsgCallBack {
                            override fun onItemClick(name: String?, id: String?, obj: Any?) {
                                itemModelForm!!.text = id
                                itemModelForm!!.value = name
                                itemModelForm!!.textView?.text = name
                                for (itemForm in listItem!!) {
                                    itemForm.businessData = id
                                }
                                mOnSelectTextCallBack!!.onItemClick(name, id)
                            }

                            override fun onItemClick(name: String?, id: String?) {

                            }
                        }
                    )
                } else if (itemModelForm!!.code == "transportUnit") {
                    SelectDialogUtilsKotlin.selectCzDialog(
                        StaticState.transportUnit,
                        "请选择",
                        null,
                        mActivity!!,
                        1,
                        null,
                        object : DialogMsgCallBack {
                            override fun onItemClick(name: String?, id: String?, obj: Any?) {
                                itemModelForm!!.text = id
                                itemModelForm!!.value = name
                                itemModelForm!!.textView?.text = name
                                for (itemForm in listItem!!) {
                                    if (itemForm.code == "cutDiff") {
                                        itemForm.unit = "$name　扣费"
                                    }
                                    if (itemForm.code == "perDiffCut") {
                                        itemForm.name = "每${name}扣费"
                                    }

                                }
                                mOnSelectTextCallBack!!.onItemClick(name, id)
                            }

                            override fun onItemClick(name: String?, id: String?) {

                            }
                        }
                    )
                } else if (itemModelForm!!.code == "settleType") {
                    // For category "5" the settleType picker gets "1" as its last argument; every
                    // other category passes null.
                    var recvType: String? = null
                    if (itemModelForm!!.category == "5") {
                        recvType = "1"
                    }
                    SelectDialogUtilsKotlin.selectCzDialog(
                        StaticState.settleType,
                        "请选择",
                        null,
                        mActivity!!,
                        1,
                        null,
                        object : DialogMsgCallBack {
                            override fun onItemClick(name: String?, id: String?) {

                            }

                            // Steps run in a required order: store the choice, prefill transport
                            // content and unit from the first child entries, restore rows hidden
                            // by the previous choice, stamp the new settle type on rows and
                            // sub-rows, hide rows for the new type, and finally recompute amount.
                            // Restoring before hiding keeps the stored indices valid.
                            override fun onItemClick(data1: String?, data2: String?, obj: Any?) {
                                // Here data2 goes into text, and data1 into value and the view.
                                // data2 is therefore the code compared with "1", "2" and "3"
                                // below.
                                itemModelForm!!.text = data2
                                itemModelForm!!.value = data1
                                itemModelForm!!.textView?.text = data1
                                // The cast throws ClassCastException if the picker returns
                                // anything other than SettleTypeData. After it, obj is smart-cast
                                // for the rest of the method.
                                obj as SettleTypeData
                                // Only the first child is used. Every row's businessData is set to
                                // that child's value, not just the transportContent row's. The
                                // transportContent row also gets the whole child list as its
                                // selectable options.
                                if (obj.children.isNotEmpty()) {
                                    for (form in listItem!!) {
                                        //自动赋值货物名称
                                        form.businessData = obj.children[0].value
                                        if (form.code == "transportContent") {
                                            form.text = obj.children[0].value
                                            form.value = obj.children[0].dictName
                                            form.textView?.text = obj.children[0].dictName
                                            form.selectSettleData = obj.children.toMutableList()
                                        }
                                    }
                                    // One level deeper, the first grandchild fills transportUnit,
                                    // and its dictName drives the same cutDiff and perDiffCut
                                    // labels as a manual unit pick. name is read inside the loop
                                    // but is the same for every row.
                                    if (obj.children[0].children.isNotEmpty()) {
                                        //自动赋值 车辆单位
                                        for (form in listItem!!) {
                                            if (form.code == "transportUnit") {
                                                form.text = obj.children[0].children[0].value
                                                form.value = obj.children[0].children[0].dictName
                                                form.textView?.text = obj.children[0].children[0].dictName
                                                form.selectSettleData = obj.children[0].children.toMutableList()
                                            }
                                            val name = obj.children[0].children[0].dictName

                                            if (form.code == "cutDiff") {
                                                form.unit = "$name　扣费"
                                            }
                                            if (form.code == "perDiffCut") {
                                                form.name = "每${name}扣费"
                                            }
                                        }
                                    }
                                }
                                // Rows hidden by the previous settle choice go back first. Keys
                                // are indices from before removal, in ascending order, so
                                // inserting in map order rebuilds the list. Example: removing B at
                                // 1 and D at 3 from [A,B,C,D] leaves [A,C]; add(1,B) then add(3,D)
                                // gives [A,B,C,D] again. A key larger than the current size makes
                                // add throw.
                                if (itemModelForm!!.cacheDataMap != null && !itemModelForm!!.cacheDataMap!!.isEmpty()) {
                                    for ((key, value) in itemModelForm!!.cacheDataMap!!) {
                                        listItem!!.add(key, value)
                                    }
                                    // Only this row's map is replaced. The other rows keep the
                                    // shared map until the next hide step overwrites it.
                                    itemModelForm!!.cacheDataMap = LinkedHashMap()
                                }
                                // data2 is copied to settleType on every row and on two nested
                                // levels of each row's data list. Because of this,
                                // itemModelForm.settleType read below equals data2 whenever this
                                // row is itself in listItem.
                                for (form in listItem!!) {
                                    form.settleType = data2
                                    if (form.data != null && form.data!!.isNotEmpty()) {
                                        for (mFormList in form.data!!) {
                                            mFormList.settleType = data2
                                            if (mFormList.data != null && mFormList.data!!.isNotEmpty()) {
                                                for (mFormListII in mFormList.data!!) {
                                                    mFormListII.settleType = data2
                                                }
                                            }
                                        }
                                    }
                                }
                                // Type "1" removes rows named 其他客户 or 台班数量 and rows coded
                                // settleBy, cutDiff or perDiffCut. posi counts every visited row,
                                // removed or not, so each stored key is the row's index before
                                // this pass. settlePlaceAddress and price are relabelled in place
                                // and stay in the list.
                                if (itemModelForm!!.settleType == "1") {
                                    //需要隐藏的
                                    val e: MutableIterator<ModelForm> =
                                        listItem!!.iterator()
                                    try {
                                        val indexList = LinkedHashMap<Int, ModelForm>()
                                        var posi = 0
                                        while (e.hasNext()) {
                                            val it: ModelForm = e.next()
                                            //其他客户
                                            if (it.name == "其他客户" || it.name == "台班数量" || it.code == "settleBy" || it.code == "cutDiff" || it.code == "perDiffCut") {
                                                indexList[posi] = it
                                                // Removing through the iterator avoids a
                                                // ConcurrentModificationException while the list is
                                                // being walked.
                                                e.remove()
                                            }
                                            if (it.code == "settlePlaceAddress") {
                                                it.name = "装货地位置"
                                            }
                                            if (it.code == "price") {
                                                it.name = "单价"
                                            }
                                            posi++
                                        }
                                        // The copied map goes to every remaining row, so whichever
                                        // row next runs a restore step re-inserts these rows. If
                                        // anything in the try throws, the catch only prints it:
                                        // removals already made stay, and cacheDataMap is not
                                        // updated.
                                        val listFormListII =
                                            SerializableUtils.copy(indexList)
                                        for (form in listItem!!) {
                                            form.cacheDataMap = listFormListII
                                        }
                                    } catch (e: java.lang.Exception) {
                                        e.printStackTrace()
                                    }
                                } else if (itemModelForm!!.settleType == "2") {
                                    val e: MutableIterator<ModelForm> =
                                        listItem!!.iterator()
                                    try {
                                        val indexList = LinkedHashMap<Int, ModelForm>()
                                        var posi = 0
                                        while (e.hasNext()) {
                                            val it: ModelForm = e.next()
                                            //台班数量
                                            if (it.name == "台班数量") {
                                                indexList[posi] = it
                                                e.remove()
                                            }
                                            if (it.code == "settlePlaceAddress") {
                                                it.name = "装货地位置"
                                            }
                                            posi++
                                        }
                                        val listFormListII =
                                            SerializableUtils.copy(indexList)
                                        for (form in listItem!!) {
                                            form.cacheDataMap = listFormListII
                                        }
                                    } catch (e: java.lang.Exception) {
                                        e.printStackTrace()
                                    }
                                } else if (itemModelForm!!.settleType == "3") {
                                    val e: MutableIterator<ModelForm> =
                                        listItem!!.iterator()
                                    try {
                                        val indexList = LinkedHashMap<Int, ModelForm>()
                                        var posi = 0
                                        while (e.hasNext()) {
                                            val it: ModelForm = e.next()
                                            //其他隐藏
                                            val needHideRemove = (it.code == "transportContent" ||
                                                    it.code == "settleBy" ||
                                                    it.code == "cutDiff" ||
                                                    it.code == "perDiffCut" ||
                                                    it.code == "unloadAddress" ||
                                                    it.code == "transportMun" ||
                                                    it.code == "transportUnit" ||
                                                    it.code == "vehicleSingleVolume" ||
                                                    it.name == "所需趟数" ||
                                                    it.code == "taxRate")
                                            if (needHideRemove) {
                                                indexList[posi] = it
                                                e.remove()
                                            } else {
                                                if (it.code == "amount" || it.code == "settleOption" || it.name == "其他客户") {
                                                    indexList[posi] = it
                                                    e.remove()
                                                }
                                            }
                                            // Relabelling happens after the hide test. vehicleNum
                                            // therefore survives this pass even though it is
                                            // renamed 所需趟数, and a later type "3" pass removes it
                                            // by that name. The restore step never undoes
                                            // relabels; it only re-inserts removed rows.
                                            if (it.code == "settlePlaceAddress") {
                                                it.name = "任务地址"
                                            }
                                            if (it.code == "price") {
                                                it.name = "台班单价(元)"
                                            }
                                            if (it.code == "vehicleNum") {
                                                it.name = "所需趟数"
                                            }

                                            posi++
                                        }
                                        val listFormListII =
                                            SerializableUtils.copy(indexList)
                                        for (form in listItem!!) {
                                            form.cacheDataMap = listFormListII
                                        }
                                    } catch (e: java.lang.Exception) {
                                        e.printStackTrace()
                                    }
                                }
                                if (data2 == "2") {
                                    //计算台班金额
                                    for (k in listItem!!) {
                                        if (k.code == "price" && k.text != null && k.text!!.isNotEmpty() && k.text != "") {
                                            val price = k.text!!.toDouble()
                                            for (k2 in listItem!!) {
                                                if (k2.code == "transportMun" && k2.text != null && k2.text!!.isNotEmpty() && k2.text != "") {
                                                    val transportMun = k2.text!!.toDouble()
                                                    val total = transportMun * price
                                                    val totalStr = NumUtils.getLongString(total)
                                                    for (k3 in listItem!!) {
                                                        if (k3.code == "amount") {
                                                            k3.text = totalStr
                                                            k3.value = totalStr
                                                            if (k3.textView != null) {
                                                                k3.textView?.text = totalStr
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else if (data2 == "1") {
                                    //计算趟金额
                                    for (k in listItem!!) {
                                        // Same nested search as above, with vehicleNum as the
                                        // multiplier. Every price/count pair found writes amount,
                                        // so if codes repeat, the last pair in list order wins.
                                        if (k.code == "price" && k.text != null && k.text!!.isNotEmpty() && k.text != "") {
                                            val price = k.text!!.toDouble()
                                            for (k2 in listItem!!) {
                                                if (k2.code == "vehicleNum" && k2.text != null && k2.text!!.isNotEmpty() && k2.text != "") {
                                                    val transportMun = k2.text!!.toDouble()
                                                    val total = transportMun * price
                                                    val totalStr = NumUtils.getLongString(total)
                                                    for (k3 in listItem!!) {
                                                        if (k3.code == "amount") {
                                                            k3.text = totalStr
                                                            k3.value = totalStr
                                                            if (k3.textView != null) {
                                                                k3.textView?.text = totalStr
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // Called after all list changes, so the owner sees the final
                                // layout.
                                mOnSelectTextCallBack!!.onItemClick(data1, data2)
                            }
                        },
                        true,
                        recvType
                    )
                } else if (itemModelForm!!.code == "orderNumber") {
                    // orderNumber needs a vehicle. The text of the last vehicleId row goes to
                    // SelectDateNumDialog; if none is chosen, a centred 请选择车号 toast ends the
                    // click. The result updates only this row, and mOnSelectTextCallBack is not
                    // called.
                    var vehicleId: String? = null
                    for (kpk in listItem!!) {
                        if (kpk.code == "vehicleId") {
                            vehicleId = kpk.text
                        }
                    }
                    if (Utils.isNullAndT(vehicleId)) {
                        ToastUtils.showToastCenter("请选择车号")
                        return@setOnClickListener
                    }
                    SelectDateNumDialog.showDialog(mActivity, vehicleId, object : SelectDateNumDialog.DialogCallBack {
                        override fun onSubmitClick(dialog: Dialog, name: String?, id: String?) {
                            itemModelForm!!.text = id
                            itemModelForm!!.value = name
                            itemModelForm!!.textView?.text = name
                        }
                    })
                } else if (itemModelForm!!.code == "specialExpenseCustomer") {//特殊费用关联客户
                    // The current value is handed to the search dialog; the result updates this
                    // row and, with an expense type chosen, the unit price agreed with the new
                    // customer. mOnSelectTextCallBack is not called.
                    SearchCustomDialog.showDialog(
                        mActivity,
                        itemModelForm!!.value,
                        object : SearchCustomDialog.DialogCallBack {
                            override fun onSubmitClick(
                                dialog: Dialog,
                                name: String?,
                                id: String?,
                                customMainType: CustomMainType?
                            ) {
                                itemModelForm!!.text = id
                                itemModelForm!!.value = name
                                itemModelForm!!.textView?.text = name
                                // lastOrNull picks the last row with each code. The price lookup
                                // runs only if a unitPrice row exists and both the new customer id
                                // and the type id pass Utils.isNotNull. The price arrives later
                                // through the listener, and a reply with a null unitPrice leaves
                                // the row unchanged.
                                val typeId = listItem!!.lastOrNull { it.code == "specialExpenseTypeId" }?.text
                                val unitPrice = listItem!!.lastOrNull { it.code == "unitPrice" }
                                if (unitPrice != null && Utils.isNotNull(id) && Utils.isNotNull(typeId)) {
                                    CacheDataUtilsKotlin.getCustomerUnitPrice(id, typeId, object : CacheDataUtilsKotlin.CustomerUnitPriceListener {
                                        override fun OnReault(unitPriceData: CustomerUnitPrice) {
                                            if (unitPriceData.unitPrice != null) {
                                                unitPrice.text = unitPriceData.unitPrice
                                                unitPrice.value = unitPriceData.unitPrice
                                                unitPrice.textView?.text = unitPriceData.unitPrice
                                            }
                                        }
                                    })
                                }
                            }
                        })

                } else if (itemModelForm!!.code == "fuelName") {
                    // fuelName needs businessData on its own row, which the transportContent and
                    // settleType pickers stamp on every row; without it the 请选择车辆 toast is shown.
                    // The callback sets only text and value, and the owner callback is not called.
                    if (!Utils.isNull(itemModelForm!!.businessData) && itemModelForm!!.businessData != "") {
                        CacheDataUtils.selectCzDialog(
                            itemModelForm!!.code,
                            itemModelForm!!.dataCode,
                            itemModelForm!!.businessData,
                            this@InsertDataSelectText,
                            mActivity
                        ) { name, id ->
                            itemModelForm!!.text = id
                            itemModelForm!!.value = name
                        }
                    } else {
                        Toast.makeText(mActivity, "请选择车辆", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    // type narrows the generic picker. customerName with dataCode StringAndCust
                    // gives "1". customerId with StringAndCust maps settleType "1" to "4", "2" to
                    // "5" and anything else to null. All other rows pass null unless the
                    // exchangeType rule below applies.
                    var type: String? = null
                    if (itemModelForm!!.code == "customerName") {
                        if (itemModelForm!!.dataCode == "StringAndCust") {
                            type = "1"
                        }
                    }
                    if (itemModelForm!!.code == "customerId") {
                        if (itemModelForm!!.dataCode == "StringAndCust") {
                            if (itemModelForm!!.settleType == "1") {
                                //自有车
                                type = "4"
                            } else if (itemModelForm!!.settleType == "2") {
                                //挂靠车
                                type = "5"
                            } else {
                                type = null
                            }
                        }
                    }
                    // exchangeType uses the last tireProject row's text as type and will not open
                    // until one is chosen. The same type later decides which tyre rows are
                    // appended.
                    if (itemModelForm!!.code == "exchangeType") {
                        var tireProject: String? = null
                        for (kpk in listItem!!) {
                            if (kpk.code == "tireProject") {
                                tireProject = kpk.text
                            }
                        }
                        if (!Utils.isNullAndT(tireProject)) {
                            type = tireProject
                        } else {
                            ToastUtils.showToastCenter("请选择维修项目")
                            return@setOnClickListener
                        }
                    }

                    CacheDataUtils.selectCzDialog(
                        itemModelForm!!.code,
                        itemModelForm!!.dataCode,
                        this@InsertDataSelectText,
                        mActivity,
                        1,
                        type,
                        object : CacheDataUtils.DialogMsgCallBack {
                            // Choosing the same id and name again returns before anything changes,
                            // including the owner callback, so a repeated selection does not
                            // rebuild dependent rows.
                            override fun onItemClick(name: String?, id: String?, obj: Any?) {
                                //相同的不用刷新Item
                                if (itemModelForm!!.text == id && itemModelForm!!.value == name) {
                                    return
                                }
                                itemModelForm!!.text = id
                                itemModelForm!!.value = name
                                itemModelForm!!.textView?.text = name
                                // A new repair project resets the tyre section. Stashed rows are
                                // re-inserted at their old indices, then every exchangeType,
                                // flowType, part, brand, supplier, model, price and count row is
                                // removed, and new exchangeType and flowType rows are appended for
                                // the project names listed below.
                                when (itemModelForm!!.code) {
                                    "tireProject" -> {
                                        //如果之前删除了，就把之前的添加上
                                        if (itemModelForm!!.cacheDataMap != null && !itemModelForm!!.cacheDataMap!!.isEmpty()) {
                                            for ((key, value) in itemModelForm!!.cacheDataMap!!) {
                                                listItem!!.add(key, value)
                                            }
                                            itemModelForm!!.cacheDataMap = LinkedHashMap()
                                        }

                                        // Removal matches by code, so both naming variants go
                                        // (brand/tireBrand, supplier/supplierName,
                                        // model/tireModel, price/tirePrice, num/number).
                                        val e = listItem!!.iterator()
                                        while (e.hasNext()) {
                                            val it = e.next()
                                            if ((it.code == "exchangeType" || it.code == "flowType"
                                                        || it.code == "partsName"
                                                        || it.code == "brand" || it.code == "tireBrand" || it.code == "supplier"
                                                        || it.code == "supplierName" || it.code == "model" || it.code == "tireModel"
                                                        || it.code == "price" || it.code == "tirePrice" || it.code == "num"
                                                        || it.code == "number")
                                            ) {
                                                e.remove()
                                            }
                                        }
                                        // The appended rows are what SerializableUtils.copy
                                        // returns for the CacheDataUtilsKotlin templates, and
                                        // required is set on that result. The lookup below is
                                        // keyed by businessData and id, and id!! throws if the
                                        // picker returned no id.
                                        val tireExchangeType = SerializableUtils.copy(
                                            CacheDataUtilsKotlin.tyreExchangeModelForm
                                        )
                                        val tireFlowType = SerializableUtils.copy(
                                            CacheDataUtilsKotlin.tyreFlowTypeModelForm
                                        )

                                        //自动赋值维修成本表里的上次修理单价
                                        CacheDataUtilsKotlin.getLastTireRepairFlowDetail(itemModelForm!!.businessData, id!!, object : CacheDataUtilsKotlin.LastTireRepairListener{
                                            // Runs when the lookup replies, after this method has
                                            // returned. It fills every repairPrice row with the
                                            // last repair price, whatever the tyre rows look like
                                            // by then.
                                            override fun OnReault(mLastTireRepair: LastTireRepairFlowDetail) {
                                                for (item in listItem!!){
                                                    if (item.code == "repairPrice") {
                                                        item.text = mLastTireRepair.repairPrice
                                                        item.value = mLastTireRepair.repairPrice
                                                        item.textView?.text = mLastTireRepair.repairPrice
                                                    }
                                                }

                                            }
                                        })

                                        // Only the listed project names append the exchangeType
                                        // and flowType rows. For 换新胎 the exchangeType row is
                                        // required; for the other six names it is optional. Any
                                        // other name, or a null name, leaves the tyre section
                                        // without these rows.
                                        if (name != null) {
                                            when (name) {
                                                "换新胎" -> {
                                                    tireExchangeType.required = true
                                                    listItem!!.add(tireExchangeType)
                                                    listItem!!.add(tireFlowType)
                                                }
                                                "换胎", "补胎", "换备胎", "换钢圈", "外出补胎", "火补外胎" -> {
                                                    tireExchangeType.required = false
                                                    listItem!!.add(tireExchangeType)
                                                    listItem!!.add(tireFlowType)
                                                }
                                            }
                                        }
                                    }
                                }
                                // exchangeType rebuilds the rows that depend on it. The local
                                // exchangeType holds the existing flowType row; it is removed with
                                // the others and appended back as the same object, so its chosen
                                // text survives.
                                if (itemModelForm!!.code == "exchangeType") {
                                    val e: MutableIterator<ModelForm> = listItem!!.iterator()
                                    var exchangeType: ModelForm? = null
                                    while (e.hasNext()) {
                                        val it: ModelForm = e.next()
                                        if (it.code == "flowType") {
                                            exchangeType = it
                                        }
                                        if ((it.code == "flowType"
                                                    || it.code == "partsName"
                                                    || it.code == "brand" || it.code == "tireBrand" || it.code == "supplier"
                                                    || it.code == "supplierName" || it.code == "model" || it.code == "tireModel"
                                                    || it.code == "price" || it.code == "tirePrice" || it.code == "num"
                                                    || it.code == "number")
                                        ) {
                                            e.remove()
                                        }
                                    }
                                    val tireFlowType = SerializableUtils.copy(
                                        CacheDataUtilsKotlin.tyreFlowTypeModelForm
                                    )
                                    val tirePartsNameField = SerializableUtils.copy(
                                        CacheDataUtilsKotlin.tyrePartsNameModelForm
                                    )
                                    val brand = SerializableUtils.copy(
                                        CacheDataUtilsKotlin.tyreBrandModelForm
                                    )
                                    val supplier = SerializableUtils.copy(
                                        CacheDataUtilsKotlin.tyreSupplierModelForm
                                    )
                                    val model = SerializableUtils.copy(
                                        CacheDataUtilsKotlin.tyreModelModelForm
                                    )
                                    val price = SerializableUtils.copy(
                                        CacheDataUtilsKotlin.tyrePriceModelForm
                                    )
                                    val num = SerializableUtils.copy(
                                        CacheDataUtilsKotlin.tyreNumModelForm
                                    )
                                    // For type "1" the layout depends on the kept flowType's text.
                                    // If it is "2", append partsName, brand, supplier, model, a
                                    // non-required price and a num named 领用数量 preset to 1, with
                                    // dataCodeInt 8 on the last five. Another text appends brand,
                                    // supplier, model and price. With no flowType row, a new
                                    // flowType is appended first, then those four.
                                    if (type == "1") {
                                        if (exchangeType != null) {
                                            listItem!!.add(exchangeType)
                                            if (exchangeType.text == "2") {
                                                brand.dataCodeInt = 8
                                                supplier.dataCodeInt = 8
                                                model.dataCodeInt = 8
                                                price.dataCodeInt = 8
                                                price.required = false
                                                num.name = "领用数量"
                                                num.text = "1"
                                                num.value = "1"
                                                num.dataCodeInt = 8
                                                listItem!!.add(tirePartsNameField)
                                                listItem!!.add(brand)
                                                listItem!!.add(supplier)
                                                listItem!!.add(model)
                                                listItem!!.add(price)
                                                listItem!!.add(num)
                                            } else {
                                                listItem!!.add(brand)
                                                listItem!!.add(supplier)
                                                listItem!!.add(model)
                                                listItem!!.add(price)
                                            }
                                        } else {
                                            listItem!!.add(tireFlowType)
                                            listItem!!.add(brand)
                                            listItem!!.add(supplier)
                                            listItem!!.add(model)
                                            listItem!!.add(price)
                                        }
                                    } else {
                                        // For any other type, flowType "2" adds partsName and
                                        // applies the same dataCodeInt 8 and optional price, but
                                        // leaves num's dataCodeInt as the template has it. Every
                                        // case presets num to 1 and then appends brand, supplier,
                                        // price and num, without a model row.
                                        if (exchangeType != null) {
                                            listItem!!.add(exchangeType)
                                            if (exchangeType.text == "2") {
                                                brand.dataCodeInt = 8
                                                supplier.dataCodeInt = 8
                                                model.dataCodeInt = 8
                                                price.dataCodeInt = 8
                                                price.required = false
                                                num.name = "领用数量"
                                                num.text = "1"
                                                num.value = "1"
                                                listItem!!.add(tirePartsNameField)
                                            } else {
                                                num.text = "1"
                                                num.value = "1"
                                            }
                                        } else {
                                            listItem!!.add(tireFlowType)
                                            num.text = "1"
                                            num.value = "1"
                                        }
                                        listItem!!.add(brand)
                                        listItem!!.add(supplier)
                                        listItem!!.add(price)
                                        listItem!!.add(num)
                                    }
                                }
                                //费用类型清理子类回显的数据
                                if (itemModelForm!!.code == "specialExpenseTypeId") {
                                    // obj must be SpecialData, or the cast throws. When its
                                    // showName is present, the last specialExpenseCustomer and
                                    // unitPrice rows are found. If a customer is already chosen,
                                    // the unit price agreed with that customer is fetched for the
                                    // new type id.
                                    if (Utils.isNotNull((obj as SpecialData).showName)) {
                                        var specialExpenseCustomer: ModelForm? = null
                                        var unitPrice: ModelForm? = null
                                        for (i in listItem!!) {
                                            if (i.code == "specialExpenseCustomer") {
                                                specialExpenseCustomer = i
                                            }
                                            if (i.code == "unitPrice") {
                                                unitPrice = i
                                            }
                                        }
                                        if (specialExpenseCustomer != null && unitPrice != null &&
                                            Utils.isNotNull(specialExpenseCustomer.text)
                                        ) {
                                            CacheDataUtilsKotlin.getCustomerUnitPrice(
                                                specialExpenseCustomer.text,
                                                id,
                                                object :
                                                    CacheDataUtilsKotlin.CustomerUnitPriceListener {
                                                    // The reply writes the price into the row's text,
                                                    // value and view; a null price leaves the row as it
                                                    // was.
                                                    override fun OnReault(unitPriceData: CustomerUnitPrice) {
                                                        if (unitPriceData.unitPrice != null) {
                                                            unitPrice!!.text = unitPriceData.unitPrice
                                                            unitPrice!!.value =
                                                                unitPriceData.unitPrice
                                                            unitPrice!!.textView?.text =
                                                                unitPriceData.unitPrice
                                                        }
                                                    }

                                                })
                                        }
                                    }
                                }
                                if (itemModelForm!!.code == "specialExpenseCustomer") {
                                    if (Utils.isNotNull((obj as SpecialData).showName)) {
                                        var specialExpenseTypeId: ModelForm? = null
                                        var unitPrice: ModelForm? = null
                                        for (i in listItem!!) {
                                            if (i.code == "unitPrice") {
                                                unitPrice = i
                                            }
                                            if (i.code == "specialExpenseTypeId") {
                                                specialExpenseTypeId = i
                                            }
                                        }
                                        if (specialExpenseTypeId != null && unitPrice != null &&
                                            Utils.isNotNull(specialExpenseTypeId.text)
                                        ) {
                                            CacheDataUtilsKotlin.getCustomerUnitPrice(
                                                id,
                                                specialExpenseTypeId.text,
                                                object :
                                                    CacheDataUtilsKotlin.CustomerUnitPriceListener {
                                                    override fun OnReault(unitPriceData: CustomerUnitPrice) {
                                                        if (unitPriceData.unitPrice != null) {
                                                            unitPrice!!.text = unitPriceData.unitPrice
                                                            unitPrice!!.value =
                                                                unitPriceData.unitPrice
                                                            unitPrice!!.textView?.text =
                                                                unitPriceData.unitPrice
                                                        }
                                                    }

                                                })
                                        }
                                    }
                                }


                                // The owner is notified last, after the synchronous list changes.
                                // Price lookups started above may still finish afterwards and
                                // change rows again.
                                mOnSelectTextCallBack!!.onItemClick(name, id)
                            }

                            // The two-argument overload is left empty; results arrive through the
                            // overload that carries obj.
                            override fun onItemClick(name: String?, id: String?) {}
                        })
                }
            }

        }
    }


    /**
     * Result hook for the owner. In every branch that calls it, the first argument is what was
     * stored in the row's value (and shown), and the second is what went into its text, for
     * example (no, ho) for suppliers. It runs after that branch's synchronous list edits.
     */
    interface OnSelectTextCallBack {
        fun onItemClick(name: String?, id: String?)
    }


}
