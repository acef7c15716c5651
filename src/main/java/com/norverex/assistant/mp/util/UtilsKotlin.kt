/*
 * A grab-bag of static helpers in the companion object: a single shared loading dialog, request
 * headers, money and number text, deep copies by serialization, and image compression with Luban.
 * It also opens PictureSelector to pick and preview images, shows a multi-select dialog filled
 * from an HTTP request, draws range circles on an AMap, and runs a day/month/year navigation bar
 * with a picker. The only state shared between calls is the progress dialog, so every
 * showProgressDialog should be paired with dismissProgressDialog. Results go back through the
 * nested callback types, and the selection dialog's choices live in MyElement objects its adapter
 * toggles in place.
 */
package com.norverex.assistant.mp.util

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.AMap
import com.amap.api.maps.model.Circle
import com.amap.api.maps.model.CircleOptions
import com.amap.api.maps.model.LatLng
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.jzxiang.pickerview.TimePickerDialog
import com.jzxiang.pickerview.data.Type
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.data.datas.SafePersonBeanAll
import com.norverex.assistant.mp.ext.show
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.util.medkit.GeneralRequestParamsStorage
import com.norverex.assistant.mp.util.medkit.UtilsBigDecimal
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import com.norverex.assistant.mp.util.okhttp.OkhttpUtil
import com.norverex.assistant.mp.util.pictureselector.FileUtils
import com.norverex.assistant.mp.util.pictureselector.PictureBean
import com.norverex.assistant.mp.util.view.GlideEngine
import com.norverex.assistant.mp.util.view.dialog.CustomProgressDialog
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.regex.Pattern
import okhttp3.Call
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import top.zibin.luban.OnNewCompressListener

class UtilsKotlin {

    /**
     * Receives the comma-joined ids and names of the items left checked when the selection
     * dialog's confirm button is pressed.
     */
    abstract class DialogMsgCallBack {
        abstract fun OnClick(czids: String, name: String)
    }

    /**
     * Receives the formatted date string each time the navigation bar moves or the picker returns.
     */
    abstract class OnDateListener {
        abstract fun initData(date: String)
    }

