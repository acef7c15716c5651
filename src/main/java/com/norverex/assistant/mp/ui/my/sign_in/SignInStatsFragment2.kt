/*
 * Shows one person's sign-in records for a day, month or year and lets the viewer step through
 * periods or pick one. setBundleData must run before initView and initData, because the dateTime,
 * tid and name it sets drive the heading, the date label and the first query. Each query goes
 * through SecurityViewModel.checkProcessSignInListByUser, and the list it publishes passes through
 * setTable into MyAdapter1, which fills the RecyclerView. Tapping a row opens a read-only dialog
 * for drivers or an edit dialog for other users; the edit dialog calls checkProcessSignInUpdate,
 * and the resulting controlProgressAction event re-queries the period shown in the date label.
 */
package com.norverex.assistant.mp.ui.my.sign_in

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bin.david.form.core.SmartTable
import com.bin.david.form.data.column.Column
import com.bin.david.form.data.format.bg.BaseBackgroundFormat
import com.bin.david.form.data.format.bg.BaseCellBackgroundFormat
import com.bin.david.form.data.format.bg.ICellBackgroundFormat
import com.bin.david.form.data.style.FontStyle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.UserType
import com.norverex.assistant.mp.data.column.SignBean
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.security.SecurityViewModel
import com.norverex.assistant.mp.util.UserPreference
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.view.dialog.SignInDetailDialog
import com.norverex.assistant.mp.util.view.dialog.SignInModifyDialog

import java.util.Calendar

class SignInStatsFragment2 : XBaseFragment<SecurityViewModel>() {
    /**
     * Cell format for SmartTable: every cell gets the content_bg background, and only the column
     * named 操作 gets blue text, while other columns return 0. It reaches the table through
     * configSmartTable.
     */
    var background: ICellBackgroundFormat<Column<*>> = object : BaseCellBackgroundFormat<Column<*>>() {
        // 单元格背景色
        override fun getBackGroundColor(column: Column<*>) =
            ContextCompat.getColor(requireActivity(), R.color.content_bg)

        // “操作”列文字为蓝色
        override fun getTextColor(column: Column<*>) = if (column.columnName == "操作") {
            ContextCompat.getColor(requireActivity(), R.color.blue)
        } else {
            0
        }
    }

    /**
     * dateType chooses the step used by the arrows: 1 moves by day (yyyy-MM-dd), 2 by month
     * (yyyy-MM), and any other value by year (yyyy).
     */
    private var dateType: Int = 0
    private var level: Int = 0
    /**
     * An empty tid means the signed-in user's own records; otherwise tid is sent as the user to
     * query. dateTime is the starting period string and has to match the pattern implied by
     * dateType.
     */
    private var tid: String = ""
    private var name: String = ""
    private var title: String = ""
    private var dateTime: String = ""

    override fun startObserve() {
        mViewModel.apply {
            // After an update succeeds, the list is reloaded for the date now in textview_date
            // rather than the starting dateTime, so an edit made after stepping periods refreshes
            // the page being viewed. With an empty tid the user id is read from the UserPreference
            // key UserId.
            controlProgressAction.observe(this@SignInStatsFragment2) {
                dismissProgressDialog()
                showToastMessage("操作成功")
                if (tid == "") {
                    mViewModel.checkProcessSignInListByUser(
                        view!!.findViewById<TextView>(R.id.textview_date).text.toString(),
                        UserPreference.getSettingString(context, "UserId")
                    )
                } else {
                    mViewModel.checkProcessSignInListByUser(
                        view!!.findViewById<TextView>(R.id.textview_date).text.toString(),
                        this@SignInStatsFragment2.tid
                    )
                }
            }
            // A null value is ignored and the current rows stay in place; the progress dialog is
            // dismissed either way.
            mSignInListByUserData.observe(this@SignInStatsFragment2) {
                dismissProgressDialog()
                setTable(it ?: return@observe)
            }
            errMsg.observe(this@SignInStatsFragment2){
                dismissProgressDialog()
                it?.let {
                    showToastMessage(it)
                }
            }
        }
    }

    /**
     * Stores the list in mData and replaces the adapter data. mData stays uninitialised until the
     * first call, so reading it earlier throws.
     */
    fun setTable(mData: List<SignBean>) {
        this.mData = mData;
        mAdapter1.setNewData(mData)
    }

