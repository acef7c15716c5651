/*
 * Loads one inspection-settings record through MyFragViewModel, spreads it over EditTexts, paired
 * RadioButtons and three check-item lists, and sends the edited values back as a map. Loading runs
 * setUserVisibleHint or a successful save into initData, then checkInspectSetting("0"), then the
 * mInspectSetingBean observer, which calls setlist. Saving runs the tv_save click into
 * insertHashMap, which validates and calls updataInspectSetting, and the mInsert2 observer then
 * reloads. list_1, list_2 and list_3 are shared by setlist, the rb1–rb3 tab listeners, MyAdapter1
 * and insertHashMap. The adapter edits the items in place, so checkbox toggles reach the submitted
 * projectList without any copy step.
 */
package com.norverex.assistant.mp.ui.workbench.setting.inspect

import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.InspectCheckBean
import com.norverex.assistant.mp.data.datas.InspectSetingBean
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.my.MyFragViewModel
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin

class InspectSettingFragment : XBaseFragment<MyFragViewModel>() {
    /**
     * The JVM setter for this property is named setId. It holds the id of the last loaded record,
     * which insertHashMap sends back under "id".
     */
    @set:JvmName("setId")
    var id_2 = ""
    /**
     * Fallback security-user id. It is set only when a loaded record has a non-empty securityUser,
     * and insertHashMap uses it when the tv_aqy tag is empty.
     */
    var aqy_id = ""
    /**
     * list_1, list_2 and list_3 hold the loaded items grouped by inspectType (1, 2, anything else)
     * and are the lists the adapter shows for tabs rb1, rb2 and rb3.
     */
    var list_1: MutableList<InspectCheckBean> = arrayListOf()
    var list_2: MutableList<InspectCheckBean> = arrayListOf()
    var list_3: MutableList<InspectCheckBean> = arrayListOf()
    var list_all: MutableList<InspectCheckBean> = arrayListOf() // 提交专用
    /**
     * One adapter serves all three tabs by swapping which list object it shows.
     */
    var mAdapter1 = MyAdapter1()

    override fun startObserve() {
        // Each load result replaces the lists and every form field.
        mViewModel.mInspectSetingBean.observe(this, {
            dismissProgressDialog()
            setlist(it)
        })

        // After a successful save the record is fetched again, so the form shows what was stored.
        mViewModel.mInsert2.observe(this, {
            dismissProgressDialog()
            showToastMessage("修改成功")
            initData()
        })

        // The null check keeps a null error value from reaching the toast.
        mViewModel.errMsg.observe(this, {
            dismissProgressDialog()
            if (it != null) {
                showToastMessage(it)
            }
        })
    }

    /**
     * The lists are cleared first so repeated loads don't duplicate items. For example, items with
     * inspectType 1, 2, 0 and 3 go to list_1, list_2, list_3 and list_3.
     */
    private fun setlist(mData: InspectSetingBean) {
        dismissProgressDialog()
        list_1.clear()
        list_2.clear()
        list_3.clear()
        // Resets the tab to rb1 to match the adapter being given list_1 below. With an empty
        // projectList the lists stay cleared and setNewData is not called.
        requireView().findViewById<RadioButton>(R.id.rb1).isChecked = true
        if (mData.projectList.size > 0) {
            for (bean in mData.projectList) {
                when {
                    bean.inspectType == 1 -> {
                        list_1.add(bean)
                    }
                    bean.inspectType == 2 -> {
                        list_2.add(bean)
                    }
                    else -> {
                        list_3.add(bean)
                    }
                }
            }
            mAdapter1.setNewData(list_1)
        }
        id_2 = mData.id
        requireView().findViewById<EditText>(R.id.et_1).setText(mData.timeInterval.toString())
        requireView().findViewById<EditText>(R.id.et_2).setText(mData.beferInspectOut.toString())
        requireView().findViewById<EditText>(R.id.et_3).setText(mData.afterInspectOut.toString())
        requireView().findViewById<EditText>(R.id.et_4).setText(mData.beferInspectReturn.toString())
        requireView().findViewById<EditText>(R.id.et_5).setText(mData.afterInspectReturn.toString())
        // Each flag pair works the same way: a value of 1 checks the _1 button, and any other
        // value, including 0, checks the _2 button.
        if (mData.beferInspect == 1) {
            requireView().findViewById<RadioButton>(R.id.checkbox1_1).isChecked = true
        } else {
            requireView().findViewById<RadioButton>(R.id.checkbox1_2).isChecked = true
        }
        if (mData.runInspect == 1) {
            requireView().findViewById<RadioButton>(R.id.checkbox2_1).isChecked = true
        } else {
            requireView().findViewById<RadioButton>(R.id.checkbox2_2).isChecked = true
        }
        if (mData.afterInspect == 1) {
            requireView().findViewById<RadioButton>(R.id.checkbox3_1).isChecked = true
        } else {
            requireView().findViewById<RadioButton>(R.id.checkbox3_2).isChecked = true
        }
        if (mData.beferReInspect == 1) {
            requireView().findViewById<RadioButton>(R.id.checkbox4_1).isChecked = true
        } else {
            requireView().findViewById<RadioButton>(R.id.checkbox4_2).isChecked = true
        }
        if (mData.runReInspect == 1) {
            requireView().findViewById<RadioButton>(R.id.checkbox5_1).isChecked = true
        } else {
            requireView().findViewById<RadioButton>(R.id.checkbox5_2).isChecked = true
        }
        if (mData.afterReInspect == 1) {
            requireView().findViewById<RadioButton>(R.id.checkbox6_1).isChecked = true
        } else {
            requireView().findViewById<RadioButton>(R.id.checkbox6_2).isChecked = true
        }
        // Status 0 labels the button "启用" with img_wqy, and any other value labels it "保存". Either
        // way insertHashMap sends status "1".
        if (mData.status == 0) {
            requireView().findViewById<TextView>(R.id.tv_save).text = "启用"
            requireView().findViewById<ImageView>(R.id.status_img)
                .setImageResource(R.mipmap.img_wqy)
        } else {
            requireView().findViewById<TextView>(R.id.tv_save).text = "保存"
            requireView().findViewById<ImageView>(R.id.status_img)
                .setImageResource(R.mipmap.img_qy)
        }
        // The id is stored only when non-empty, but the display name is written even when the id
        // is blank.
        if (!Utils.isNullAndT(mData.securityUser)) {
            aqy_id = mData.securityUser
            requireView().findViewById<TextView>(R.id.tv_aqy).tag = mData.securityUser
        }
        requireView().findViewById<TextView>(R.id.tv_aqy).text = mData.securityUserName
    }