    /**
     * 展示进度条实例
     */
    companion object {
        /**
         * One dialog shared by every caller. It is built with the first non-null context passed
         * in, and later calls reuse it until it is dismissed, even when given a different context.
         */
        private var progressDialog: CustomProgressDialog? = null
        //获取request请求头
        fun getHeaderMap(): HashMap<String, String> {
            // Delegates to GeneralRequestParamsStorage, so callers get whatever map it builds on
            // each call.
            return GeneralRequestParamsStorage.headerMap()
        }

        /**
         * The same headers read as a property, the form several callers use.
         */
        val headerMap: HashMap<String, String>
            /**
             * The JvmName is needed because the property's default JVM getter would also be named
             * getHeaderMap and clash with the function above.
             */
            @JvmName("headerMapProperty") get() = getHeaderMap()

        /**
         * 展示进度条方法
         */
        fun showProgressDialog(context: Context?) {
            // A null context does nothing. The dialog is only shown here on API 26 and up, and
            // only while the activity reports a running transition, so on those versions the
            // context must be an Activity or the cast throws ClassCastException.
            if (context != null) {
                if (progressDialog == null) {
                    progressDialog = CustomProgressDialog.showLoadingNow(
                        context,
                        "正在加载..",
                        true
                    )
                }
                if (Build.VERSION.SDK_INT >= 26) {
                    if((context as Activity).isActivityTransitionRunning()){
                        progressDialog!!.show()
                    }
                }
            }
        }

        /**
         * 隐藏进度条方法. A show that is still pending (posted with its delay) is cancelled too,
         * so an answer that comes first leaves no spinner behind.
         */
        fun dismissProgressDialog() {
            // The field is cleared last so the next showProgressDialog builds a fresh dialog with
            // its own context. Calling this with no dialog is a no-op apart from the safe-call
            // dismiss.
            if (progressDialog != null) CustomProgressDialog.disminss()
            progressDialog?.dismiss()
            progressDialog = null
        }

        //验证手机号码
        fun isPhone(phone: String): Boolean {
            // Only the length is checked, so any 11-character string, digits or not, counts as a
            // phone number.
            return phone.length == 11
        }

        /**
         * Deep copy by writing the object to an in-memory byte stream and reading it back. The
         * item and everything it references must be Serializable, or writeObject throws
         * NotSerializableException. The result is Any, so callers must cast it.
         */
        fun copy(item: Any): Any {
            val byteArrayOutputStream = ByteArrayOutputStream()
            //序列化
            val objectOutputStream = ObjectOutputStream(byteArrayOutputStream)
            objectOutputStream.writeObject(item)
            //反序列化
            val byteArrayInputStream = ByteArrayInputStream(byteArrayOutputStream.toByteArray())
            val objectInputStream = ObjectInputStream(byteArrayInputStream)
            val copyItem: Any = objectInputStream.readObject()

            return copyItem
        }

        /**
         * Strips every character except digits, '.' and '-', e.g. "¥1,234.50" becomes "1234.50".
         * The result is not padded to two decimals, so "12" stays "12". Null, empty input, or
         * input with nothing left after filtering returns "0.00".
         */
        fun formatMoney(value: String?): String {
            //获取money中所有数字，(0-9)正则及小数点排除剩余字符
            var money = value
            val pattern = Pattern.compile("[^-0-9.]")
            money = if (money == null || "" == money) {
                return "0.00"
            } else {
                //过滤非（0-9  小数点   减号）
                val matcher = pattern.matcher(money)
                money = matcher.replaceAll("").trim()
                if ("" == money) {
                    return "0.00"
                }
                money
            }
            return money
        }

        /**
         * 保留最多两位小数,多余位舍去
         */
        fun getNoMoreThanTwoDigits(number: Double): String {
            val df: DecimalFormat = DecimalFormat("0.##")
            // FLOOR cuts toward negative infinity, so 3.789 gives "3.78", -1.231 gives "-1.24",
            // and 3.0 gives "3" because the '#' digits drop trailing zeros.
            df.roundingMode = RoundingMode.FLOOR
            return df.format(number)
        }

        /**
         * 压缩图片，裁剪过的图片取裁剪后的路径
         */
        fun getPictureCompress(
            context: Context,
            pictureBean: PictureBean,
            mGetCompressListener: GetCompressListener
        ) {
            // A cropped picture is compressed from its uri's path, which must be non-null or the
            // !! throws. Otherwise the original path is used.
            if (pictureBean.isCut) {
                compress(context, pictureBean.uri.path!!, mGetCompressListener)
            } else {
                compress(context, pictureBean.path, mGetCompressListener)
            }
        }

        /**
         * 压缩并改变尺寸
         */
        fun compress(context: Context, path: String, mGetCompressListener: GetCompressListener) {
            var localMedia: LocalMedia = LocalMedia()
            localMedia.setPath(path)
            localMedia.compressPath = path
            localMedia.cutPath = path
            var listLocalMedia: MutableList<LocalMedia> = ArrayList()
            listLocalMedia.add(localMedia)
            // Luban leaves files of 200 KB or less as they are and writes compressed output to the
            // external pictures folder. Either callback hands the listener a one-element list
            // whose cutPath is the input path. compressPath is the new file on success and the
            // input path on error, so callers always get something usable.
            Luban.with(context)
                .load(path)
                .ignoreBy(200)
                .setTargetDir(FileUtils.getExtPicturesPath().path)
                .setCompressListener(object : OnCompressListener {
                    override fun onStart() {}

                    override fun onSuccess(index: Int, file: File?) {
                        var localMedia: LocalMedia = LocalMedia()
                        localMedia.setPath(path)
                        if (file != null) {
                            localMedia.compressPath = file.path
                        }
                        localMedia.cutPath = path
                        var listLocalMedia: MutableList<LocalMedia> = ArrayList()
                        listLocalMedia.add(localMedia)
                        mGetCompressListener.onReault(listLocalMedia)
                    }

                    override fun onError(index: Int, e: Throwable?) {
                        var localMedia: LocalMedia = LocalMedia()
                        localMedia.setPath(path)
                        localMedia.compressPath = path
                        localMedia.cutPath = path
                        var listLocalMedia: MutableList<LocalMedia> = ArrayList();
                        listLocalMedia.add(localMedia)
                        mGetCompressListener.onReault(listLocalMedia)
                    }

                }).launch()
        }

        /**
         * 弹窗车辆选择
         */
        public fun selectCzDialog(tv: TextView, context: Activity, callBack: DialogMsgCallBack) {
            // Opens a full-width dialog with a three-column grid. Already chosen entries are read
            // back from the TextView's tag (ids) and text (names), placed first and checked.
            // Entries the server returns for the saved dept_id follow unchecked. The confirm
            // button passes the checked entries to callBack.
            val dialog: Dialog = Dialog(context)
            var adapterItems: ArrayList<MyElement> = ArrayList()
            var listId: MutableList<String> = ArrayList()
            var listName: MutableList<String> = ArrayList()
            var showItems: ArrayList<MyElement> = ArrayList()

            var lin: LinearLayout = context.layoutInflater.inflate(R.layout.dialog_select_vehicle, null) as LinearLayout
            dialog.setContentView(lin)
            var layoutParams: WindowManager.LayoutParams = WindowManager.LayoutParams()
            var dialogWindow: Window = dialog.window!!
            layoutParams.copyFrom(dialogWindow.getAttributes())
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            dialog.show()
            dialogWindow.setAttributes(layoutParams)
            var recyclerView: RecyclerView = lin.findViewById<RecyclerView>(R.id.recycler_view) as RecyclerView
            var button: Button = lin.findViewById<Button>(R.id.queding) as Button
            var myAdapter: MyAdapter = MyAdapter(adapterItems)
            recyclerView.setLayoutManager(GridLayoutManager(context, 3))
            recyclerView.setAdapter(myAdapter)

            val url: String = LuYunServiceApi.BASE_URL + "/blade-system/tenantUser/infoSelect"
            var map: HashMap<String, String> = hashMapOf()
            map["deptId"] = UserPreference.getSettingString(context, "dept_id")
            listId.clear()
            listName.clear()
            showItems.clear()
            // On failure nothing is shown, and the grid stays empty.
            OkhttpUtil.okHttpGet(url, map, GeneralRequestParamsStorage.headerMap(), object : CallBackUtil.CallBackString() {
                    override  fun onFailure(call: Call?, e: Exception?) {}
                    override fun onResponse(response: String?) {
                        try {
                            val repair: SafePersonBeanAll = Gson().fromJson(response, SafePersonBeanAll::class.java)
                            // 已选中的人员保存在 tv 的 tag（id）和文本（名称）中
                            if ((tv.getTag() != null) && !Utils.isNullAndT(tv.getTag().toString())) {
                                // Ids and names are paired by position, so the tag and the text
                                // must hold the same number of comma-separated parts. Any
                                // exception in this block is swallowed and leaves the grid empty.
                                listId = tv.getTag().toString().split(",").toMutableList()
                                listName = tv.getText().toString().split(",").toMutableList()
                            }
                            for (i in listId.indices) {
                                var element: MyElement = MyElement(true, listName[i], listId[i], 0)
                                showItems.add(element)
                            }
                            // Server entries whose id matches an already-selected entry are
                            // skipped, so each id appears once. Selected ids that the server no
                            // longer returns still stay in the list.
                            for (i in repair.data.indices) {
                                var b: Boolean = false
                                for (selectModel in showItems) {
                                    if (repair.data[i].id == selectModel.id) {
                                        b = true
                                    }
                                }
                                if (!b) {
                                    var element: MyElement = MyElement(false, repair.data[i].realName, repair.data[i].id, 0)
                                    showItems.add(element)
                                }
                            }
                            // The adapter holds these same MyElement objects, so toggling a cell
                            // changes the item the confirm button later reads.
                            myAdapter.setNewData(showItems)
                        } catch (e: Exception) {
                        }

                    }
                })
            // Checked items are joined in grid order. For example, checked names A, B with ids 7,
            // 9 become "7,9" and "A,B" once the trailing comma is cut. With nothing checked, both
            // strings are empty.
            button.setOnClickListener {
                dialog.dismiss()
                var czId: String = ""
                var czName: String = ""
                for (item in myAdapter.data) {
                    if (item.ischeck) {
                        czName += item.name + ","
                        czId += item.id + ","
                    }
                }
                if (czId.isNotEmpty()) {
                    czId = czId.substring(0, czId.length - 1)
                    czName = czName.substring(0, czName.length - 1)
                }
                callBack.OnClick(czId, czName)
            }
        }

        /**
         * 设置btn数组
         *
         * @param topDateAreaViews
         * @param dayStr
         * @param monthStr
         * @param yearStr
         */
        fun setTopText(topDateAreaViews: Array<out TextView?>, dayStr: String, monthStr: String, yearStr: String) {
            // Only the first view is null-checked, but all three are written, so the array needs
            // three non-null views. In each string, the characters from index 2 to the end get the
            // sp_13 size and the first two keep the view's own size, e.g. "12日" shrinks only "日".
            // A string shorter than 2 characters makes setSpan throw.
            if (topDateAreaViews[0] == null) return
            val dayString: SpannableString = SpannableString(dayStr)
            dayString.setSpan(
                AbsoluteSizeSpan(topDateAreaViews[0]!!.getContext().getResources().getDimension(R.dimen.sp_13).toInt()),
                2, dayStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            val monthString: SpannableString = SpannableString(monthStr)
            monthString.setSpan(
                AbsoluteSizeSpan(
                    topDateAreaViews[0]!!.getContext().getResources().getDimension(R.dimen.sp_13).toInt()
                ), 2, monthStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            val yearString: SpannableString = SpannableString(yearStr)
            yearString.setSpan(
                AbsoluteSizeSpan(
                    topDateAreaViews[0]!!.getContext().getResources().getDimension(R.dimen.sp_13).toInt()
                ), 2, yearStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            topDateAreaViews[0]!!.setText(dayString)
            topDateAreaViews[1]!!.setText(monthString)
            topDateAreaViews[2]!!.setText(yearString)
        }

        /**
         * isLoad "1" picks the c58AF82 or c8AC33B colours and any other value picks cEC6630 or
         * cCCA4E3, split by radius above 100. Fill uses the _20 resource and stroke the _80 one.
         */
        fun addLoadRange(context: Context, latLng: LatLng, isLoad: String, radius: Double, mAMap: AMap?, mapCircle: MutableMap<String, Circle>?, id: String?) {
            val strokeColor: Int = ContextCompat.getColor(context, R.color.util_red_trans)
            val fillColor: Int = ContextCompat.getColor(context, R.color.util_red_trans)
            var color2: Int
            var color3: Int
            //0反 1正
            if (isLoad == "1") {
                if (radius > 100) {
                    color2 = ContextCompat.getColor(context, R.color.c58AF82_20)
                    color3 = ContextCompat.getColor(context, R.color.c58AF82_80)
                } else {
                    color2 = ContextCompat.getColor(context, R.color.c8AC33B_20)
                    color3 = ContextCompat.getColor(context, R.color.c8AC33B_80)
                }
            } else {
                if (radius > 100) {
                    color2 = ContextCompat.getColor(context, R.color.cEC6630_20)
                    color3 = ContextCompat.getColor(context, R.color.cEC6630_80)
                } else {
                    color2 = ContextCompat.getColor(context, R.color.cCCA4E3_20)
                    color3 = ContextCompat.getColor(context, R.color.cCCA4E3_80)
                }
            }

            // Circles are keyed by position and id. An existing circle is replaced only when the
            // new radius is smaller, so each key keeps its smallest range: existing 300 with new
            // 150 is redrawn, existing 150 with new 300 returns early.
            var circleId: String = latLng.toString() + "-" + id
            var circle: Circle? = null
            if ((mapCircle?.get(circleId)) != null) {
                if ((mapCircle!![circleId]!!.radius > radius)) {
                    mapCircle!![circleId]!!.remove()
                } else {
                    return
                }
            }
            // A radius of 0 or less draws and stores nothing.
            if (radius > 0) {
                if (mAMap != null) {
                    circle =
                        mAMap.addCircle(
                            CircleOptions().center(latLng).radius(radius).fillColor(color2).strokeColor(color3)
                                .strokeWidth(2f)
                        )
                }
                if (mapCircle != null) {
                    mapCircle[circleId] = circle!!
                }
            }
        }

        /**
         * 清除所有覆盖物
         */
        fun clearLoadRange(mAMap: AMap?, mapCircle: MutableMap<String, Circle>?) {
            // Each circle is removed from the map before the map entries are cleared, so the
            // overlays disappear and the registry starts empty. The AMap argument is not read.
            if (mapCircle == null) return
            for (circleId in mapCircle.keys) {
                var circle: Circle = mapCircle[circleId]!!
                circle.remove()
            }
            mapCircle.clear()
        }

        /**
         * 数字转文字，一万以内显示原始数字，一万以上，除以一万，加'万'
         */
        fun getNumText(num: Double?): String {
            if (null == num) {
                return ""
            }
            // Below 10000 the value is passed straight to NumUtils.getLongString. From 10000 up it
            // is divided by 10000 first and gets "万" appended, e.g. 25000 is formatted from 2.5.
            // Negative values always take the first branch.
            return if (num < 10000) {
                NumUtils.getLongString(num)
            } else {
                NumUtils.getLongString(UtilsBigDecimal.div(num, 10000.0)) + "万"
            }
        }

        /**
         * 数字除以一万后转文字
         */
        fun getNumTextW(num: Double?): String {
            if (null == num) {
                return ""
            }
            // Always divides by 10000 with no unit suffix. Null gives an empty string, as in
            // getNumText.
            return Utils.doubleFun3BigDecimal(UtilsBigDecimal.div(num, 10000.0))
        }

        /**
         * 日期参数
         */
        fun initTopSelectData(dateType: Int,dateTime: String?,textview_date: TextView,linearLayout_left:LinearLayout,linearLayout_right:LinearLayout,activity:Activity,listener: OnDateListener) {

            // Type 0 is day, 1 is month, any other value is year. The text starts as today in the
            // matching pattern and is then replaced by dateTime when Utils.isNull does not reject
            // it. dateTime must use that same pattern, since the arrows re-parse the text.
            when(dateType){
                0 -> {
                    //天
                    textview_date.setText(
                        Utils.getTimeString(
                            (System.currentTimeMillis()),
                            "yyyy-MM-dd"
                        )
                    )

                }
                1 -> {
                    //月
                    textview_date.setText(
                        Utils.getTimeString(
                            (System.currentTimeMillis()),
                            "yyyy-MM"
                        )
                    )
                }
                else -> {
                    //年
                    textview_date.setText(
                        Utils.getTimeString(
                            (System.currentTimeMillis()),
                            "yyyy"
                        )
                    )
                }
            }
            if(!Utils.isNull(dateTime)){
                textview_date.setText(dateTime)
            }
            //日期向左
            linearLayout_left.setOnClickListener { view ->
                if (Utils.fastClick(1)) {
                    when(dateType){
                        0 -> {
                            //天
                            val date = Utils.nextDate(
                                textview_date.text.toString(),
                                "yyyy-MM-dd",
                                Calendar.DATE,
                                -1
                            )
                            textview_date.setText(date)
                            listener.initData(date)
                        }
                        1 -> {
                            //月
                            val date = Utils.nextDate(
                                textview_date.text.toString(),
                                "yyyy-MM",
                                Calendar.MONTH,
                                -1
                            )
                            textview_date.setText(date)
                            listener.initData(date)
                        }
                        else -> {
                            //年
                            val date = Utils.nextDate(
                                textview_date.text.toString(),
                                "yyyy",
                                Calendar.YEAR,
                                -1
                            )
                            textview_date.setText(date)
                            listener.initData(date)
                        }
                    }
                }
            }
            //日期向右
            linearLayout_right.setOnClickListener { view ->
                if (Utils.fastClick(1)) {
                    when(dateType){
                        0 -> {
                            //天
                            val date = Utils.nextDate(
                                textview_date.text.toString(),
                                "yyyy-MM-dd",
                                Calendar.DATE,
                                1
                            )
                            textview_date.setText(date)
                            listener.initData(date)
                        }
                        1 -> {
                            //月
                            val date = Utils.nextDate(
                                textview_date.text.toString(),
                                "yyyy-MM",
                                Calendar.MONTH,
                                1
                            )
                            textview_date.setText(date)
                            listener.initData(date)
                        }
                        else -> {
                            //年
                            val date = Utils.nextDate(
                                textview_date.text.toString(),
                                "yyyy",
                                Calendar.YEAR,
                                1
                            )
                            textview_date.setText(date)
                            listener.initData(date)
                        }
                    }
                }
            }
            //日期选择
            textview_date.setOnClickListener {
                if(Utils.fastClick(1)){
                    // The picker writes the chosen date into textview_date itself, so this
                    // callback only has to notify the listener. Callers pass 0, 1 or 2, since the
                    // picker maps only 2 to its year type.
                    showTimePicketPicker(textview_date,dateType,object : BaseFragment.PickerListener{
                        override fun OnReault(date: String) {
                           listener.initData(date)
                        }

                    },activity)
                }
            }
        }

        /**
         * The activity must be an AppCompatActivity, because the dialog is shown through its
         * support fragment manager. The upper bound is the current time, so future dates cannot be
         * picked. Unknown types fall back to year-month.
         */
        fun showTimePicketPicker(textview: TextView, dateType: Int,  listener: BaseFragment.PickerListener,activity: Activity) {
            val activity_:AppCompatActivity=activity as AppCompatActivity
            var typeData: Type? = null
            when (dateType) {
                0 -> typeData = Type.YEAR_MONTH_DAY
                1 -> typeData = Type.YEAR_MONTH
                2 -> typeData = Type.YEAR
                else -> typeData = Type.YEAR_MONTH
            }

            val builder2 = TimePickerDialog.Builder()
                .setType(typeData)
                .setTitleStringId("")
                .setThemeColor(activity!!.resources.getColor(R.color.blue))
                .setMaxMillseconds(System.currentTimeMillis())
                .setCallBack {timePickerView, millSeconds ->run {
                    // The selected millis are formatted with the pattern for the chosen type in
                    // the device's default locale and zone, written to the TextView, and then
                    // handed to the listener.
                    val castDate = Date(millSeconds)
                    var format : SimpleDateFormat
                    if (typeData === Type.YEAR_MONTH_DAY) {
                        format = SimpleDateFormat("yyyy-MM-dd")
                    } else if (typeData === Type.YEAR_MONTH) {
                        format = SimpleDateFormat("yyyy-MM")
                    } else {
                        format = SimpleDateFormat("yyyy")
                    }
                    val returnData = format.format(castDate)
                    textview.setText(returnData)
                    listener.OnReault(returnData)
                }
                } .build()

            builder2.show(activity_, activity_.getSupportFragmentManager(), "All");
        }

        /**
         * Disables the view, paints a white background and removes its compound drawables, so it
         * no longer looks tappable.
         */
        fun setGrayUi(textview: TextView) {
            textview.isEnabled = false
            textview.setBackgroundResource(R.color.white)
            textview.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }

        /**
         * 打开图片选择器
         * @param activity activity
         * @param minSelectNum 最小选择数量
         * @param maxSelectNum 最大选择数量
         * @param CHOOSE_REQUEST 屏幕方向，同时作为结果回调的请求码
         * @param imageSpanCount 每列个数
         */
        fun openImageSelector(activity: Activity?, minSelectNum: Int, maxSelectNum: Int, CHOOSE_REQUEST: Int, imageSpanCount: Int, mForMyResult: ForMyResult) {
            // A maximum of 1 gives single-select mode (1) and anything else multi-select (2).
            var selectionMode = 1 //单选
            if(maxSelectNum != 1){
                selectionMode = 2 //多选
            }
            PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage()) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .setImageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项
                .setImageSpanCount(imageSpanCount) //每行显示个数
                .setMaxSelectNum(maxSelectNum) //最大图片选择数量
                .setMinSelectNum(minSelectNum) //最小选择几张
                .setSelectionMode(selectionMode) //单选/多选
                .setRequestedOrientation(CHOOSE_REQUEST) //屏幕方向
                .setCompressEngine(
                    CompressFileEngine { context: Context?, source: ArrayList<Uri?>?, call: OnKeyValueResultCallbackListener? ->
                        Luban.with(context)
                            .load(source)
                            .ignoreBy(100)
                            .setCompressListener(object : OnNewCompressListener {
                                override fun onSuccess(source: String?, compressFile: File?) {
                                    call?.onCallback(source, compressFile!!.getAbsolutePath())
                                }

                                override fun onStart() {}

                                override fun onError(source: String?, e: Throwable?) {
                                    call?.onCallback(source, null)
                                }

                            }).launch()
                    }
                )
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    // The result list goes back along with CHOOSE_REQUEST, so callers sharing one
                    // ForMyResult can tell requests apart. A cancel calls nothing.
                    override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
                        Log.d(" ----- ", "onResult   ${result}")
                        mForMyResult.onResult(CHOOSE_REQUEST,result)
                    }
                    override fun onCancel() {}
                })
        }


