/*
 * A dialog fragment that edits one spending-type dictionary entry. initData fills the name and
 * remark fields from the given item. The submit button posts the edited values as JSON to the
 * tenant dictionary submit endpoint, with the shared headers. The dialog closes only when the
 * response parses with a code of 200; request failures and parse errors appear as toasts and leave
 * it open. onResume widens the window to full screen width.
 */
package com.norverex.assistant.mp.util.view.dialog

import android.content.Context
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import com.google.gson.Gson
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.data.datas.Children
import com.norverex.assistant.mp.data.datas.NewInspectStatsList_New
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import com.norverex.assistant.mp.util.okhttp.OkhttpUtil

import okhttp3.Call

/**
 * mContext is used for toasts inside the network callbacks. item supplies the entry id and its
 * parent id.
 */
class OtherCostDialog(var mContext: Context, var item: Children) : BaseDialogFragment() {

    override fun getContentView() = R.layout.dialog_othercost_insert

    override fun initView(){
        requireView().findViewById<TextView>(R.id.tv_close).setOnClickListener(View.OnClickListener {
            this.dismiss()

        })

        requireView().findViewById<TextView>(R.id.tv_deal).setOnClickListener(View.OnClickListener {
            // A blank name shows a toast and sends no request.
            if (Utils.isNullAndT(requireView().findViewById<EditText>(R.id.et_dictvalue).text.toString())){
                Toast.makeText(mContext,"类型名称未填写",Toast.LENGTH_SHORT).show()
                return@OnClickListener
            }

            // The body carries the item's id and pid, the two typed texts, and the fixed code
            // "spendingType". By default Gson leaves out null values, so a null id or pid is
            // omitted from the JSON.
            val map = HashMap<String, Any?>()
            map["id"] = item.id
            map["dictValue"] = requireView().findViewById<EditText>(R.id.et_dictvalue).text.toString()
            map["remark"] = requireView().findViewById<EditText>(R.id.et_remark).text.toString()
            map["code"] = "spendingType"
            map["parentId"] = item.pid
            val params = Gson().toJson(map)
            OkhttpUtil.okHttpPostJson(
                LuYunServiceApi.BASE_URL + "/blade-system/tenantDict/submit",
                params,
                UtilsKotlin.getHeaderMap(),
                object : CallBackUtil.CallBackString() {
                    // Network failures are logged and shown, and the dialog stays open.
                    override fun onFailure(call: Call, e: Exception) {
                        Log.e("----onFailure----", e.message.toString())
                        Toast.makeText(mContext,e.message.toString(),Toast.LENGTH_SHORT).show()
                    }

                    override fun onResponse(response: String) {
                        Log.d("----onResponse----", response)
                        try {
                            val gson = Gson()
                            val nisln = gson.fromJson(
                                response,
                                NewInspectStatsList_New::class.java
                            )

                            // Destructuring is positional: only the second component is used, as
                            // the status code.
                            val (car_num, code) = nisln

                            // A null code compares false, so the dialog stays open. A conversion
                            // error is caught below and shown as a toast.
                            if (code?.toInt() == 200) {

                                dismiss()
                            }
                        } catch (e: Exception) {
                            Toast.makeText(mContext,e.message.toString(),Toast.LENGTH_SHORT).show()
                        }
                    }
                })

        })
    }

    fun setText(v:TextView, string: String){
        v.text = string
    }

    override fun initData() {
        // Both fields start with the item's current values, so an unchanged submit resends them as
        // they are.
        setText(requireView().findViewById<EditText>(R.id.et_dictvalue),item.dictValue)
        setText(requireView().findViewById<EditText>(R.id.et_remark),item.remark)

    }

    override fun onResume() {
        super.onResume()
        val params = WindowManager.LayoutParams()
        // The window exists here because the fragment is shown as a dialog.
        val window = dialog!!.window

        window!!.apply {
            // Copying the current attributes first means only width and height change: full width,
            // and height fitted to the content.
            params.copyFrom(attributes)
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = params
        }
    }

}