    /**
     * Must be called before the fragment's views are set up, because initView and initData read
     * these fields directly.
     */
    fun setBundleData(dateType: Int, level: Int, tid: String, name: String, title: String, dateTime: String) {
        this.dateType = dateType
        this.level = level
        this.tid = tid
        this.name = name
        this.title = title
        this.dateTime = dateTime

    }

    override fun initView() {
        // Binds the adapter, shows the starting period and the heading, then wires three controls
        // that each end in a query for the new period.
        view!!.findViewById<RecyclerView>(R.id.rv_data).layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        view!!.findViewById<RecyclerView>(R.id.rv_data).adapter = mAdapter1
        view!!.findViewById<TextView>(R.id.textview_date).text = dateTime
        configDateTypeViews()
        view!!.findViewById<LinearLayout>(R.id.linearLayout_left).setOnClickListener {
            // The arrow acts only when fastClick(1) returns true. Utils.nextDate parses the label
            // with the pattern for dateType and moves it back one unit. The result is written to
            // the label before the query, so later taps and the reload after an update read the
            // new period.
            if (fastClick(1)) {
                when (dateType) {
                    1 -> {
                        val date = Utils.nextDate(view!!.findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy-MM-dd", Calendar.DATE, -1)
                        view!!.findViewById<TextView>(R.id.textview_date).text = date
                        initData(date)
                    }
                    2 -> {
                        val date = Utils.nextDate(view!!.findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy-MM", Calendar.MONTH, -1)
                        view!!.findViewById<TextView>(R.id.textview_date).text = date
                        initData(date)
                    }
                    else -> {
                        val date = Utils.nextDate(view!!.findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy", Calendar.YEAR, -1)
                        view!!.findViewById<TextView>(R.id.textview_date).text = date
                        initData(date)
                    }
                }
            }
        }
        // Mirrors the left arrow, with an offset of +1 in the same unit.
        view!!.findViewById<LinearLayout>(R.id.linearLayout_right).setOnClickListener {
            if (fastClick(1)) {
                when (dateType) {
                    1 -> {
                        val date = Utils.nextDate(view!!.findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy-MM-dd", Calendar.DATE, 1)
                        view!!.findViewById<TextView>(R.id.textview_date).text = date
                        initData(date)
                    }
                    2 -> {
                        val date = Utils.nextDate(view!!.findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy-MM", Calendar.MONTH, 1)
                        view!!.findViewById<TextView>(R.id.textview_date).text = date
                        initData(date)
                    }
                    else -> {
                        val date = Utils.nextDate(view!!.findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy", Calendar.YEAR, 1)
                        view!!.findViewById<TextView>(R.id.textview_date).text = date
                        initData(date)
                    }
                }
            }
        }
        view!!.findViewById<TextView>(R.id.textview_date).setOnClickListener {
            if (fastClick(1)) {
                // The picker receives the label and dateType. The callback only runs the query
                // with the chosen date and does not write the label itself.
                showTimePicketPicker(view!!.findViewById<TextView>(R.id.textview_date), dateType, object : BaseFragment.PickerListener {
                    override fun OnReault(date: String) {
                        initData(date)
                    }
                })
            }
        }
    }

    private fun configDateTypeViews() {
        view!!.findViewById<TextView>(R.id.textview_description).text = name + "签到统计表"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Applies fonts, the header background, a minimum width of 150 and the cell format above to
     * the SmartTable in the layout.
     */
    private fun configSmartTable() {
        view!!.findViewById<SmartTable<*>>(R.id.smarttable_income).config
            .setColumnTitleStyle(FontStyle(activity, 15, getCompatColor(R.color.black)))
            .setContentStyle(FontStyle(activity, 15, getCompatColor(R.color.c133246)))
            .setColumnTitleBackground(BaseBackgroundFormat(getCompatColor(R.color.cbfe0fc)))
            // 不显示序号列、序号行和表格标题
            .setShowXSequence(false)
            .setShowYSequence(false)
            .setShowTableTitle(false)
            .setMinTableWidth(150)
            .setCountBgCellFormat(background)
    }

    /**
     * Each column pairs a header with a field name on the row bean: 日期 with signIndate, 签到时间 with
     * signInTime, 结果 with end, and 操作 with control.
     */
    fun getadminStatisticsColumnList2(): List<Column<Any>> {
        val list = ArrayList<Column<Any>>()
        list.add(Column<Any>("日期", "signIndate"))
        list.add(Column<Any>("签到时间", "signInTime"))
        list.add(Column<Any>("结果", "end"))
        list.add(Column<Any>("操作", "control"))
        return list
    }

    var mAdapter1 = MyAdapter1()
    /**
     * Binds each SignBean to item_sigin_stats_my (date, time of day and result name) and attaches
     * a click handler to ll_item.
     */
    inner class MyAdapter1 : BaseQuickAdapter<SignBean, BaseViewHolder>(R.layout.item_sigin_stats_my) {
        override fun convert(helper: BaseViewHolder?, item: SignBean?) {
            if (helper == null || item == null) return
            helper.setIsRecyclable(false);//设置禁止回收
            var signTimeStr = item.signTime
            // The full value is read into signTimeStr first and replaced by the trimmed value below.
            // The trimmed value is written back into the item, and that item is handed to the dialogs.
            if (item.signTime != null && item.signTime.length >= 19) {// 截取出时间
                // For a value shaped like yyyy-MM-dd HH:mm:ss, which is 19 characters, indices 11
                // to 18 give HH:mm:ss. The 8-character result fails the length check, so binding
                // the same item again does not cut it a second time.
                item.signTime = item.signTime.subSequence(11, 19).toString()
                signTimeStr = item.signTime
            }
            helper.setText(R.id.item_date, item.signDate).setText(R.id.item_time, signTimeStr).setText(R.id.item_result, item.signResultName).setOnClickListener(R.id.ll_item) {
                // Drivers get the detail dialog, and every other user type gets the modify dialog.
                // Nothing opens when fragmentManager is null.
                if (this@SignInStatsFragment2.getApplicationUserType() == UserType.DRIVER) {
                    fragmentManager?.also {
                        SignInDetailDialog(item, activity).show(it, "123")
                    }
                } else {
                    fragmentManager?.apply {
                        SignInModifyDialog(item, activity, object : SignInModifyDialog.DialogMsgCallBack {
                            override fun onItemClick(checkedItemString: String, sign1: String, remark: String) {
                                // The request keeps the row's id and userId and takes the new date
                                // and remarks from the dialog. signResult is 3 when 签到 was chosen
                                // and 2 for any other choice.
                                val map = hashMapOf<String, Any>(
                                    "id" to item.id,
                                    "userId" to item.userId,
                                    "signDate" to sign1,
                                    "signResult" to if (checkedItemString == "签到") 3 else 2,
                                    "remarks" to remark
                                )
                                // The progress dialog stays up until controlProgressAction or
                                // errMsg dismisses it.
                                showProgressDialog()
                                mViewModel.checkProcessSignInUpdate(map)
                            }
                        }).show(this, "123")
                    }
                }
            }
        }

    }

    lateinit var mData: List<SignBean>

    /**
     * The first load uses the dateTime from setBundleData. With an empty tid the user argument is
     * null here, whereas the reload after an update passes the stored UserId.
     */
    override fun initData() {
        showProgressDialog()
        if (tid == "") {
            mViewModel.checkProcessSignInListByUser(
                dateTime,
                null
            )
        } else {
            mViewModel.checkProcessSignInListByUser(
                dateTime,
                this.tid
            )
        }
    }

    /**
     * Runs the same query as initData() for a period chosen by the arrows or the picker; it does
     * not change the label.
     */
    fun initData(dateTime: String) {
        showProgressDialog()
        if (tid == "") {
            mViewModel.checkProcessSignInListByUser(
                dateTime,
                null
            )
        } else {
            mViewModel.checkProcessSignInListByUser(
                dateTime,
                this.tid
            )
        }
    }

    private fun getTableData(mData: List<SignBean>) {}

    override fun getContentView(): Int = R.layout.fragment_signin_stats_my

    override fun providerVMClass(): Class<SecurityViewModel> = SecurityViewModel::class.java
}
