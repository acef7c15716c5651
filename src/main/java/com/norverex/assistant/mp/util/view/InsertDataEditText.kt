/*
 * Binds an emoji-filtering edit text to one ModelForm entry. After every text change it copies the
 * text into that entry and recomputes dependent sibling entries such as amounts, vehicle counts,
 * totals, wages and stock caps. setData must run first: it stores the form (dataAll), the sibling
 * list (listItem) and the entry, and points the entry's textView at this view. Until then the
 * watcher does nothing. Results go to a sibling's text, value and textView, and a sibling view
 * bound the same way then runs its own watcher, so one edit can cascade. Tyre codes are also
 * checked over HTTP, and the answer sets the view's tag.
 */
package com.norverex.assistant.mp.util.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.data.datas.ModelForm
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import com.norverex.assistant.mp.util.okhttp.OkhttpUtil
import okhttp3.Call
import java.math.BigDecimal
import java.util.HashMap
import kotlin.math.ceil

class InsertDataEditText : NoEmojiEditText {

    /**
     * Each constructor passes its arguments to the superclass and then calls init. So the
     * editor-action handler and myTextWatcher are attached whether the view is inflated from a
     * layout or built in code.
     */
    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    /**
     * Only delegates to the superclass. TextView routes setText(CharSequence) through this
     * overload, so writes made from code fire myTextWatcher just like typing does. That includes
     * the cap resets inside the watcher and the sibling writes made by other bound views.
     */
    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text, type)
    }

    /**
     * The whole form. Only the returnNum handler reads it, walking it three levels deep to total
     * returned amounts. When it stays null, that total is skipped and no price entry is updated.
     */
    private var dataAll: MutableList<ModelForm>? = null
    /**
     * Sibling entries that every handler scans by code. setData takes this list as non-null, so
     * whenever itemModelForm is set this list is set too. That is why several handlers use
     * listItem!! without checking it first.
     */
    private var listItem: MutableList<ModelForm>? = null
    /**
     * The entry this view edits. While it is null, afterTextChanged does nothing at all, so text
     * shown before setData is neither stored nor propagated to other fields.
     */
    private var itemModelForm: ModelForm? = null

    /**
     * Must be called before edits matter. The editability of the income-side and pay-side number
     * fields is decided once, here, from the sibling texts present at this moment. Choosing a
     * customer later does not unlock the field unless setData is called again.
     */
    fun setData(dataAll: MutableList<ModelForm>?, listItem: MutableList<ModelForm>, itemModelForm: ModelForm) {
        this.dataAll = dataAll
        this.listItem = listItem
        this.itemModelForm = itemModelForm
        // 设置所属的textview-----用于取值和赋值全局使用
        this.itemModelForm!!.textView = this
        //------------------------------------------------费用支付
        if (itemModelForm.code == "icomeNum" || itemModelForm.code == "incomeSingleAmount" || itemModelForm.code == "icomeAmount") {
            // Starts false and turns true as soon as any sibling coded icomeCustomerName has text
            // that Utils.isNullAndT does not reject. Every sibling is scanned, because later
            // entries can also set it.
            var isHaveShow = false//已选择收入客户时才可编辑
            // The destructuring binds the third and thirteenth components of ModelForm to code and
            // text by position. Reordering ModelForm's constructor properties would silently
            // change what every loop of this shape reads.
            for ((_, _, code, _, _, _, _, _, _, _, _, _, text) in listItem) {
                if (code == "icomeCustomerName" && !Utils.isNullAndT(text)) {
                    isHaveShow = true
                }
            }
            if (isHaveShow) {
                this.isCursorVisible = true//是否显示光标 即为是否可编辑
                this.isFocusable = true
                this.setTextIsSelectable(true)//是否可以点击全选
            } else {
                // With focus and cursor off, the field cannot be typed into. Taps then reach the
                // click listener set just below, which shows a toast asking for a customer to be
                // chosen first.
                this.isCursorVisible = false//是否显示光标 即为是否可编辑
                this.isFocusable = false
                this.setTextIsSelectable(false)//是否可以点击全选
                this.setOnClickListener {
                    ToastUtils.showShort(context, "请选择其他收入客户")
                }
            }
        }
        // The same gate for the pay-side fields, keyed on a payCustName sibling. An entry whose
        // code matches neither group keeps whatever focus and cursor settings it already had.
        if (itemModelForm.code == "payNum" || itemModelForm.code == "paySingleAmount" || itemModelForm.code == "payAmount") {
            var isHaveShow = false//已选择支出客户时才可编辑
            for ((_, _, code, _, _, _, _, _, _, _, _, _, text) in listItem) {
                if (code == "payCustName" && !Utils.isNullAndT(text)) {
                    isHaveShow = true
                }
            }
            if (isHaveShow) {
                this.isCursorVisible = true//是否显示光标 即为是否可编辑
                this.isFocusable = true
                this.setTextIsSelectable(true)//是否可以点击全选
            } else {
                this.isCursorVisible = false//是否显示光标 即为是否可编辑
                this.isFocusable = false
                this.setTextIsSelectable(false)//是否可以点击全选
                this.setOnClickListener {
                    ToastUtils.showShort(context, "请选择其他支出客户")
                }
            }
        }
        //------------------------------------------------费用支付
        this.hint = "请输入" + itemModelForm.name
    }

    /**
     * Runs once per construction. Returning true marks every IME action as handled, so the default
     * handling of keys such as Next or Done never runs for this field.
     */
    private fun init(context: Context?, attrs: AttributeSet?) {
        // 消费所有软键盘动作
        this.setOnEditorActionListener { _, _, _ ->
            true
        }
        // myTextWatcher is already initialized at this point, even though it is declared further
        // down. Kotlin runs property initializers after the super call and before a secondary
        // constructor's body.
        this.addTextChangedListener(myTextWatcher)
    }

    /**
     * Public, so callers can detach or reattach it. Only afterTextChanged does work. Its handlers
     * are separate if blocks keyed on the entry's code, so more than one can run for a single
     * edit. For example, vehicleNum is handled generally and again under categories 17 and 18.
     */
    val myTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
        }
        override fun afterTextChanged(editable: Editable) {
            // Bail out until setData has bound an entry. Because listItem is set in the same call,
            // every handler below can rely on it.
            if (itemModelForm != null) {
                // Reads the view's full current text rather than the Editable argument. The two
                // hold the same content here, and reading the view keeps nested reruns consistent
                // after a setText.
                val num = this@InsertDataEditText.text.toString()
                // Stored before any handler runs. Helpers that rescan listItem, such as
                // autoCatgray17Velue1, then see the new value if this entry is in that list. The
                // category 17 branches for icomeNum, payNum and similar codes depend on this.
                itemModelForm!!.value = num
                itemModelForm!!.text = num
                //////////////////////////////////////////////////////
                // 输入合计吨数 transportMun：按吨计费时更新金额，并按每车装载量更新运输车辆数
                //////////////////////////////////////////////////////
                if (itemModelForm!!.code == "transportMun") {
                    // Parsing num first means an empty or non-numeric entry throws
                    // NumberFormatException straight into the catch, so no dependent field
                    // changes. The same try also stops the scan part way if a sibling text it
                    // parses is not a number.
                    try {
                        val doubleNum = num.toDouble()
                        if (listItem != null && listItem!!.isNotEmpty()) {
                            for ((_, _, code, _, _, _, _, _, _, _, _, _, text) in listItem!!) {
                                if (code == "settleType") {
                                    // Only settleType "2" (per ton) recomputes the amount here.
                                    // The repeated emptiness checks are redundant with each other,
                                    // but together they skip null and empty text.
                                    if (text != null && text.isNotEmpty() && text != "" && text == "2") { //按吨计费
                                        for ((_, _, code1, _, _, _, _, _, _, _, _, _, text1) in listItem!!) {//找到单价--计算金额
                                            // If both price and tirePrice hold text, the amount is
                                            // computed and written once for each of them, and the
                                            // last one in list order wins.
                                            if ((code1 == "price" || code1 == "tirePrice") && text1 != null && text1.isNotEmpty() && text1 != "") {
                                                val strDouble = text1.toDouble()
                                                // amount = tons × price. For example, 12 tons at a
                                                // price of 30 gives 360, which
                                                // NumUtils.getLongString then formats.
                                                val fuelPrice = doubleNum * strDouble
                                                val fuelPriceStr = NumUtils.getLongString(fuelPrice)
                                                for (form in listItem!!) {
                                                    if (form.code == "amount") {
                                                        form.text = fuelPriceStr
                                                        form.value = fuelPriceStr
                                                        //同时设置记录用的对象和view控件
                                                        if (form.textView != null) {
                                                            // Writing the sibling's view runs that view's own
                                                            // watcher when it is bound the same way. An amount
                                                            // change can therefore set off further updates.
                                                            form.textView!!.text = fuelPriceStr
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // Checked in the same pass as settleType, so the vehicle count
                                // updates whatever the settlement type is, as long as a load per
                                // vehicle is given.
                                if (code == "vehicleSingleVolume" && text != null && text.isNotEmpty() && text != "") {
                                    //根据每车装载量和合计吨数自动更新运输车辆数
                                    val vehicleSingleVolume = text.toDouble()
                                    // Rounds up, because a partial load still needs a vehicle. For
                                    // example, 12 ÷ 5 = 2.4 becomes 3, stored as "3" via toInt.
                                    val vehicleNum = ceil(doubleNum / vehicleSingleVolume)//运输车辆数
                                    val vehicleNumStr = vehicleNum.toInt().toString()
                                    for (form in listItem!!) {
                                        if (form.code == "vehicleNum") {
                                            form.text = vehicleNumStr
                                            form.value = vehicleNumStr
                                            //同时设置记录用的对象和view控件
                                            if (form.textView != null) {
                                                // If vehicleNum's view is bound the same way, this
                                                // write runs the vehicleNum handler below. Under
                                                // per-trip settlement that handler then recomputes
                                                // amount from the new count.
                                                form.textView!!.text = vehicleNumStr
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                    }
                }
                //////////////////////////////////////////////////////
                // 输入每车装载量 vehicleSingleVolume：根据合计吨数自动更新运输车辆数
                //////////////////////////////////////////////////////
                if (itemModelForm!!.code == "vehicleSingleVolume") {
                    try {
                        // Here the typed value is the divisor: vehicles = ceil(transportMun ÷ load
                        // per vehicle). For example, 12 tons at 4 per vehicle gives 3, and 12 at 5
                        // also gives 3.
                        val doubleNum = num.toDouble()
                        if (listItem != null && listItem!!.isNotEmpty()) {
                            for ((_, _, code, _, _, _, _, _, _, _, _, _, text) in listItem!!) {
                                // Nothing changes until a transportMun sibling has text, so
                                // entering the load first and the tons later still produces the
                                // count, through the transportMun handler above.
                                if (code == "transportMun" && text != null && text.isNotEmpty() && text != "") {
                                    //有合计吨数
                                    val transportMun = text.toDouble()
                                    val vehicleNum = ceil(transportMun / doubleNum)//运输车辆数
                                    val vehicleNumStr = vehicleNum.toInt().toString()
                                    for (form in listItem!!) {
                                        if (form.code == "vehicleNum") {
                                            form.text = vehicleNumStr
                                            form.value = vehicleNumStr
                                            //同时设置记录用的对象和view控件
                                            if (form.textView != null) {
                                                form.textView!!.text = vehicleNumStr
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                    }
                }

                //////////////////////////////////////////////////////
                // 输入车辆/台次数 vehicleNum
                //////////////////////////////////////////////////////
                if (itemModelForm!!.code == "vehicleNum") {
                    try {
                        // toInt rejects decimals, so an entry like "2.5" throws
                        // NumberFormatException and leaves amount unchanged.
                        val vehicleNum = num.toInt()
                        for ((_, _, code, _, _, _, _, _, _, _, _, _, text) in listItem!!) {
                            if (code == "settleType" && text != null && text.isNotEmpty() && text != "") { //价格类型
                                // Only per-trip or per-machine settlement (settleType "1") reacts
                                // here. Per-ton amounts come from the transportMun and price
                                // handlers instead.
                                if (text == "1") { //按次计费按台计费
                                    for ((_, _, code1, _, _, _, _, _, _, _, _, _, text1) in listItem!!) {
                                        if ((code1 == "price" || code1 == "tirePrice") && text1 != null && text1.isNotEmpty() && text1 != "") {
                                            val price = text1.toDouble()
                                            // amount = price × count. For example, 4 trips at 150
                                            // gives 600 before formatting. As above, the last
                                            // price or tirePrice entry with text wins.
                                            val amountAll = price * vehicleNum
                                            val amountAllStr = NumUtils.getLongString(amountAll)
                                            for (form in listItem!!) {
                                                if (form.code == "amount") {
                                                    form.text = amountAllStr
                                                    form.value = amountAllStr
                                                    if (form.textView != null) {
                                                        form.textView!!.text = amountAllStr
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                    }
                }
                //////////////////////////////////////////////////////
                // 输入单价 price,tirePrice：按吨/按次计费更新金额，有数量时更新总金额
                //////////////////////////////////////////////////////
                if (itemModelForm!!.code == "price" || itemModelForm!!.code == "tirePrice") {
                    try {
                        val doubleNum = num.toDouble()
                        if (listItem != null && listItem!!.isNotEmpty()) {
                            for ((_, _, code, _, _, _, _, _, _, _, _, _, text) in listItem!!) {
                                if (code == "settleType" && text != null && text.isNotEmpty() && text != "") {
                                    if (text == "2") { //价格类型 2按吨计费：金额=合计吨数*单价
                                        for ((_, _, code1, _, _, _, _, _, _, _, _, _, text1) in listItem!!) { //合计吨数
                                            if (code1 == "transportMun" && text1 != null && text1.isNotEmpty() && text1 != "") {
                                                val tunAmount = text1.toDouble()
                                                // 8 tons at a price of 25 gives 200 before
                                                // formatting.
                                                val tunAmount1 = tunAmount * doubleNum
                                                val tunAmount2Str = NumUtils.getLongString(tunAmount1)
                                                for (form in listItem!!) {
                                                    if (form.code == "amount") {
                                                        form.text = tunAmount2Str
                                                        form.value = tunAmount2Str
                                                        if (form.textView != null) {
                                                            form.textView!!.text = tunAmount2Str
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } else if (text == "1") { //价格类型 1按次计费按台计费：金额=车辆/台次数*单价
                                        for ((_, _, code1, _, _, _, _, _, _, _, _, _, text1) in listItem!!) {
                                            if (code1 == "vehicleNum" && text1 != null && text1.isNotEmpty() && text1 != "") {
                                                val vehicleNum = text1.toDouble()
                                                // 3 vehicles at 25 gives 75.
                                                val amountAll = vehicleNum * doubleNum
                                                val amountAllStr = NumUtils.getLongString(amountAll)
                                                for (form in listItem!!) {
                                                    if (form.code == "amount") {
                                                        form.text = amountAllStr
                                                        form.value = amountAllStr
                                                        if (form.textView != null) {
                                                            form.textView!!.text = amountAllStr
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // 有数量时：总金额=数量*单价
                                if ((code == "num" || code == "number") && !Utils.isNullAndT(text)) {
                                    // The parsed value is thrown away. The call exists so that
                                    // non-numeric text throws into the catch before any BigDecimal
                                    // is built.
                                    text!!.toDouble()
                                    // BigDecimal keeps the decimal inputs exact: "0.1" × "3" gives
                                    // 0.3, where doubles would give 0.30000000000000004. Note that
                                    // num here is the price being typed.
                                    val totalPriceStr = NumUtils.getLongString(BigDecimal(text).multiply(BigDecimal(num)))
                                    for (form in listItem!!) {
                                        if (form.code == "totalPrice") {
                                            form.text = totalPriceStr
                                            form.value = totalPriceStr
                                            if (form.textView != null) {
                                                form.textView!!.text = totalPriceStr
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                    }
                }

                //////////////////////////////////////////////////////
                // 退库数量不能大于现有数量，并累计已退金额
                //////////////////////////////////////////////////////
                if (itemModelForm!!.code == "returnNum") {
                    try {
                        val doubleNumLurun = num.toDouble()// 要退库数量
                        // Both limits default to 0.0 when their sibling is missing or empty. With
                        // neither present, any positive return gets reset to 0.
                        var xiankucun = 0.0//使用数量
                        var nowHaveCount = 0.0//已退库数量
                        if (listItem != null && listItem!!.isNotEmpty()) {
                            for (index in listItem!!) {
                                if (index.code == "useNum") {//使用数量
                                    if (!Utils.isNullAndT(index.text)) {
                                        xiankucun = index.text!!.toDouble()
                                    }
                                }
                                if (index.code == "returnCount") {//退库数量
                                    if (!Utils.isNullAndT(index.text)) {
                                        nowHaveCount = index.text!!.toDouble()
                                    }
                                }
                            }
                        }
                        // Returnable = used minus already returned. For example, useNum 10 and
                        // returnCount 4 allow a return of 6.
                        val haveCount = xiankucun - nowHaveCount//可退的数量
                        // A larger entry shows a toast and resets the text to the returnable
                        // amount. That setText reruns this watcher with the capped value, which no
                        // longer exceeds the limit, so the reset happens only once.
                        if (doubleNumLurun > haveCount) {
                            ToastUtils.showShort(context, "退库数量不能大于现有数量")
                            // Each double goes through toString before BigDecimal, so the
                            // subtraction works on the printed decimal form, not the exact binary
                            // value.
                            this@InsertDataEditText.setText(BigDecimal(xiankucun.toString()).subtract(BigDecimal(nowHaveCount.toString())).let { NumUtils.getLongString(it) })
                        }
                        //---------------------------------------------------------------------------
                        // 累计已退金额 = Σ(单价*退库数量)
                        //---------------------------------------------------------------------------
                        var amountAll = BigDecimal("0")
                        // This ends up as the last top-level entry of dataAll whose code is price
                        // or tirePrice. The returned total is written there, and only there.
                        var amountAllMore: ModelForm? = null
                        if (dataAll != null) {
                            // Each top-level entry with nested data contributes the sum over its
                            // children. A child with nested data adds price × returnNum, taken
                            // from the last matching third-level entries. For example, children
                            // holding (5, 2) and (3, 4) add 10 + 12 = 22.
                            for (index in dataAll!!) {
                                LogUtils.d("i--------------", index.data.toString())
                                if (index.code == "price" || index.code == "tirePrice") {
                                    amountAllMore = index
                                }
                                //第一层 index---第二层 j
                                if (index.data != null && index.data.isNotEmpty()) {
                                    var amount = BigDecimal("0")
                                    for (j in index.data) {
                                        LogUtils.d("j--------------", j.data.toString())
                                        //第二层 j---第三层k
                                        if (j.data != null && j.data.isNotEmpty()) {
                                            var price = BigDecimal("0")
                                            var returnNum = BigDecimal("0")
                                            // A missing price or returnNum stays 0, so that child
                                            // adds nothing to the total.
                                            for (k in j.data) {
                                                LogUtils.d("k--------------", k.code.toString())
                                                if (k.code == "price" || k.code == "tirePrice") {
                                                    if (!Utils.isNullAndT(k.text)) {
                                                        // BigDecimal(String) throws NumberFormatException on
                                                        // non-numeric text. That ends the whole total in the
                                                        // catch below, and nothing is written.
                                                        price = BigDecimal(k.text)
                                                    }
                                                }
                                                if (k.code == "returnNum") { //退库数量
                                                    if (!Utils.isNullAndT(k.text)) {
                                                        returnNum = BigDecimal(k.text)
                                                    }
                                                }
                                            }
                                            val amountJ = price.multiply(returnNum)
                                            amount = amount.add(amountJ)
                                            LogUtils.d("amount--------------", amount.toString())
                                        }
                                    }
                                    // Running total across top-level entries. Entries without
                                    // nested data are skipped, not counted as zero errors.
                                    amountAll = amountAll.add(amount)
                                }
                            }
                        }
                        if (amountAllMore != null) {
                            LogUtils.d("amountAll--------------", amountAll.toString())
                            // Written as BigDecimal.toString, without NumUtils formatting, so the
                            // scale follows the inputs. "5.0" × "2" prints as "10.0", while "5" ×
                            // "2" prints as "10".
                            amountAllMore.text = amountAll.toString()
                            amountAllMore.value = amountAll.toString()
                            amountAllMore.textView?.text = amountAll.toString()
                        }
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                    }
                }

                //////////////////////////////////////////////////////
                // 配件价格
                //////////////////////////////////////////////////////
                if (itemModelForm!!.code == "partsPrice") {
                    try {
                        // An empty entry throws here, so clearing the price leaves the old part
                        // totals in place.
                        val doubleNum = num.toDouble()
                        if (listItem != null && listItem!!.isNotEmpty()) {
                            for ((_, _, code, _, _, _, _, _, _, _, _, _, text) in listItem!!) {
                                // Both partsAmount and totalBale receive partsNumber × partsPrice.
                                // For example, 4 parts at 12.5 gives 50 before formatting.
                                if (code == "partsNumber" && !Utils.isNullAndT(text)) { //配件数量
                                    val strDouble = text!!.toDouble()
                                    var fuelPrice = strDouble * doubleNum
                                    val fuelPriceStr = NumUtils.getLongString(fuelPrice)
                                    for (form in listItem!!) {
                                        if (form.code == "totalBale" || form.code == "partsAmount") {
                                            form.text = fuelPriceStr
                                            form.value = fuelPriceStr
                                            if (form.textView != null) {
                                                form.textView!!.text = fuelPriceStr
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                    }
                }
                //////////////////////////////////////////////////////
                // 配件的配件数量
                //////////////////////////////////////////////////////
                if (itemModelForm!!.code == "partsNumber") {
                    try {
                        // Unlike most handlers, this one checks num with Utils.isNullAndT before
                        // parsing it.
                        if (!Utils.isNullAndT(num)) {
                            val doubleNum = num.toDouble()
                            if (listItem != null && listItem!!.isNotEmpty()) {
                                // Defaults to 0.0. When no nowNum sibling has text, any positive
                                // quantity entered under 配件领用 is reset.
                                var xianKuCunVelue = 0.0
                                for ((_, _, code, _, _, _, _, _, _, _, _, _, text) in listItem!!) {
                                    // Mirrors the partsPrice handler with the roles swapped, so
                                    // editing either factor updates the same two totals.
                                    if (code == "partsPrice" && !Utils.isNullAndT(text)) { //配件单价
                                        val strDouble = text!!.toDouble()
                                        var fuelPrice = strDouble * doubleNum
                                        val fuelPriceStr = NumUtils.getLongString(fuelPrice)
                                        for (form in listItem!!) {
                                            if (form.code == "totalBale" || form.code == "partsAmount") {
                                                form.text = fuelPriceStr
                                                form.value = fuelPriceStr
                                                if (form.textView != null) {
                                                    form.textView!!.text = fuelPriceStr
                                                }
                                            }
                                        }
                                    }
                                    if (code == "nowNum" && !Utils.isNullAndT(text)) { //现库数量
                                        val strDouble = text!!.toDouble()
                                        xianKuCunVelue = strDouble
                                    }
                                }
                                // Applies only when indexName equals 配件领用 exactly. setText writes
                                // Double.toString, so a stock of 5 shows as "5.0". The rerun it
                                // triggers finds no excess and stops there.
                                if (itemModelForm!!.indexName.equals("配件领用")) {
                                    //领用数量不能大于现库存数量
                                    if (doubleNum > xianKuCunVelue) {
                                        ToastUtils.showShort(context, "领用数量不能大于现库数量")
                                        this@InsertDataEditText.setText(xianKuCunVelue.toString())
                                    }
                                }
                            }
                        }
                    } catch (e: java.lang.NumberFormatException) {
                        e.printStackTrace()
                    }
                }
                //////////////////////////////////////////////////////
                // 输入数量 num,number：总金额=单价*数量
                //////////////////////////////////////////////////////
                if (itemModelForm!!.code == "num" || itemModelForm!!.code == "number") {
                    try {
                        // Stays the string "0.0" when no price or tirePrice sibling has text,
                        // which makes totalPrice 0.
                        var tunPrice = "0.0"// 单价
                        var valuesDouble = num.toDouble()// 数量
                        // Holds the nowNum stock at first, then is replaced by the quantity that
                        // actually gets priced.
                        var amountDouble = 0.0//现有库存，最终作为计算数量
                        if (listItem != null && listItem!!.isNotEmpty()) {
                            for (index in listItem!!) {
                                if (index.code == "price" || index.code == "tirePrice") { //单价
                                    if (!Utils.isNullAndT(index.text)) {
                                        // This parse only validates. A non-numeric price throws
                                        // here, so the raw text is never handed to BigDecimal
                                        // below.
                                        index.text!!.toDouble()
                                        tunPrice = index.text!!
                                    }
                                }
                                if (index.code == "nowNum") { //现有库存
                                    if (!Utils.isNullAndT(index.text)) {
                                        val text = index.text!!
                                        amountDouble = text.toDouble()
                                    }
                                }
                            }
                        }
                        //判断是否是配件退库
                        if (itemModelForm!!.indexName.equals("配件退库")) {
                            // Shadows the outer string num with its numeric value for the two
                            // comparisons below.
                            val num = num.toDouble()
                            if (listItem != null && listItem!!.isNotEmpty()) {
                                var inNum = 0.0
                                var nowNum = 0.0
                                for ((_, _, code, _, _, _, _, _, _, _, _, _, text) in listItem!!) {
                                    if (code == "inNum" && !Utils.isNullAndT(text)) {
                                        inNum = text!!.toDouble()
                                    }
                                    if (code == "nowNum" && !Utils.isNullAndT(text)) {
                                        nowNum = text!!.toDouble()
                                    }
                                }
                                if (num > inNum) {
                                    ToastUtils.showShort(context, "退库数量不能大于入库数量")
                                    this@InsertDataEditText.setText(inNum.toString())
                                }
                                if (num > nowNum) {
                                    ToastUtils.showShort(context, "退库数量不能大于现库数量")
                                    this@InsertDataEditText.setText(nowNum.toString())
                                }
                            }
                        }
                        //判断是否是配件领用
                        if (itemModelForm!!.indexName.equals("配件领用") || itemModelForm!!.indexName.equals("轮胎领用")) {
                            if (valuesDouble > amountDouble) {
                                ToastUtils.showShort(context, "领用数量不能大于现库数量")
                                this@InsertDataEditText.setText(amountDouble.toString())
                            } else {
                                amountDouble = valuesDouble
                            }
                        } else {
                            // Other index names use the view's current text instead of num. Any
                            // cap applied by the 配件退库 resets above is therefore what gets priced.
                            amountDouble = this@InsertDataEditText.text.toString().toDouble()
                        }
                        val tunPriceBigD = BigDecimal(tunPrice)//单价
                        // Converting the double through toString keeps its decimal form. Price
                        // "2.5" × "4.0" gives 10.00 before NumUtils.getLongString formats it.
                        val valuesBigD = BigDecimal(amountDouble.toString())//数量
                        val fuleAmount = tunPriceBigD.multiply(valuesBigD)
                        // Formatted three times with the same input, so text, value and the view
                        // all receive the same string.
                        for (form in listItem!!) {
                            if (form.code == "totalPrice") {
                                form.text = NumUtils.getLongString(fuleAmount)
                                form.value = NumUtils.getLongString(fuleAmount)
                                //同时设置记录用的对象和view控件
                                if (form.textView != null) {
                                    form.textView!!.text = NumUtils.getLongString(fuleAmount)
                                }
                            }
                        }
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                    }
                }

                ////////////////////////////////////////////////////////
                /// 分类17 --- 自动更新合计货款
                ////////////////////////////////////////////////////////
                if (itemModelForm!!.category != null && itemModelForm!!.category == "17" && itemModelForm!!.settleType != null) {
                    if (itemModelForm!!.code == "vehicleNum") { //车次/台班数量
                        try {
                            // toInt rejects decimals, so a fractional vehicle count skips both the
                            // amount and the totalNum updates.
                            val numCar = num.toInt()
                            //按照单位车计费
                            if (itemModelForm!!.settleType == "1" && itemModelForm!!.settleNum != null && itemModelForm!!.settleNum!!.isNotEmpty() && itemModelForm!!.settleNum !="") {
                                var jine = itemModelForm!!.settleNum!!.toDouble() * numCar
                                var biaozhunNum = 0.0//收入总量
                                var biaozhunAmount = 0.0//收入单价
                                var biaozhunStrAmount = ""//收入金额
                                var shijiNum = 0.0//扣款次数
                                var shijiAmount = 0.0//扣款单价
                                var shijiStrAmount = ""//支出金额
                                for ((_, _, code, _, _, _, _, _, _, _, _, _, text) in listItem!!) {
                                    if (code == "icomeNum" && text != null && text != "") {
                                        biaozhunNum = text.toDouble()
                                    }
                                    if (code == "incomeSingleAmount" && text != null && text != "") {
                                        biaozhunAmount = text.toDouble()
                                    }
                                    // Evaluated after every sibling, so the product appears once
                                    // both factors have been seen, in whatever order they come. If
                                    // either is zero or missing, the string stays empty.
                                    if (biaozhunNum != 0.0 && biaozhunAmount != 0.0) {
                                        biaozhunStrAmount = NumUtils.getLongString(biaozhunNum * biaozhunAmount)
                                    }
                                    if (code == "payNum" && text != null && text != "") {
                                        shijiNum = text.toDouble()
                                    }
                                    if (code == "paySingleAmount" && text != null && text != "") {
                                        shijiAmount = text.toDouble()
                                    }
                                    if (shijiNum != 0.0 && shijiAmount != 0.0) {
                                        shijiStrAmount = NumUtils.getLongString(shijiNum * shijiAmount)
                                    }
                                }
                                //合计货款 = 标准金额 + 收入金额 - 支出金额
                                if (biaozhunStrAmount != "") {
                                    // Empty strings mean no income or no deduction, so the base
                                    // amount is used alone.
                                    jine += biaozhunStrAmount.toDouble()
                                }
                                if (shijiStrAmount != "") {
                                    jine -= shijiStrAmount.toDouble()
                                }
                                val jine2Str = NumUtils.getLongString(jine)
                                // An empty income or deduction string is still written out, which
                                // clears icomeAmount or payAmount on screen and in the model.
                                for (form in listItem!!) {
                                    if (form.code == "icomeAmount") {
                                        form.text = biaozhunStrAmount
                                        form.value = biaozhunStrAmount
                                        if (form.textView != null) {
                                            form.textView!!.text = biaozhunStrAmount
                                        }
                                    }
                                    if (form.code == "payAmount") {
                                        form.text = shijiStrAmount
                                        form.value = shijiStrAmount
                                        if (form.textView != null) {
                                            form.textView!!.text = shijiStrAmount
                                        }
                                    }
                                    if (form.code == "realityAmount") {
                                        form.text = jine2Str
                                        form.value = jine2Str
                                        if (form.textView != null) {
                                            form.textView!!.text = jine2Str
                                        }
                                    }
                                }
                            }
                            //有每台班标准吨时更新实际总量
                            if (itemModelForm!!.settleNum2 != null && itemModelForm!!.settleNum2!!.isNotEmpty() && itemModelForm!!.settleNum2 !="") {
                                val dunShu = itemModelForm!!.settleNum2!!.toDouble()//每台班标准吨
                                val dunShu2 = dunShu * numCar
                                val dunShu2Str = NumUtils.getLongString(dunShu2)
                                for (form in listItem!!) {
                                    if (form.code == "totalNum") {
                                        form.text = dunShu2Str
                                        form.value = dunShu2Str
                                        if (form.textView != null) {
                                            form.textView!!.text = dunShu2Str
                                        }
                                    }
                                }
                            }
                        } catch (e: java.lang.NumberFormatException) {
                            e.printStackTrace()
                        }
                    }else if (itemModelForm!!.code == "jobNum") { //作业量
                        try {
                            val parseInt = num.toInt()
                            // Only settleType "3" is computed, and only with a settleNum that is a
                            // whole multiple of 0.5: 1.5 passes, 1.2 does not. The result uses
                            // Double.toString, so 1.5 × 3 prints "4.5" and whole results keep
                            // ".0".
                            if (itemModelForm!!.settleType == "3" && itemModelForm!!.settleNum != null && itemModelForm!!.settleNum!!.isNotEmpty() && itemModelForm!!.settleNum != "") {
                                val settleNum = itemModelForm!!.settleNum!!.toDouble()
                                // 标准为0.5的整数倍时才计算
                                if (settleNum % 0.5 == 0.0) {
                                    val jine2 = settleNum * parseInt // 实际金额
                                    val jine2Str = jine2.toString()
                                    for (form in listItem!!) {
                                        if (form.code == "realityAmount") {
                                            form.text = jine2Str
                                            form.value = jine2Str
                                            if (form.textView != null) {
                                                form.textView!!.text = jine2Str
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (e: java.lang.NumberFormatException) {
                            e.printStackTrace()
                        }
                    } else if (itemModelForm!!.code == "icomeNum") { //收入总量
                        try {
                            // The new number is not read directly here. It was stored in the entry
                            // at the top of afterTextChanged, and the helper rescans listItem for
                            // it. settleType "1" bases the amount on vehicleNum, and "2" bases it
                            // on totalNum.
                            if (itemModelForm!!.settleType == "1") { //单位车计费
                                if (itemModelForm!!.settleNum != null && itemModelForm!!.settleNum!!.isNotEmpty() && itemModelForm!!.settleNum != "") {
                                    val jine = itemModelForm!!.settleNum!!.toDouble()
                                    autoCatgray17Velue1(jine)
                                }
                            } else if(itemModelForm!!.settleType == "2") { //单位吨计费
                                if (itemModelForm!!.settleNum != null && itemModelForm!!.settleNum!!.isNotEmpty() && itemModelForm!!.settleNum !="") {
                                    val dunShu = itemModelForm!!.settleNum!!.toDouble()
                                    autoCatgray17Velue2(dunShu)
                                }
                            }
                        } catch (e: java.lang.NumberFormatException) {
                            e.printStackTrace()
                        }
                    }else if (itemModelForm!!.code == "incomeSingleAmount") { //收入单价
                        try {
                            if (itemModelForm!!.settleType == "1") { //单位车计费
                                if (itemModelForm!!.settleNum != null && itemModelForm!!.settleNum!!.isNotEmpty() && itemModelForm!!.settleNum != "") {
                                    val jine = itemModelForm!!.settleNum!!.toDouble()
                                    autoCatgray17Velue1(jine)
                                }
                            } else if(itemModelForm!!.settleType == "2") { //单位吨计费
                                if (itemModelForm!!.settleNum != null && itemModelForm!!.settleNum!!.isNotEmpty() && itemModelForm!!.settleNum !="") {
                                    val dunShu = itemModelForm!!.settleNum!!.toDouble()
                                    autoCatgray17Velue2(dunShu)
                                }
                            }
                        } catch (e: java.lang.NumberFormatException) { e.printStackTrace() }
                    }else if (itemModelForm!!.code == "payNum") { //扣款次数
                        try {
                            if (itemModelForm!!.settleType == "1") { //单位车计费
                                if (itemModelForm!!.settleNum != null && itemModelForm!!.settleNum!!.isNotEmpty() && itemModelForm!!.settleNum != "") {
                                    val jine = itemModelForm!!.settleNum!!.toDouble()
                                    autoCatgray17Velue1(jine)
                                }
                            } else if(itemModelForm!!.settleType == "2") { //单位吨计费
                                if (itemModelForm!!.settleNum != null && itemModelForm!!.settleNum!!.isNotEmpty() && itemModelForm!!.settleNum !="") {
                                    val dunShu = itemModelForm!!.settleNum!!.toDouble()
                                    autoCatgray17Velue2(dunShu)
                                }
                            }
                        } catch (e: java.lang.NumberFormatException) {
                            e.printStackTrace()
                        }
                    }else if (itemModelForm!!.code == "paySingleAmount") { //扣款单价
                        try {
                            if (itemModelForm!!.settleType == "1") { //单位车计费
                                if (itemModelForm!!.settleNum != null && itemModelForm!!.settleNum!!.isNotEmpty() && itemModelForm!!.settleNum != "") {
                                    val jine = itemModelForm!!.settleNum!!.toDouble()
                                    autoCatgray17Velue1(jine)
                                }
                            } else if(itemModelForm!!.settleType == "2") { //单位吨计费
                                if (itemModelForm!!.settleNum != null && itemModelForm!!.settleNum!!.isNotEmpty() && itemModelForm!!.settleNum !="") {
                                    val dunShu = itemModelForm!!.settleNum!!.toDouble()
                                    autoCatgray17Velue2(dunShu)
                                }
                            }
                        } catch (e: java.lang.NumberFormatException) { e.printStackTrace() }
                    }else if (itemModelForm!!.settleType == "2" && itemModelForm!!.code == "totalNum") { //实际总量
                        try {
                            val dun = num.toDouble()
                            //按照单位吨计费
                            if (itemModelForm!!.settleNum != null && itemModelForm!!.settleNum!!.isNotEmpty() && itemModelForm!!.settleNum !="") {
                                val biaozhun = itemModelForm!!.settleNum!!.toDouble()//吨标准
                                var jine = biaozhun * dun
                                var biaozhunNum = 0.0//收入总量
                                var biaozhunAmount = 0.0//收入单价
                                var biaozhunStrAmount = ""//收入金额
                                var shijiNum = 0.0//扣款次数
                                var shijiAmount = 0.0//扣款单价
                                var shijiStrAmount = ""//支出金额
                                for ((_, _, code, _, _, _, _, _, _, _, _, _, text) in listItem!!) {
                                    if (code == "icomeNum" && text != null && text != "") { //收入总量
                                        biaozhunNum = text.toDouble()
                                    }
                                    if (code == "incomeSingleAmount" && text != null && text != "") {//收入单价
                                        biaozhunAmount = text.toDouble()
                                    }
                                    // As in the vehicleNum branch, the product is re-evaluated
                                    // after each sibling and stays empty if either factor is zero
                                    // or missing.
                                    if (biaozhunNum != 0.0 && biaozhunAmount != 0.0) {
                                        biaozhunStrAmount = NumUtils.getLongString(biaozhunNum * biaozhunAmount)
                                    }
                                    if (code == "payNum" && text != null && text != "") {
                                        shijiNum = text.toDouble()
                                    }
                                    if (code == "paySingleAmount" && text != null && text != "") {
                                        shijiAmount = text.toDouble()
                                    }
                                    if (shijiNum != 0.0 && shijiAmount != 0.0) {
                                        shijiStrAmount = NumUtils.getLongString(shijiNum * shijiAmount)
                                    }
                                }
                                //合计货款 = 标准金额 + 收入金额 - 支出金额
                                if (biaozhunStrAmount != "") {
                                    jine += biaozhunStrAmount.toDouble()
                                }
                                if (shijiStrAmount != "") {
                                    jine -= shijiStrAmount.toDouble()
                                }
                                val jine2Str = NumUtils.getLongString(jine)
                                // Overwrites all three outputs. An empty income or deduction
                                // string clears that field.
                                for (form in listItem!!) {
                                    if (form.code == "icomeAmount") {//收入金额
                                        form.text = biaozhunStrAmount
                                        form.value = biaozhunStrAmount
                                        if (form.textView != null) {
                                            form.textView!!.text = biaozhunStrAmount
                                        }
                                    }
                                    if (form.code == "payAmount") {//支出金额
                                        form.text = shijiStrAmount
                                        form.value = shijiStrAmount
                                        if (form.textView != null) {
                                            form.textView!!.text = shijiStrAmount
                                        }
                                    }
                                    if (form.code == "realityAmount") {//合计货款
                                        form.text = jine2Str
                                        form.value = jine2Str
                                        if (form.textView != null) {
                                            form.textView!!.text = jine2Str
                                        }
                                    }
                                }
                            }
                        } catch (e: java.lang.NumberFormatException) {
                            e.printStackTrace()
                        }
                    }
                }

                ////////////////////////////////////////////////////////
                /// 分类18 --- 自动更新实际金额
                ////////////////////////////////////////////////////////
                if (itemModelForm!!.category != null && itemModelForm!!.category == "18" && itemModelForm!!.settleType != null) {
                    if (itemModelForm!!.settleType == "1") { // 台班
                        if (itemModelForm!!.code == "vehicleNum")  {//台班数量
                            try {
                                // toInt rejects decimals, so a fractional shift count leaves
                                // realityAmount unchanged.
                                val numCar = num.toInt()
                                if (itemModelForm!!.settleNum != null && itemModelForm!!.settleNum!!.isNotEmpty() && itemModelForm!!.settleNum !="") {
                                    val jine = itemModelForm!!.settleNum!!.toDouble()//台班费用
                                    val vehicleNum = jine * numCar //台班费用*台班数量
                                    val vehicleNumStr = NumUtils.getLongString(vehicleNum)
                                    for (form in listItem!!) {
                                        if (form.code == "realityAmount") {
                                            form.text = vehicleNumStr
                                            form.value = vehicleNumStr
                                            //同时设置记录用的对象和view控件
                                            if (form.textView != null) {
                                                form.textView!!.text = vehicleNumStr
                                            }
                                        }
                                    }
                                }
                            } catch (e: java.lang.NumberFormatException) { e.printStackTrace() }
                        }
                    } else if (itemModelForm!!.settleType == "2") { // 吨位
                        if (itemModelForm!!.code == "totalNum")  {//实际总量
                            try {
                                // Tons are parsed as a double, so fractional tonnage is accepted
                                // here, unlike the shift count above.
                                val numCar = num.toDouble()
                                if (itemModelForm!!.settleNum != null && itemModelForm!!.settleNum!!.isNotEmpty() && itemModelForm!!.settleNum !="") {
                                    val jine = itemModelForm!!.settleNum!!.toDouble()//吨位费用
                                    val totalNum = jine * numCar//（实际总量*吨单价）
                                    val totalNumStr = NumUtils.getLongString(totalNum)
                                    for (form in listItem!!) {
                                        if (form.code == "realityAmount") {
                                            form.text = totalNumStr
                                            form.value = totalNumStr
                                            //同时设置记录用的对象和view控件
                                            if (form.textView != null) {
                                                form.textView!!.text = totalNumStr
                                            }
                                        }
                                    }
                                }
                            } catch (e: java.lang.NumberFormatException) { e.printStackTrace() }
                        }
                    }

                }

                // Wage = days in the date range × daily wage, written to realSalary. An
                // unparseable wage throws and leaves realSalary unchanged.
                if (itemModelForm!!.code == "dayWage") { //日工资
                    try {
                        val doubleNum = num.toDouble()
                        if (listItem != null && listItem!!.isNotEmpty()) {
                            // Both dates must be present. If either is missing, realSalary keeps
                            // its previous value.
                            var timeStop = ""
                            var timeStart = ""
                            for ((_, _, code, _, _, _, _, _, _, _, _, _, text) in listItem!!) {
                                if (code == "endTimeHaveEnd" && text != null && text.isNotEmpty() && text != "") { //截至时间
                                    timeStop = text
                                }
                                if (code == "startTimeHaveEnd" && text != null && text.isNotEmpty() && text != "") { //开始时间
                                    timeStart = text
                                }
                            }
                            //没有起止时间就不能算天数
                            if (timeStart != "" && timeStop != "") {
                                //工资 = 天数 * 日工资
                                val stamp = Utils.dateToStamp(timeStop, "yyyy-MM-dd")
                                val stamp1 = Utils.dateToStamp(timeStart, "yyyy-MM-dd")
                                // The stamp difference is divided by milliseconds per day and
                                // rounded, so a span slightly off a whole number of days still
                                // counts whole days. Adding 1 counts both end dates: an end three
                                // days after the start gives 4 days, and a wage of 200 gives
                                // 800.0. An end before the start gives zero or fewer days.
                                var result = Math.round((stamp - stamp1) / (1000.0 * 60 * 60 * 24))
                                result += 1
                                val resultHomoney = result * doubleNum
                                // Formatted with Double.toString, not NumUtils, so the result
                                // keeps a trailing ".0".
                                val labResultStr = resultHomoney.toString()
                                for (form in listItem!!) {
                                    if (form.code == "realSalary") {
                                        form.text = labResultStr
                                        form.value = labResultStr
                                        if (form.textView != null) {
                                            form.textView!!.text = labResultStr
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                    }
                }

                //---------------------------------------------------------
                // 检查轮胎码是否已存在
                //---------------------------------------------------------
                try {
                    // Every change to a tyreCode entry sends a request, including each keystroke.
                    // The answer tags itemModelForm's textView, which is this view: "true" unless
                    // the body is exactly "0", so an empty or null body also becomes "true". A
                    // failed request leaves the tag as it was.
                    if (itemModelForm!!.code == "tyreCode") {
                        if (listItem != null && listItem!!.isNotEmpty()) {
                            getNetHaveTyre(itemModelForm!!.value!!, object : GetNetOkListener {
                                override fun OnReault(have: String) {
                                    //标记轮胎码是否已存在
                                    if (have != "0") {//有
                                        itemModelForm!!.textView!!.tag = "true"
                                    } else {//无
                                        itemModelForm!!.textView!!.tag = "false"
                                    }
                                }
                            })
                        }
                    }
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }

                //---------------------------------------------------------
                // 金额输入框(vehicleAmount) = 费用(spending) / 车次(vehicleNum)
                // 金额(amount) = 趟数(numberOfTrips) * 单价(unitPrice)
                //---------------------------------------------------------
                if (itemModelForm!!.code == "spending") { //费用
                    var vehicleNumView: ModelForm? = null// 车次
                    var vehicleAmountView: ModelForm? = null//金额输入框
                    var spendingView: ModelForm? = null//费用输入框
                    for (index in listItem!!) {
                        if (index.code == "vehicleNum") {
                            vehicleNumView = index
                        }
                        if (index.code == "vehicleAmount") {
                            vehicleAmountView = index
                        }
                        if (index.code == "spending") {
                            spendingView = index
                        }
                    }
                    if (vehicleAmountView != null && spendingView != null &&
                        Utils.isNotNull(spendingView.text) &&
                        (spendingView.text!!.toDoubleOrNull() ?: 0.0) != 0.0 &&
                        vehicleNumView != null && Utils.isNotNull(vehicleNumView.text) &&
                        (vehicleNumView.text!!.toDoubleOrNull() ?: 0.0) != 0.0
                    ) {
                        val jinge = spendingView.text!!.toDouble() / vehicleNumView.text!!.toDouble()
                        val jingeStr = NumUtils.getLongString(jinge)
                        vehicleAmountView.text = jingeStr
                        vehicleAmountView.value = jingeStr
                        //同时设置记录用的对象和view控件
                        if (vehicleAmountView.textView != null) {
                            vehicleAmountView.textView!!.text = jingeStr
                        }
                    } else {
                        // Clearing writes empty strings to text, value and view, so stale results
                        // do not remain after a factor is removed.
                        if (vehicleAmountView != null) {
                            vehicleAmountView.text = ""
                            vehicleAmountView.value = ""
                            if (vehicleAmountView.textView != null) {
                                vehicleAmountView.textView!!.text = ""
                            }
                        }
                    }
                }
                // amount = trips × unitPrice. For example, 4 × 35 = 140. Any zero, empty or
                // non-numeric factor clears amount. Unlike the spending branch, the typed value
                // num is used directly.
                if (itemModelForm!!.code == "numberOfTrips") { //几趟
                    var unitPriceView: ModelForm? = null// 单价
                    var amountView: ModelForm? = null//金额输入框--自动计算输出
                    for (index in listItem!!) {
                        if (index.code == "unitPrice") {
                            unitPriceView = index
                        }
                        if (index.code == "amount") {
                            amountView = index
                        }
                    }
                    if (Utils.isNotNull(num) && (num.toDoubleOrNull() ?: 0.0) != 0.0 &&
                        unitPriceView != null && Utils.isNotNull(unitPriceView.text) &&
                        (unitPriceView.text!!.toDoubleOrNull() ?: 0.0) != 0.0) {
                        if (amountView != null) {
                            val jinge = num.toDouble() * unitPriceView.text!!.toDouble()
                            val jingeStr = NumUtils.getLongString(jinge)
                            amountView.text = jingeStr
                            amountView.value = jingeStr
                            //同时设置记录用的对象和view控件
                            if (amountView.textView != null) {
                                amountView.textView!!.text = jingeStr
                            }
                        }
                    } else {
                        if (amountView != null) {
                            amountView.text = ""
                            amountView.value = ""
                            if (amountView.textView != null) {
                                amountView.textView!!.text = ""
                            }
                        }
                    }
                }
                // Mirrors the numberOfTrips branch with the roles swapped, so editing either
                // factor refreshes the same amount field.
                if (itemModelForm!!.code == "unitPrice") { //单价
                    var numberOfTripsView: ModelForm? = null//几趟
                    var amountView: ModelForm? = null //金额输入框--自动计算输出
                    for (index in listItem!!) {
                        if (index.code == "numberOfTrips") {
                            numberOfTripsView = index
                        }
                        if (index.code == "amount") {
                            amountView = index
                        }
                    }
                    if (Utils.isNotNull(num) && (num.toDoubleOrNull() ?: 0.0) != 0.0 &&
                        numberOfTripsView != null && Utils.isNotNull(numberOfTripsView.text) &&
                        (numberOfTripsView.text!!.toDoubleOrNull() ?: 0.0) != 0.0) {
                        if (amountView != null) {
                            val jinge = numberOfTripsView.text!!.toDouble() * num.toDouble()
                            val jingeStr = NumUtils.getLongString(jinge)
                            amountView.text = jingeStr
                            amountView.value = jingeStr
                            //同时设置记录用的对象和view控件
                            if (amountView.textView != null) {
                                amountView.textView!!.text = jingeStr
                            }
                        }
                    } else {
                        if (amountView != null) {
                            amountView.text = ""
                            amountView.value = ""
                            if (amountView.textView != null) {
                                amountView.textView!!.text = ""
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 按车次/台班数量更新收入金额、支出金额和实际金额
     */
    private fun autoCatgray17Velue1(num1: Double) {

        // num1 is the caller's settleNum standard. The scan keeps the last vehicleNum, income and
        // deduction values found. Absent or empty texts stay 0.0, while non-numeric text throws
        // NumberFormatException back into the caller's catch.
        var numCar = 0.0// 车次/台班
        var incomeNum = 0.0 //收入总量
        var incomeSingleAmount = 0.0 //收入单价
        var incomeStrAmount = ""
        var paySingle = 0.0 //扣款次数
        var payAmount = 0.0 //扣款单价
        var payStrAmount = ""
        for ((_, _, code, _, _, _, _, _, _, _, _, _, text) in listItem!!) {
            if (code == "vehicleNum" && text != null && text != "") { //台班数量
                numCar = text.toDouble()
            }
            if (code == "icomeNum" && text != null && text != "") { //收入总量
                incomeNum = text.toDouble()
            }
            if (code == "incomeSingleAmount" && text != null && text != "") { //收入单价
                incomeSingleAmount = text.toDouble()
            }
            // Evaluated after each sibling, so the income string is set once both factors have
            // been seen, and stays empty if either is zero.
            if (incomeNum != 0.0 && incomeSingleAmount != 0.0) {
                incomeStrAmount = NumUtils.getLongString(incomeNum * incomeSingleAmount)//入
            }
            if (code == "payNum" && text != null && text != "") { //扣款次数
                paySingle = text.toDouble()
            }
            if (code == "paySingleAmount" && text != null && text != "") { //扣款单价
                payAmount = text.toDouble()
            }
            if (paySingle != 0.0 && payAmount != 0.0) {
                payStrAmount = NumUtils.getLongString(paySingle * payAmount)//出
            }
        }

        var finalOutValue = 0.0
        var finalAmount = 0.0
        // The base term is 0 unless both the standard and the vehicle count are non-zero. It is
        // formatted by NumUtils.getLongString and parsed back, so it carries that method's
        // rounding before income and deductions are applied. For example, 100 × 3 + 2 × 50 − 1 ×
        // 30 = 370.
        if (num1 != 0.0 && numCar != 0.0) { //有车辆车数
            finalOutValue = num1 * numCar
            finalAmount = NumUtils.getLongString(finalOutValue).toDouble()
        }
        if (incomeStrAmount != "") { //收入总量、收入单价
            finalAmount += incomeStrAmount.toDouble()
        }
        if (payStrAmount != "") { //扣款次数、扣款单价
            finalAmount -= payStrAmount.toDouble()
        }

        // The final figure is formatted once more, so adding and subtracting the already formatted
        // parts can still produce a value that needs rounding.
        val financeAmountStr = NumUtils.getLongString(finalAmount)
        // All three outputs are overwritten. Empty income or deduction strings clear those fields,
        // the same way the inline category 17 branches do.
        for (form in listItem!!) {
            if (form.code == "icomeAmount") { //收入金额
                form.text = incomeStrAmount
                form.value = incomeStrAmount
                //同时设置记录用的对象和view控件
                if (form.textView != null) {
                    form.textView!!.text = incomeStrAmount
                }
            }
            if (form.code == "payAmount") { //支出金额
                form.text = payStrAmount
                form.value = payStrAmount
                //同时设置记录用的对象和view控件
                if (form.textView != null) {
                    form.textView!!.text = payStrAmount
                }
            }
            if (form.code == "realityAmount") { //实际金额
                form.text = financeAmountStr
                form.value = financeAmountStr
                //同时设置记录用的对象和view控件
                if (form.textView != null) {
                    form.textView!!.text = financeAmountStr
                }
            }
        }
    }

    /**
     * 按实际总量更新收入金额、支出金额和实际金额
     */
    private fun autoCatgray17Velue2(num1: Double) {

        // Identical to autoCatgray17Velue1, except the base is num1 × the totalNum sibling. For
        // example, 10 per ton × 40 tons = 400, before income is added and deductions are
        // subtracted.
        var totalNum = 0.0// 实际总量
        var incomeNum = 0.0 //收入总量
        var incomeSingleAmount = 0.0 //收入单价
        var incomeStrAmount = ""
        var paySingle = 0.0 //扣款次数
        var payAmount = 0.0 //扣款单价
        var payStrAmount = ""
        for ((_, _, code, _, _, _, _, _, _, _, _, _, text) in listItem!!) {
            if (code == "totalNum" && text != null && text != "") { //实际总量
                totalNum = text.toDouble()
            }
            if (code == "icomeNum" && text != null && text != "") { //收入总量
                incomeNum = text.toDouble()
            }
            if (code == "incomeSingleAmount" && text != null && text != "") { //收入单价
                incomeSingleAmount = text.toDouble()
            }
            if (incomeNum != 0.0 && incomeSingleAmount != 0.0) {
                incomeStrAmount = NumUtils.getLongString(incomeNum * incomeSingleAmount)//入
            }
            if (code == "payNum" && text != null && text != "") { //扣款次数
                paySingle = text.toDouble()
            }
            if (code == "paySingleAmount" && text != null && text != "") { //扣款单价
                payAmount = text.toDouble()
            }
            if (paySingle != 0.0 && payAmount != 0.0) {
                payStrAmount = NumUtils.getLongString(paySingle * payAmount)//出
            }
        }

        var finalOutValue = 0.0
        var finalAmount = 0.0
        // The base stays 0 until a totalNum sibling has non-zero text, so income minus deductions
        // alone can become the amount.
        if (num1 != 0.0 && totalNum != 0.0) { //有实际总量
            finalOutValue = num1 * totalNum
            finalAmount = NumUtils.getLongString(finalOutValue).toDouble()
        }
        if (incomeStrAmount != "") { //收入总量、收入单价
            finalAmount += incomeStrAmount.toDouble()
        }
        if (payStrAmount != "") { //扣款次数、扣款单价
            finalAmount -= payStrAmount.toDouble()
        }

        val financeAmountStr = NumUtils.getLongString(finalAmount)
        // Writes icomeAmount, payAmount and realityAmount exactly as autoCatgray17Velue1 does.
        for (form in listItem!!) {
            if (form.code == "icomeAmount") { //收入金额
                form.text = incomeStrAmount
                form.value = incomeStrAmount
                //同时设置记录用的对象和view控件
                if (form.textView != null) {
                    form.textView!!.text = incomeStrAmount
                }
            }
            if (form.code == "payAmount") { //支出金额
                form.text = payStrAmount
                form.value = payStrAmount
                //同时设置记录用的对象和view控件
                if (form.textView != null) {
                    form.textView!!.text = payStrAmount
                }
            }
            if (form.code == "realityAmount") { //实际金额
                form.text = financeAmountStr
                form.value = financeAmountStr
                //同时设置记录用的对象和view控件
                if (form.textView != null) {
                    form.textView!!.text = financeAmountStr
                }
            }
        }
    }

    //查询轮胎码是否已存在
    fun getNetHaveTyre(tyreCode: String, listListener: GetNetOkListener) {

        // Shown before each request and dismissed when it answers or fails.
        UtilsKotlin.showProgressDialog(context)
        // GET request with tyreCode as the only entry in paramMap, sent with the header map from
        // UtilsKotlin.getHeaderMap.
        val url = LuYunServiceApi.BASE_URL + "/blade-stock/procurement/tyreCodeExist"
        val paramMap = HashMap<String, Any>()
        paramMap["tyreCode"] = tyreCode
        OkhttpUtil.okHttpGet(url, paramMap, UtilsKotlin.getHeaderMap(), object : CallBackUtil.CallBackString() {
            // On failure the listener is never called, so the caller's tag keeps its previous
            // value; only the stack trace is printed.
            override fun onFailure(call: Call?, e: Exception?) {
                UtilsKotlin.dismissProgressDialog()
                e?.printStackTrace()
            }

            // The dialog is dismissed before the listener runs, so the listener sees the dialog
            // already closed.
            override fun onResponse(response: String?) {
                UtilsKotlin.dismissProgressDialog()
                // A null body is passed on as "", which the tyreCode handler treats as an existing
                // code because it is not "0".
                listListener.OnReault(response ?: "")
            }
        })
    }

    //轮胎码查询回调
    interface GetNetOkListener {
        fun OnReault(have: String)
    }

}
