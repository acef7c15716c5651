/*
 * Presents a dialog fragment for adding a repair item. The user picks an order type from the given
 * list, picks or types a category from that type's children, enters an item name and a price, and
 * submits them as a form post. initView fills the type field with the first list entry and wires
 * two drop-down pickers, built by configPopupWindow1 and configPopupWindow2 over the same popup
 * layout. Choosing a type rebinds the category picker to that type's children. The post result
 * drives the toasts, the callback and closing, and onResume sizes the window to 90% of the screen
 * width with a transparent background.
 */
package com.norverex.assistant.mp.util.view.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.zhouwei.library.CustomPopWindow
import com.google.gson.Gson
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.data.datas.SelectRepairData
import com.norverex.assistant.mp.data.datas.code_success1
import com.norverex.assistant.mp.ui.adapter.DropDownAdapterElement
import com.norverex.assistant.mp.ui.adapter.DropDownConfigAdapter
import com.norverex.assistant.mp.util.ScreenUtil
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import com.norverex.assistant.mp.util.okhttp.OkhttpUtil
import com.norverex.assistant.mp.util.view.ToastUtils
import okhttp3.Call

/**
 * The list must hold at least one entry, because initView reads its first element without a check.
 */
class RepairProjectInsertDialog constructor(mContext: Context, list: MutableList<SelectRepairData>, callBack: DialogMsgCallBack) :
    BaseDialogFragment() {

    var list = list
    var callBack = callBack
    var mContext = mContext

    override fun getContentView(): Int {
        return R.layout.dialog_repair_project_insert
    }

    override fun initData() {
    }

    override fun initView() {
        // The tag carries the selected type's id, which submit sends as leave1Id. The text shows
        // the type's name.
        requireView().findViewById<TextView>(R.id.tv_wxgd).text = list.get(0).name
        requireView().findViewById<TextView>(R.id.tv_wxgd).setTag(list.get(0).id)
        requireView().findViewById<TextView>(R.id.tv_wxgd).setOnClickListener {
            configDropDowngd(
                requireView().findViewById<TextView>(R.id.tv_wxgd),
                list
            )
        }

        // Until another type is chosen, the category picker lists the children of the first type.
        requireView().findViewById<TextView>(R.id.tv_wxfl).setOnClickListener {
            configDropDownfl(
                requireView().findViewById<EditText>(R.id.et_wxfl),
                list.get(0).children
            )
        }

        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<Button>(R.id.tv_submit).setOnClickListener {
            // Category, item and price are read as raw field text. The category can be typed or
            // filled by the picker. The tag's toString() sends the id as text.
            insertData(requireView().findViewById<TextView>(R.id.tv_wxgd).getTag().toString(), requireView().findViewById<EditText>(R.id.et_wxfl).text.toString(),
                requireView().findViewById<EditText>(R.id.et_wxxm).text.toString(), requireView().findViewById<EditText>(R.id.et_xmfy).text.toString())
        }

    }

    private fun insertData(leave1Id: String, leave2Name: String, leave3Name: String, price: String) {
        UtilsKotlin.showProgressDialog(context)
        val url = LuYunServiceApi.BASE_URL + "/blade-parts/repairposition/submitByApp"
        val params = java.util.HashMap<String, Any>() as MutableMap<String, Any>
        // All four values go out as strings, price included, and none is checked before the
        // request.
        params.put("leave1Id", leave1Id)
        params.put("leave2Name", leave2Name)
        params.put("leave3Name", leave3Name)
        params.put("price", price)

        // The progress dialog opened above is dismissed on both the failure path and the response
        // path.
        OkhttpUtil.okHttpPost(url, params, UtilsKotlin.getHeaderMap(), object : CallBackUtil.CallBackString() {
            override fun onFailure(call: Call, e: Exception) {
                Log.e("----onFailure----", e.message.toString())
                UtilsKotlin.dismissProgressDialog()
                ToastUtils.show(mContext, e.message.toString(), 0)
            }

            override fun onResponse(response: String) {
                Log.d("----onResponse----", response)
                UtilsKotlin.dismissProgressDialog()
                try {
                    // Only the first and third components of code_success1 are used: the status
                    // code and the message.
                    val (code, _, msg, _) = Gson().fromJson(response, code_success1::class.java)
                    // Only 200 and 400 close the dialog. Any other code, and any parse error
                    // shown below, leaves it open.
                    when (code) {
                        200 -> {
                            ToastUtils.show(mContext, msg, 0)
                            // The callback gets a fixed success string, not the server message.
                            callBack.onItemClick("成功")
                            dismiss()
                        }
                        400 -> {
                            dismiss()
                        }
                    }
                } catch (e: java.lang.Exception) {
                    ToastUtils.show(mContext, e.message.toString(), 0)
                }
            }
        })
    }

    private fun configDropDowngd(
        textview: TextView,
        workTypeList: List<SelectRepairData>
    ) {
        // The popup opens first, then the field is reset at once to the first type. A later pick
        // in the popup overwrites this reset.
        showPopupWindow1(workTypeList, textview)
        textview.text = workTypeList.get(0).name
        textview.setTag(workTypeList.get(0).id)
    }

    private fun configDropDownfl(
        textview: EditText,
        workTypeList: List<SelectRepairData>?
    ) {
        // A null or empty children list opens nothing, and the category can still be typed by
        // hand.
        showPopupWindow2(workTypeList, textview)
    }

    private fun showPopupWindow1(
        dataList: List<SelectRepairData>?,
        textview: TextView
    ) {
        // Null or empty data shows no popup.
        if (dataList == null) {
            return
        }
        if (dataList.isEmpty()) {
            return
        }
        // Entries keep the source order, so a popup position also indexes the source list.
        val list = java.util.ArrayList<DropDownAdapterElement>()
        for (data in dataList) {
            list.add(DropDownAdapterElement(data.name, data.id))
        }
        configPopupWindow1(requireContext(), textview, list)
    }

    private fun showPopupWindow2(
        dataList: List<SelectRepairData>?,
        textview: EditText
    ) {
        if (dataList == null) {
            return
        }
        if (dataList.isEmpty()) {
            return
        }
        val list = java.util.ArrayList<DropDownAdapterElement>()
        for (data in dataList) {
            list.add(DropDownAdapterElement(data.name, data.id))
        }
        configPopupWindow2(requireContext(), textview, list)
    }

    /**
     * 配置 PopupWindow
     */
    fun configPopupWindow1(
        context: Context,
        textview: TextView,
        valueList: List<DropDownAdapterElement>
    ) {
        var customPopWindow: CustomPopWindow? = null
        if (!valueList.isEmpty()) {
            val layout = LayoutInflater.from(context).inflate(R.layout.pop_menu, null)
            layout.findViewById<View>(R.id.ll_TaxRate).visibility = View.GONE
            val adapter = DropDownConfigAdapter.cofingAdapter(context, layout, valueList)
            // position indexes valueList, which is built in the same order as list, so
            // list.get(position) below is the same type the user tapped.
            adapter.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { _, _, position ->
                val item: DropDownAdapterElement? = adapter.getItem(position)
                textview.tag = item?.id
                textview.text = item?.name

                // The category picker now offers the children of the chosen order type
                requireView().findViewById<TextView>(R.id.tv_wxfl).setOnClickListener {
                    configDropDownfl(
                        requireView().findViewById<EditText>(R.id.et_wxfl),
                        list.get(position).children
                    )
                }

                // customPopWindow is assigned before any tap can arrive, so it holds the shown
                // window by the time this runs.
                customPopWindow?.dissmiss()
            })
            // Anchored just below the field, with a vertical offset of 5 px.
            customPopWindow =
                CustomPopWindow.PopupWindowBuilder(context).setView(layout).create().showAsDropDown(textview, 0, 5)
        }
    }

    /**
     * 配置 PopupWindow
     */
    fun configPopupWindow2(
        context: Context,
        textview: EditText,
        valueList: List<DropDownAdapterElement>
    ) {
        var customPopWindow: CustomPopWindow? = null
        if (!valueList.isEmpty()) {
            val layout = LayoutInflater.from(context).inflate(R.layout.pop_menu, null)
            layout.findViewById<View>(R.id.ll_TaxRate).visibility = View.GONE
            val adapter = DropDownConfigAdapter.cofingAdapter(context, layout, valueList)
            adapter.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { _, _, position ->
                val item: DropDownAdapterElement? = adapter.getItem(position)
                // Only the name is visible in the field. Submit reads the field's text, not this
                // tag.
                textview.tag = item?.id
                textview.setText(item?.name)

                customPopWindow?.dissmiss()
            })
            customPopWindow =
                CustomPopWindow.PopupWindowBuilder(context).setView(layout).create().showAsDropDown(textview, 0, 5)
        }
    }

    /**
     * Receives a fixed success string after the server answers with code 200.
     */
    interface DialogMsgCallBack {
        fun onItemClick(success: String)
    }

    override fun onResume() {
        super.onResume()
        val lp: WindowManager.LayoutParams = WindowManager.LayoutParams()
        lp.copyFrom(requireDialog().window!!.attributes)
        // A 1080 px wide screen gives a 972 px dialog. Because this runs on every resume, the size
        // is applied again when the user returns to the screen.
        lp.width = (ScreenUtil.getWith(context) * 0.9f).toInt()
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        requireDialog().window!!.attributes = lp
        // The transparent background lets the layout's own background show instead of the default
        // dialog frame.
        requireDialog().window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
