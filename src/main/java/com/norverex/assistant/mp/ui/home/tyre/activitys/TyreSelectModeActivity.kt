/*
 * Lets the user pick a vehicle, draws its tyre layout as rows of selectable tyre slots, and starts
 * a reimbursement business process with the picked tyres. Tapping tv_xzcl opens the vehicle
 * picker. The picked id goes to TyreViewModel.checkProcessTirevehiclearchives, and the mTyreData
 * observer hands the reply to getDetail. getDetail builds one row per axle group from the mode
 * JSON and fills in the tyres recorded in info. InspectProcessAdapter keeps the chosen slots in
 * four position-keyed maps and rebuilds listDataSubmit on each tap. submit needs a non-empty
 * listDataSubmit plus the vehicle id that getDetail stores as tv_xzcl's tag, and sends both with
 * the vehicle text as the data extra.
 */
package com.norverex.assistant.mp.ui.home.tyre.activitys

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.UserType
import com.norverex.assistant.mp.data.datas.CommonConfig
import com.norverex.assistant.mp.data.datas.Info3
import com.norverex.assistant.mp.data.datas.TyreData
import com.norverex.assistant.mp.data.datas.TyreDataMode
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.base.BaseMultiItemAbstractAdapter
import com.norverex.assistant.mp.ui.home.business.activities.BusinessProcessInitActivity
import com.norverex.assistant.mp.ui.home.security.activitys.SelectVehicleAndGuaActivity
import com.norverex.assistant.mp.ui.home.tyre.TyreViewModel
import com.norverex.assistant.mp.ui.home.tyre.frgments.TyreMainFragment
import com.norverex.assistant.mp.util.ActivityUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin
import kotlinx.android.synthetic.main.activity_tyre_vehicle_select.*
import org.jetbrains.anko.startActivity

class TyreSelectModeActivity : XBaseActivity<TyreViewModel>() {

    /**
     * Starts empty; getDetail swaps in rows through setNewData, and its listDataSubmit is what
     * submit reads.
     */
    var mAdapter: InspectProcessAdapter = InspectProcessAdapter(mutableListOf())
    /**
     * Rows for the current vehicle in front, middle, rear order; cleared and refilled by getDetail
     * on each new TyreData before being handed to the adapter.
     */
    val listData = mutableListOf<TyreMainFragment.SmartRefreshBean2>()
    /**
     * Department id of the vehicle last loaded by getDetail; stays empty until then.
     */
    var detail_deptId:String=""
    /**
     * Each observer first dismisses the progress dialog raised by initData or onActivityResult, so
     * the dialog closes on success and on error alike.
     */
    override fun startObserve() {
        mViewModel.mTyreData.observe(this, Observer {
            dismissProgressDialog()
            getDetail(it)
        })
        mViewModel.vehicleList.observe(this,  Observer {
            dismissProgressDialog()
            // Shows only the first vehicle of the list and sets no tag, so submit still depends on
            // getDetail having run; an empty list makes it[0] throw.
            tv_xzcl.text = "${it[0].vehicleNumName} ${it[0].vehicleNo}"
        })
        mViewModel.errMsg.observe(this, Observer {
            dismissProgressDialog()
            // A null message only closes the dialog.
            if (it != null)
                showToastMessage(it)
        })

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stores this instance in the companion's static field, replacing any earlier one.
        mActivity = this
        setContentView(R.layout.activity_tyre_vehicle_select)
        setTitle("选择轮胎")
        initView()

    }

    /**
     * Requests the vehicle list that the vehicleList observer displays, after showing the progress
     * dialog that observer dismisses.
     */
    fun initData() {
        showProgressDialog()

        // Users who are not ADMIN and whose roleType is not "4" are limited to applicationDeptId;
        // admins and role "4" pass null for the department.
        if (UserType.ADMIN != applicationUserType && MateApplication.roleType != "4") {
            mViewModel.checkProcessQueryVehicleList( null,applicationDeptId)
        } else {
            mViewModel.checkProcessQueryVehicleList( null,null)
        }
    }

