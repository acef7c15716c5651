/*
 * Shows a three-column picker for part classifications and returns the user's choice to the
 * caller. onCreate sets up the columns and their click handlers, then calls initData, which asks
 * PartsViewModel for the classification tree. The view model's list arrives in setData, which
 * fills the first column and cascades the first entries into the other two. Tapping column one or
 * two refills the columns to its right. Tapping column three packs the names and ids of all three
 * selections into the result Intent and finishes.
 */
package com.norverex.assistant.mp.ui.home.parts.activities

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.PartSelectData
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.home.parts.PartsViewModel
import kotlinx.android.synthetic.main.activity_select_parts_classify.*

class SelectPartsClassifyActivity : XBaseActivity<PartsViewModel>() {
    // Holds the list most recently passed to setData.
    var dataList: MutableList<PartSelectData> = mutableListOf()
    // Both observers dismiss the progress dialog that initData shows, so it closes whether loading
    // succeeds or fails.
    override fun startObserve() {
        mViewModel.mPartsSelectClassfy.observe(this) {
            dismissProgressDialog()
            setData(it)
        }
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            it?.let { err ->
                showToastMessage(err)
            }
        }
    }

    // Fills the first list and preselects the first entry of the second and third levels
    private fun setData(mGroupBean: MutableList<PartSelectData>) {
        lay_title.actionItem.setOnClickListener {

        }
        dataList = mGroupBean
        mAdapter1.setNewData(mGroupBean)
        // For example, if the first top-level entry has a null or empty second-level list, both
        // lower columns are cleared rather than keeping stale rows.
        if (mGroupBean.isEmpty() || mGroupBean[0].classificationSecondVO == null || mGroupBean[0].classificationSecondVO!!.isEmpty()) {
            mAdapter2.setNewData(mutableListOf())
            mAdapter3.setNewData(mutableListOf())
        } else {
            mAdapter2.setNewData(mGroupBean[0].classificationSecondVO)
            mAdapter2.selectedPosition = 0
            if (mGroupBean[0].classificationSecondVO!![0].classificationThirdVO == null || mGroupBean[0].classificationSecondVO!![0].classificationThirdVO!!.isEmpty()) {
                mAdapter3.setNewData(mutableListOf())
            } else {
                mAdapter3.setNewData(mGroupBean[0].classificationSecondVO!![0].classificationThirdVO)
                mAdapter3.selectedPosition = 0
                if (mGroupBean[0].classificationSecondVO!![0].classificationThirdVO!![0].classificationFourthVO == null || mGroupBean[0].classificationSecondVO!![0].classificationThirdVO!![0].classificationFourthVO!!.isEmpty()) {

                } else {
                    // Only the first fourth-level entry under the first second- and third-level
                    // entries is flagged; none of the three columns shows fourth-level data.
                    mGroupBean[0].classificationSecondVO!![0].classificationThirdVO!![0].classificationFourthVO!![0].isChecked = true

                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_parts_classify)
        setTitle("选择配件")
        // All three columns share the same setup: vertical lists with nested scrolling turned off.
        rv_1.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rv_1.adapter = mAdapter1
        rv_1.setHasFixedSize(true)
        rv_1.isNestedScrollingEnabled = false

        rv_2.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rv_2.adapter = mAdapter2
        rv_2.setHasFixedSize(true)
        rv_2.isNestedScrollingEnabled = false

        rv_3.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rv_3.adapter = mAdapter3
        rv_3.setHasFixedSize(true)
        rv_3.isNestedScrollingEnabled = false
        // A column-one tap moves the highlight and rebuilds columns two and three from the tapped
        // entry, with each defaulting to its first row.
        mAdapter1.setOnItemClickListener { _, _, position ->
            mAdapter1.getItem(position) ?: return@setOnItemClickListener
            mAdapter1.selectedPosition = position
            // A full refresh is needed because convert decides the highlight from selectedPosition
            // at bind time, so the previously highlighted row must be redrawn too.
            mAdapter1.notifyDataSetChanged()
            if (mAdapter1.getItem(position)!!.classificationSecondVO == null || mAdapter1.getItem(
                    position
                )!!.classificationSecondVO!!.isEmpty()
            ) {
                mAdapter2.setNewData(mutableListOf())
                mAdapter3.setNewData(mutableListOf())
            } else {
                mAdapter2.setNewData(mAdapter1.getItem(position)!!.classificationSecondVO)
                // The second column starts highlighted at row 0, and column three is filled from
                // that row's third-level list.
                mAdapter2.selectedPosition = 0
                if (mAdapter1.getItem(position)!!.classificationSecondVO!![0].classificationThirdVO == null || mAdapter1.getItem(
                        position
                    )!!.classificationSecondVO!![0].classificationThirdVO!!.isEmpty()
                ) {
                    mAdapter3.setNewData(mutableListOf())
                } else {
                    mAdapter3.setNewData(
                        mAdapter1.getItem(position)!!.classificationSecondVO!![0].classificationThirdVO
                    )
                    mAdapter3.selectedPosition = 0
                }
            }

        }
        // A column-two tap leaves column one unchanged and refills only column three.
        mAdapter2.setOnItemClickListener { _, _, position ->
            mAdapter2.getItem(position) ?: return@setOnItemClickListener

            mAdapter2.selectedPosition = position
            mAdapter2.notifyDataSetChanged()
            if (mAdapter2.getItem(position)!!.classificationThirdVO == null || mAdapter2.getItem(
                    position
                )!!.classificationThirdVO!!.isEmpty()
            ) {
                mAdapter3.setNewData(mutableListOf())
            } else {
                mAdapter3.setNewData(mAdapter2.getItem(position)!!.classificationThirdVO)
                mAdapter3.selectedPosition = 0
            }

        }
        // Columns one and two are read from their stored selectedPosition, while column three uses
        // the tapped position.
        mAdapter3.setOnItemClickListener { _, _, position ->
            mAdapter3.getItem(position) ?: return@setOnItemClickListener

            val intent = Intent()
            // For example, after tapping row 2 in column one, row 0 in column two and row 3 in
            // column three, the Intent carries the classification and id of those three entries.
            intent.putExtra(STRING_1, mAdapter1.getItem(mAdapter1.selectedPosition)!!.classification)
            intent.putExtra(STRING_id1, mAdapter1.getItem(mAdapter1.selectedPosition)!!.id)
            intent.putExtra(STRING_2, mAdapter2.getItem(mAdapter2.selectedPosition)!!.classification)
            intent.putExtra(STRING_id2, mAdapter2.getItem(mAdapter2.selectedPosition)!!.id)

            intent.putExtra(STRING_3, mAdapter3.getItem(position)!!.classification)
            intent.putExtra(STRING_id3, mAdapter3.getItem(position)!!.id)

            setResult(RESULT_OK, intent)
            finish()
        }

        // Runs after the adapters and listeners are attached, so the loaded data reaches fully
        // wired columns.
        initData()

    }

    fun initData() {
        showProgressDialog()
        mViewModel.getPartsListClassify()

    }

    companion object {
        const val SELECT_REQUESTCODE = 23
        const val SELECT_REQUESTCODE2 = 24
        const val STRING_1 = "str1"
        const val STRING_id1 = "str1name"
        const val STRING_2 = "str2"
        const val STRING_id2 = "str2name"

        const val STRING_3 = "str3"
        const val STRING_id3 = "str3name"

    }

    override fun providerVMClass(): Class<PartsViewModel>? {
        return PartsViewModel::class.java
    }

    // These are created when the Activity object is built, so they already exist when onCreate
    // attaches them to the RecyclerViews.
    var mAdapter1 = MyAdapter()
    var mAdapter2 = MyAdapter()
    var mAdapter3 = MyAdapter()

    class MyAdapter : BaseQuickAdapter<PartSelectData, BaseViewHolder>(R.layout.item_select_name_parts) {
        // Starts at 0, so the first row is highlighted until the user taps another one.
        var selectedPosition: Int = 0
        override fun convert(helper: BaseViewHolder?, item: PartSelectData?) {
            if (helper == null) return
            if (item == null) return
            // The row whose layoutPosition equals selectedPosition gets blue text and the blue
            // left-line background. Every other row gets primary-colour text on a white
            // background.
            if (selectedPosition == helper.layoutPosition) {
                helper.setTextColor(R.id.item_parts_name, ContextCompat.getColor(mContext, R.color.blue))
                    .setBackgroundRes(R.id.item_parts_name, R.drawable.shape_left_line_blue)
            } else {
                helper.setTextColor(R.id.item_parts_name, ContextCompat.getColor(mContext, R.color.textColorPrimary))
                    .setBackgroundColor(R.id.item_parts_name, ContextCompat.getColor(mContext, R.color.white))

            }
            // The row label is the entry's classification text.
            helper.setText(R.id.item_parts_name, item.classification)


        }

    }
}