    override fun initView() {
        requireView().findViewById<TextView>(R.id.tv_save).setOnClickListener {
            insertHashMap()
        }

        // The picker callback puts the chosen name in the text and the ids in the tag.
        // insertHashMap prefers the tag over aqy_id.
        requireView().findViewById<TextView>(R.id.tv_aqy).setOnClickListener {
            UtilsKotlin.selectCzDialog(requireView().findViewById(R.id.tv_aqy),
                requireActivity(),
                object : UtilsKotlin.DialogMsgCallBack() {
                    override fun OnClick(czids: String, name: String) {
                        requireView().findViewById<TextView>(R.id.tv_aqy).text = name
                        requireView().findViewById<TextView>(R.id.tv_aqy).tag = czids
                    }
                })
        }

        requireView().findViewById<RecyclerView>(R.id.rv_data).layoutManager =
            LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_data).adapter = mAdapter1

        // Each tab gives the adapter the same list object setlist filled, so checkbox edits land
        // in that list.
        requireView().findViewById<RadioButton>(R.id.rb1).setOnClickListener {
            mAdapter1.setNewData(list_1)
        }
        requireView().findViewById<RadioButton>(R.id.rb2).setOnClickListener {
            mAdapter1.setNewData(list_2)
        }
        requireView().findViewById<RadioButton>(R.id.rb3).setOnClickListener {
            mAdapter1.setNewData(list_3)
        }
    }


    /**
     * Reloads every time the fragment becomes visible. The isAdded check skips calls made before
     * the fragment is attached.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isAdded) {
            initData()
        }
    }

    /**
     * Checks run in a fixed order and the first failure shows a toast and returns, so the map is
     * built and sent only when every check passes.
     */
    private fun insertHashMap() {
        var map = HashMap<String, Any?>()
        // The empty checks must run before the range checks below, so a blank field gets its own
        // message rather than the limit's.
        if (Utils.isNullAndT(requireView().findViewById<EditText>(R.id.et_1).text.toString())) {
            showToastMessage("两个派车单间隔未填写")
            return
        }
        if (Utils.isNullAndT(requireView().findViewById<EditText>(R.id.et_2).text.toString())) {
            showToastMessage("出车时间前未填写")
            return
        }
        if (Utils.isNullAndT(requireView().findViewById<EditText>(R.id.et_3).text.toString())) {
            showToastMessage("出车时间后未填写")
            return
        }
        if (Utils.isNullAndT(requireView().findViewById<EditText>(R.id.et_4).text.toString())) {
            showToastMessage("收车时间前未填写")
            return
        }
        if (Utils.isNullAndT(requireView().findViewById<EditText>(R.id.et_5).text.toString())) {
            showToastMessage("收车时间后未填写")
            return
        }


        // A non-numeric or Int-overflowing entry becomes Int.MAX_VALUE and fails the limit. For
        // example, "361" or "abc" is rejected and "360" passes. Negative numbers pass these
        // checks.
        if ((requireView().findViewById<EditText>(R.id.et_1).text.toString().toIntOrNull() ?: Int.MAX_VALUE) > 360) {
            showToastMessage("两个派车单间隔不能大于360分钟")
            return
        }
        if ((requireView().findViewById<EditText>(R.id.et_2).text.toString().toIntOrNull() ?: Int.MAX_VALUE) > 60) {
            showToastMessage("出车时间前不能大于60分钟")
            return
        }
        if ((requireView().findViewById<EditText>(R.id.et_3).text.toString().toIntOrNull() ?: Int.MAX_VALUE) > 60) {
            showToastMessage("出车时间后不能大于60分钟")
            return
        }
        if ((requireView().findViewById<EditText>(R.id.et_4).text.toString().toIntOrNull() ?: Int.MAX_VALUE) > 120) {
            showToastMessage("收车时间前不能大于120分钟")
            return
        }
        if ((requireView().findViewById<EditText>(R.id.et_5).text.toString().toIntOrNull() ?: Int.MAX_VALUE) > 180) {
            showToastMessage("收车时间后不能大于180分钟")
            return
        }
        // 任一收车检查启用时必须选择安全员
        if (!requireView().findViewById<RadioButton>(R.id.checkbox4_1).isChecked && !requireView().findViewById<RadioButton>(
                R.id.checkbox5_1
            ).isChecked && !requireView().findViewById<RadioButton>(R.id.checkbox6_1).isChecked
        ) {

        } else {
            // This check reads the visible name text, not the tag holding the id.
            if (Utils.isNullAndT(requireView().findViewById<TextView>(R.id.tv_aqy).text.toString())) {
                showToastMessage("请选择安全员")
                return
            }
        }

        // The dialog opens only after validation passes and is closed by the mInsert2 or errMsg
        // observer.
        showProgressDialog()
        map["id"] = id_2
        map["timeInterval"] = requireView().findViewById<EditText>(R.id.et_1).text.toString()
        map["beferInspectOut"] = requireView().findViewById<EditText>(R.id.et_2).text.toString()
        map["afterInspectOut"] = requireView().findViewById<EditText>(R.id.et_3).text.toString()
        map["beferInspectReturn"] = requireView().findViewById<EditText>(R.id.et_4).text.toString()
        map["afterInspectReturn"] = requireView().findViewById<EditText>(R.id.et_5).text.toString()
        // Each pair is sent as the string "1" when its _1 button is checked and "0" otherwise.
        map["beferInspect"] =
            if (requireView().findViewById<RadioButton>(R.id.checkbox1_1).isChecked) "1" else "0"
        map["runInspect"] =
            if (requireView().findViewById<RadioButton>(R.id.checkbox2_1).isChecked) "1" else "0"
        map["afterInspect"] =
            if (requireView().findViewById<RadioButton>(R.id.checkbox3_1).isChecked) "1" else "0"
        map["beferReInspect"] =
            if (requireView().findViewById<RadioButton>(R.id.checkbox4_1).isChecked) "1" else "0"
        map["runReInspect"] =
            if (requireView().findViewById<RadioButton>(R.id.checkbox5_1).isChecked) "1" else "0"
        map["afterReInspect"] =
            if (requireView().findViewById<RadioButton>(R.id.checkbox6_1).isChecked) "1" else "0"
        // status is always "1", and type "0" matches the type initData loads with.
        map["status"] = "1"
        map["type"] = "0"
        // An empty tag, meaning no picker choice and no loaded id stored in the tag, falls back to
        // aqy_id.
        if (Utils.isNullAndT(requireView().findViewById<TextView>(R.id.tv_aqy).tag)) {
            map["securityUser"] = aqy_id
        } else {
            map["securityUser"] = requireView().findViewById<TextView>(R.id.tv_aqy).tag.toString()
        }

        // list_all is rebuilt on every submit in tab order 1, 2, 3 and carries the isInspect
        // values edited through the adapter.
        list_all.clear()
        list_all.addAll(list_1)
        list_all.addAll(list_2)
        list_all.addAll(list_3)
        map["projectList"] = list_all
        mViewModel.updataInspectSetting(map)
    }

    override fun initData() {
        // Asks for the type "0" settings. The result arrives through the mInspectSetingBean
        // observer.
        mViewModel.checkInspectSetting("0")
    }

    override fun getContentView(): Int = R.layout.activity_inspect_setting_time

    override fun providerVMClass(): Class<MyFragViewModel> = MyFragViewModel::class.java

    /**
     * Shows one row per check item and writes the checkbox state straight into that item's
     * isInspect.
     */
    class MyAdapter1 :
        BaseQuickAdapter<InspectCheckBean, BaseViewHolder>(R.layout.item_inspect_setting_down) {
        override fun convert(helper: BaseViewHolder?, item: InspectCheckBean?) {
            if (helper != null && item != null) {
                // Rows are not reused. A reused row would still carry its old checked-change
                // listener, and setting isChecked on the next line would then change the previous
                // item.
                helper.setIsRecyclable(false)
                helper.getView<CheckBox>(R.id.checkbox).isChecked = item.isInspect == 1
                helper.setText(R.id.tv_title, item.name)
                helper.setText(R.id.tv_content, item.info)
                helper.getView<CheckBox>(R.id.checkbox)
                    .setOnCheckedChangeListener { _, isChecked ->
                        item.isInspect = if (isChecked) 1 else 0
                    }
            }
        }
    }
}