    private fun initView() {
        rv_tyre_driver.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rv_tyre_driver.adapter = mAdapter
        // setHasFixedSize tells RecyclerView that adapter changes do not alter the list's own
        // size, so it can skip a full relayout.
        rv_tyre_driver.setHasFixedSize(true)
        rv_tyre_driver.isNestedScrollingEnabled = false


        // The picker's result comes back through onActivityResult under
        // SelectVehicleAndGuaActivity.SELECT_REQUESTCODE.
        tv_xzcl.setOnClickListener {
            ActivityUtils.startSelectVehicleAndGuaActivity(this@TyreSelectModeActivity,
                SelectVehicleAndGuaActivity.SELECT_REQUESTCODE);

        }
        tv_submit.setOnClickListener {
                submit()


        }
    }

    /**
     * Stops with a toast when nothing is picked, then asks CacheDataUtilsKotlin about category
     * "15" and opens BusinessProcessInitActivity from its callback with the title, category and
     * JSON payload.
     */
    fun submit() {
        if (mAdapter.listDataSubmit.isEmpty()) {
            showToastMessage("请选择轮胎");
            return;
        }

        CacheDataUtilsKotlin.getContractSelectProcess(this@TyreSelectModeActivity,
            "15",object  : CacheDataUtilsKotlin.SelectProcessListener{
                override fun onReault(have: Boolean, category: String) {
                   // Built inside the callback, so it holds the selection as it is when the
                   // callback runs. The tag is the vehicleId set by getDetail, and the text is
                   // whatever tv_xzcl shows.
                   val submitJson = ListDataSubmit(
                       mAdapter.listDataSubmit, tv_xzcl.getTag().toString(),
                       tv_xzcl.getText().toString()
                   ).toJson()
                   // When have is false the intent also carries process = 0; the other extras are
                   // the same in both branches.
                   if (have) {
                       startActivity<BusinessProcessInitActivity>("title" to "轮胎报销","category" to "15","data" to  submitJson)
                   }else{
                       startActivity<BusinessProcessInitActivity>("process" to 0,
                           "title" to "轮胎报销","category" to "15","data" to   submitJson

                       )
                   }
                }
            })



    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and other request codes are ignored.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == SelectVehicleAndGuaActivity.SELECT_REQUESTCODE) {
                showProgressDialog()
                // The !! operators require both data and its string_vehicle_id extra, and a
                // missing one throws. The dialog shown here is closed by the mTyreData or errMsg
                // observer.
                var s = data!!.getStringExtra("string_vehicle_id")!!
                mViewModel.checkProcessTirevehiclearchives(s)
            }

        }
    }

    /**
     * Axle layout parsed from TyreData.mode in getDetail; reading it before the first getDetail
     * with a mode throws.
     */
    lateinit var mode: TyreDataMode
    /**
     * Turns a vehicle's TyreData into adapter rows. A null or empty mode only shows a toast and
     * leaves the previous rows in place. Otherwise old rows, selections and submit entries are all
     * dropped first. The selection maps are keyed by row position and would otherwise mark slots
     * on the new vehicle.
     */
    fun getDetail(mTyreData: TyreData) {
        if (mTyreData.mode != "" && mTyreData.mode != null) {
            tv_xzcl.text = "${mTyreData.carNum}\t\t${mTyreData.vehicleNo}"
            // submit reads this tag as the vehicleId.
            tv_xzcl.tag = mTyreData.vehicleId
            detail_deptId = mTyreData.deptId
            listData.clear()
            mAdapter.clearTagMap()
            mAdapter.listDataSubmit.clear()
            mode = CommonConfig.fromJson(mTyreData.mode, TyreDataMode::class.java)
            //前轮
            var hou = 0
            // Numbers each side's tyres front to back. The first group starts at 1, and each later
            // group starts 2 past a double (shuang) group or 1 past a single one. Groups [single,
            // double, single] give 左前1/右前1, then 左前2, 左前3, 右前2, 右前3, then 左前4/右前4.
            for (i in 0..mode.before.group.size - 1) {
                if (i == 0) {
                    hou = 1
                } else {
                    if (mode.before.group[i - 1].shuang) {
                        hou += 2
                    } else {
                        hou += 1
                    }
                }
                //一对轮胎
                if (mode.before.group[i].shuang) {
                    // A double group makes a four-slot row, with name1 and name2 the left pair and
                    // name3 and name4 the right pair. The 2 is the number the adapter registers
                    // for item_tyre_driver2.
                    listData.add(
                        TyreMainFragment.SmartRefreshBean2(
                            "左前$hou",
                            "左前${hou + 1}",
                            "右前$hou",
                            "右前${hou + 1}",
                            2,
                            "before"
                        )
                    )
                } else {
                    // A single group makes a two-slot row, name1 left and name2 right. The 1 is
                    // the number the adapter registers for item_tyre_driver1.
                    listData.add(
                        TyreMainFragment.SmartRefreshBean2(
                            "左前$hou",
                            "右前$hou",
                            1,
                            "before"
                        )
                    )
                }
            }
            //中轮
            var zhong = 0
            // Same numbering as the front loop, restarted at 1 for the middle groups.
            for (i in 0..mode.middle.group.size - 1) {
                if (i == 0) {
                    zhong = 1
                } else {
                    if (mode.middle.group[i - 1].shuang) {
                        zhong += 2
                    } else {
                        zhong += 1
                    }
                }
                //一对轮胎
                if (mode.middle.group[i].shuang) {
                    listData.add(
                        TyreMainFragment.SmartRefreshBean2(
                            "左中$zhong",
                            "左中${zhong + 1}",
                            "右中$zhong",
                            "右中${zhong + 1}",
                            2,
                            "middle"
                        )
                    )
                } else {
                    listData.add(
                        TyreMainFragment.SmartRefreshBean2(
                            "左中$zhong",
                            "右中$zhong",
                            1,
                            "middle"
                        )
                    )
                }
            }
            //后轮
            var hou2 = 0
            // Same numbering again for the rear groups; with the distinct prefixes, every slot
            // label is unique across rows.
            for (i in 0..mode.after.group.size - 1) {
                if (i == 0) {
                    hou2 = 1
                } else {
                    if (mode.after.group[i - 1].shuang) {
                        hou2 += 2
                    } else {
                        hou2 += 1
                    }
                }
                //一对轮胎
                if (mode.after.group[i].shuang) {
                    listData.add(
                        TyreMainFragment.SmartRefreshBean2(
                            "左后$hou2",
                            "左后${hou2 + 1}",
                            "右后$hou2",
                            "右后${hou2 + 1}",
                            2,
                            "after"
                        )
                    )
                } else {
                    listData.add(
                        TyreMainFragment.SmartRefreshBean2(
                            "左后$hou2",
                            "右后$hou2",
                            1,
                            "after"
                        )
                    )
                }
            }
            //把已装轮胎的信息填入对应位置
            for (i in 0..mTyreData.info.size - 1) {
                // location is split on "__". Part 0 becomes the tyre's modeId, and part 2 is the
                // slot label to match, such as 右后2. A location with fewer than three parts throws
                // here.
                var s = mTyreData.info[i].location.split("__")[0]
                var q = mTyreData.info[i].location.split("__")[2]
                val info: Info3 = mTyreData.info[i]
                //时长
                var currentTimeMillis = System.currentTimeMillis()
                // Time in use is now minus the useBegin time from Utils.timeDateOne, in
                // milliseconds. Dividing by 1000 passes seconds to Utils.dealTime3, and the
                // adapter shows its text with a 天 suffix.
                var tyreTimeLenth = currentTimeMillis - Utils.timeDateOne(info.useBegin)
                var len: String = Utils.dealTime3(tyreTimeLenth / 1000)
               //轮胎信息处理
                info.modeId = s;
                // Scans every row and fills the first of name1 to name4 that equals q. Because
                // labels are unique, one tyre fills at most one slot, and a label with no matching
                // row is dropped.
                for (bean in listData) {
                    if (q.equals(bean.name1)) {
                        // Slot 1 uses the plain id field, while slots 2 to 4 use id2 to id4.
                        bean.id=info.id
                        bean.modeId1=info.modeId
                        bean.num1=info.tireNo
                        bean.taiya1=info.press
                        bean.shichang1=len

                    } else if (q.equals(bean.name2)) {
                        bean.id2=info.id
                        bean.modeId2=info.modeId
                        bean.num2=info.tireNo
                        bean.taiya2=info.press
                        bean.shichang2=len

                    } else if (q.equals(bean.name3)) {
                        bean.id3=info.id
                        bean.modeId3=info.modeId
                        bean.num3=info.tireNo
                        bean.taiya3=info.press
                        bean.shichang3=len

                    } else if (q.equals(bean.name4)) {
                        bean.id4=info.id
                        bean.modeId4=info.modeId
                        bean.num4=info.tireNo
                        bean.taiya4=info.press
                        bean.shichang4=len

                    }

                }


            }

            // Rows are handed over only after all info has been merged, so each load draws the
            // list once.
            mAdapter.setNewData(listData)
        } else {
            showToastMessage("该车辆没有添加轮胎模板")
        }
    }


    /**
     * mActivity is a static Activity reference set in onCreate, which is why the StaticFieldLeak
     * lint check is suppressed.
     */
    companion object {
        @SuppressLint("StaticFieldLeak")
        var mActivity: Activity? = null
        val SELECT_TYRE_REQUESTCODE = 49;
        val STRING_DATA = "data"
       val STRING_ID = "String_id"
       val STRING_DANJIA = "String_danjia"
    }

    /**
     * Binds each row with two or four tappable tyre slots and tracks which are picked. Picks live
     * in tagMap1 to tagMap4, one map per slot column, keyed by the row's layout position. Every
     * tap re-runs setData to rebuild listDataSubmit.
     */
    class InspectProcessAdapter(data: MutableList<TyreMainFragment.SmartRefreshBean2>) :
        BaseMultiItemAbstractAdapter<TyreMainFragment.SmartRefreshBean2, BaseViewHolder>(data) {
        /**
         * Entries for the picked tyres, rebuilt by setData; submit serializes this list as it is.
         */
        val listDataSubmit = mutableListOf<TyreMainFragment.TyreSubmitData>()

        init {
            // Type 1 rows use the two-tyre layout and type 2 rows the four-tyre layout; convert
            // branches on the same numbers.
            addItemType(1, R.layout.item_tyre_driver1)
            addItemType(2, R.layout.item_tyre_driver2)
        }


        /**
         * A missing key reads as not picked. A key deselected after a tap stays in the map with
         * false, and setData skips it.
         */
        internal val tagMap1: MutableMap<Int, Boolean> = java.util.HashMap()
        internal val tagMap2: MutableMap<Int, Boolean> = java.util.HashMap()
        internal val tagMap3: MutableMap<Int, Boolean> = java.util.HashMap()
        internal val tagMap4: MutableMap<Int, Boolean> = java.util.HashMap()

        /**
         * Empties all four maps; getDetail clears listDataSubmit separately.
         */
        fun clearTagMap() {
            tagMap1.clear();
            tagMap2.clear()
            tagMap3.clear()
            tagMap4.clear()
        }

        @SuppressLint("NewApi", "ResourceAsColor")
        override fun convert(helper: BaseViewHolder?, item: TyreMainFragment.SmartRefreshBean2?) {
            if (helper == null || item == null) return
            // The click lambdas below capture this position, so a tap updates the map entry for
            // the row as it was bound; each rebind replaces the listeners.
            var position = helper.layoutPosition
            helper.setTag(R.id.iv_tyre1, position);
            helper.setTag(R.id.iv_tyre2, position);
            //获取到轮胎
            val tyre1 = helper.getView<ImageView>(R.id.iv_tyre1)
            val tyre2 = helper.getView<ImageView>(R.id.iv_tyre2)
            //获取到轮胎底部线
            val v1 = helper.getView<View>(R.id.v_1)
            //绑定数据
            helper.setText(R.id.tv_name1, "${item.name1}编号：")
                .setText(R.id.tv_num1, item.num1)
                .setText(R.id.tv_ty1, item.taiya1)
                .setText(R.id.sc1, "${item.shichang1}天")
                .setText(R.id.tv_name2, "${item.name2}编号：")
                .setText(R.id.tv_num2, item.num2)
                .setText(R.id.tv_ty2, item.taiya2)
                .setText(R.id.sc2, "${item.shichang2}天")
            // Colors are re-applied from the maps on every bind, because recycled views would
            // otherwise keep another row's picks.
            when (helper.itemViewType) {
                1 -> {
                    // Only rows other than the first get the line_color background on
                    // v_vehicle_back.
                    if (helper.layoutPosition != 0) {
                        helper.setBackgroundColor(
                            R.id.v_vehicle_back, ContextCompat.getColor(
                                mContext,
                                R.color.line_color
                            )
                        )
                    }
                    // In a two-slot row, slot 2 is the right tyre and has one underline, v_2.
                    val v2 = helper.getView<View>(R.id.v_2)
                    setBg(tyre2, tagMap2[position] ?: false)
                    setLineBg(v2, tagMap2[position] ?: false)
                    // Each tap flips the map entry, repaints the tyre and its line, and rebuilds
                    // the submit list.
                    tyre2.setOnClickListener {
                        if (tagMap2[position] ?: false) {
                            setBg(it, false)
                            setLineBg(v2, false)
                            tagMap2.put(position, false)
                            setData()
                        } else {
                            setBg(it, true)
                            setLineBg(v2, true)
                            tagMap2.put(position, true)
                            setData()

                        }
                    }
                }
                2 -> {
                    // Four-slot rows also show the text for slots 3 and 4.
                    helper.setText(R.id.tv_name3, "${item.name3}编号：")
                        .setText(R.id.tv_num3, item.num3)
                        .setText(R.id.tv_ty3, item.taiya3)
                        .setText(R.id.sc3, "${item.shichang3}天")
                        .setText(R.id.tv_name4, "${item.name4}编号：")
                        .setText(R.id.tv_num4, item.num4)
                        .setText(R.id.tv_ty4, item.taiya4)
                        .setText(R.id.sc4, "${item.shichang4}天")
                    helper.setTag(R.id.iv_tyre3, position);
                    helper.setTag(R.id.iv_tyre4, position);
                    //获取到轮胎
                    val tyre3 = helper.getView<ImageView>(R.id.iv_tyre3)
                    val tyre4 = helper.getView<ImageView>(R.id.iv_tyre4)
                    //获取到轮胎底部线
                    val v2 = helper.getView<View>(R.id.v_21)
                    val v3 = helper.getView<View>(R.id.v_22)
                    val v4 = helper.getView<View>(R.id.v_41)
                    val v5 = helper.getView<View>(R.id.v_42)
                    val v6 = helper.getView<View>(R.id.v_3)
                    //设置轮胎背景
                    setBg(tyre2, tagMap2[position] ?: false)
                    setBg(tyre3, tagMap3[position] ?: false)
                    setBg(tyre4, tagMap4[position] ?: false)
                    //设置底部线
                    setLineBg(v2, tagMap2[position] ?: false)
                    setLineBg(v3, tagMap2[position] ?: false)
                    setLineBg(v4, tagMap4[position] ?: false)
                    setLineBg(v5, tagMap4[position] ?: false)
                    setLineBg(v6, tagMap3[position] ?: false)
                    tyre2.setOnClickListener {
                        if (tagMap2[position] ?: false) {
                            setBg(it, false)
                            setLineBg(v2, false)
                            setLineBg(v3, false)
                            tagMap2.put(position, false)
                            setData()
                        } else {
                            setBg(it, true)
                            tagMap2.put(position, true)
                            setLineBg(v2, true)
                            setLineBg(v3, true)
                            setData()

                        }
                    }
                    tyre3.setOnClickListener {
                        if (tagMap3[position] ?: false) {
                            setBg(it, false)
                            setLineBg(v6, false)
                            tagMap3.put(position, false)
                            setData()
                        } else {
                            setBg(it, true)
                            tagMap3.put(position, true)
                            setLineBg(v6, true)
                            setData()
                        }
                    }
                    tyre4.setOnClickListener {
                        if (tagMap4[position] ?: false) {
                            setBg(it, false)
                            tagMap4.put(position, false)
                            setLineBg(v4, false)
                            setLineBg(v5, false)
                            setData()
                        } else {
                            setBg(it, true)
                            tagMap4.put(position, true)
                            setLineBg(v4, true)
                            setLineBg(v5, true)
                            setData()
                        }
                    }


                }
            }
            // Slot 1 is bound after the when block, so it applies to both row types, with v1 as
            // its line.
            setBg(tyre1, tagMap1[position] ?: false)
            setLineBg(v1, tagMap1[position] ?: false)
            tyre1.setOnClickListener {
                if (tagMap1[position] ?: false) {
                    setBg(it, false)
                    tagMap1.put(position, false)
                    setLineBg(v1, false)
                    setData()
                } else {
                    setBg(it, true)
                    tagMap1.put(position, true)
                    setLineBg(v1, true)
                    setData()
                }
            }


        }

        /**
         * Rebuilds listDataSubmit from scratch on every toggle. The order is all slot 1 picks,
         * then slots 2, 3 and 4, and within each slot it follows HashMap iteration order. A
         * selected slot without modeId, number or id is left out; for slots 1 and 2 a null name
         * makes the `!!` throw.
         */
        fun setData() {
            listDataSubmit?.clear()
            var it = tagMap1.iterator();
            while (it.hasNext()) {
                val entry: MutableMap.MutableEntry<Int, Boolean> = it.next()
                // A false entry, left by a deselect, adds nothing.
                if (entry.value) {
                    //添加数据
                    val key = entry.key
                    listDataSubmit?.add(
                        TyreMainFragment.TyreSubmitData(
                            getData()[key].modeId1 ?: continue,
                            getData()[key].num1 ?: continue,
                            getData()[key].id ?: continue,
                            getData()[key].name1!!
                        )
                    )


                }
            }
            var it2 = tagMap2.iterator();
            while (it2.hasNext()) {
                val entry: MutableMap.MutableEntry<Int, Boolean> = it2.next()
                if (entry.value) {
                    //添加数据
                    val key = entry.key
                    listDataSubmit?.add(
                        TyreMainFragment.TyreSubmitData(
                            getData()[key].modeId2 ?: continue,
                            getData()[key].num2 ?: continue,
                            getData()[key].id2 ?: continue,getData()[key].name2!!
                        )
                    )

                }
            }
            var it3 = tagMap3.iterator();
            while (it3.hasNext()) {
                val entry: MutableMap.MutableEntry<Int, Boolean> = it3.next()
                if (entry.value) {
                    //添加数据
                    val key = entry.key
                    listDataSubmit?.add(
                        TyreMainFragment.TyreSubmitData(
                            getData()[key].modeId3 ?: continue,
                            getData()[key].num3 ?: continue,
                            getData()[key].id3 ?: continue,getData()[key].name3
                        )
                    )

                }
            }
            var it4 = tagMap4.iterator();
            while (it4.hasNext()) {
                val entry: MutableMap.MutableEntry<Int, Boolean> = it4.next()
                if (entry.value) {
                    //添加数据
                    val key = entry.key
                    listDataSubmit?.add(
                        TyreMainFragment.TyreSubmitData(
                            getData()[key].modeId4 ?: continue,
                            getData()[key].num4 ?: continue,
                            getData()[key].id4 ?: continue,getData()[key].name4

                        )
                    )

                }
            }
        }

        //设置轮胎背景
        fun setBg(tyre: View, flog: Boolean) {
            // A picked tyre gets the blue background and an unpicked one a transparent background.
            if (flog) {
                tyre.setBackgroundColor(
                    mContext.resources
                        .getColor(R.color.blue)
                );
            } else {
                tyre.setBackgroundColor(
                    mContext.resources
                        .getColor(R.color.transparent)
                );
            }
        }

        //设置下面的线
        fun setLineBg(view: View, flog: Boolean) {
            // A picked underline turns blue and an unpicked one goes back to textColorGray.
            if (flog) {
                view.setBackgroundColor(
                    mContext.resources
                        .getColor(R.color.blue)
                );
            } else {
                view.setBackgroundColor(
                    mContext.resources
                        .getColor(R.color.textColorGray)
                );
            }
        }


    }

    @SuppressLint("SimpleDateFormat")
    @Keep
    data class ListDataSubmit(
        var mListDataSubmit: MutableList<TyreMainFragment.TyreSubmitData>,
        var vehicleId: String,
        var vehicleName: String
    ) : CommonConfig()


    /**
     * Gives XBaseActivity TyreViewModel as the class behind mViewModel.
     */
    override fun providerVMClass(): Class<TyreViewModel> = TyreViewModel::class.java
}