        /**
         * 预览图片
         * @param activity activity
         * @param position 索引
         * @param data 数据集合
         */
        fun previewImg(activity: Activity?,position: Int,data : List<LocalMedia>){
            // data must really be an ArrayList at runtime, since it is cast before being handed to
            // the preview. The delete hook does nothing, and long-press download returns false.
            PictureSelector.create(activity)
                .openPreview()
                .setImageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项
                .setExternalPreviewEventListener(object : OnExternalPreviewEventListener {
                override fun onPreviewDelete(position: Int) {
                }

                override fun onLongPressDownload(media: LocalMedia): Boolean {
                    return false
                }
            })
                .isPreviewFullScreenMode(true)//是否全屏预览
                .startActivityPreview(position,false,data as java.util.ArrayList<LocalMedia>)
        }
    }

    /**
     * The list passed to the constructor is stored in showItemsSelect, but the grid is filled
     * through setNewData in selectCzDialog.
     */
    class MyAdapter(czids: List<MyElement>) :
        BaseQuickAdapter<MyElement, BaseViewHolder>(R.layout.item_cp_name) {
        var showItemsSelect: List<MyElement> = ArrayList()
        init {
            this.showItemsSelect = czids
        }
        /**
         * Checked cells get the blue-stroked background and unchecked cells the gray one. A tap
         * flips ischeck on the item itself and repaints only that cell, without notifying the
         * adapter.
         */
        override fun convert(helper: BaseViewHolder?, item: MyElement?) {
            if(helper != null && item != null){
                helper.setText(R.id.tv ,item.name)
                if(item.ischeck){
                    helper.setBackgroundRes(R.id.tv,R.drawable.shape_white_radius_5_stroke_blue)
                }else{
                    helper.setBackgroundRes(R.id.tv,R.drawable.shape_circle_3_line_gray)
                }
                helper.setOnClickListener(R.id.tv,View.OnClickListener {
                    item.ischeck = !item.ischeck
                    if(item.ischeck){
                        helper.setBackgroundRes(R.id.tv,R.drawable.shape_white_radius_5_stroke_blue)
                    }else{
                        helper.setBackgroundRes(R.id.tv,R.drawable.shape_circle_3_line_gray)
                    }
                })
            }
        }
    }

    /**
     * Called once per compress call with a single LocalMedia, whether compression succeeded or
     * not.
     */
    public interface GetCompressListener {
        fun onReault(listData: List<LocalMedia>?)
    }

    /**
     * Gets the request code given to openImageSelector together with the picked media.
     */
    abstract class ForMyResult    {
        abstract fun onResult(  requestCode: Int,result: List<LocalMedia>?)
    }

    /**
     * ischeck is mutable because the adapter toggles it in place. alertNumber is always 0 where
     * this file creates elements.
     */
    data class MyElement(var ischeck: Boolean = false, val name: String, val id: String, val alertNumber: Int)
}
