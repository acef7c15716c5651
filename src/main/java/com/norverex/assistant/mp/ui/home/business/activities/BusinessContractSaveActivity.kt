package com.norverex.assistant.mp.ui.home.business.activities

import android.os.Bundle
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.CommonConfig
import com.norverex.assistant.mp.data.datas.ModelForm
import com.norverex.assistant.mp.data.datas.ProcessInitData
import com.norverex.assistant.mp.data.datas.SerializableUtils
import com.norverex.assistant.mp.data.datas.User3
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.ui.home.inspect.activitys.InspectMsgApprovalActivity
import com.norverex.assistant.mp.ui.home.tyre.activitys.TyreSelectModeActivity
import com.norverex.assistant.mp.util.SoftHideKeyBoardUtil
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.bindExtra

/**
 * Static positions of the last tapped field (outer, second and innermost level). The upload
 * observer reads them to decide where returned files go, so they must be set before an upload
 * starts.
 */
class BusinessContractSaveActivity : XBaseActivity<BusinessViewModel>() {
    companion object {
        @JvmField
        var parentPosition = 0// 点击的第二层的position
        @JvmField
        var parentParentPosition = 0 // 点击的最外层的position
        @JvmField
        var childPosition = 0 // 点击的最内层的position
    }

    lateinit var mProcessInitData: ProcessInitData
    private var mUser3: User3? = null
    private var resultItem: ModelForm? = null
    private var resultListItem: List<ModelForm>? = null
    var modelFormList: MutableList<ModelForm> = mutableListOf<ModelForm>()
    /**
     * Built over an empty list. initData replaces modelFormList with another list, so the adapter
     * must be given it again with setNewData.
     */
    var mAdapter: MyAdapter = MyAdapter(modelFormList, 0, 0,0,"")

    val id by bindExtra<String>("id")
    val vehicleId by bindExtra<String>("vehicleId") //车辆id
    val vehicleNo by bindExtra<String>("vehicleNo")//车牌号
    var category: String = "5"       //流程状态

    override fun startObserve() {
        mViewModel.mInsert.observe(this) {
            dismissProgressDialog()
            // Closes those screens if they are still open, so a successful insert does not leave
            // them on the back stack.
            TyreSelectModeActivity.mActivity?.finish()
            InspectMsgApprovalActivity.mActivity?.finish()
            showToastMessage("操作成功")
            finish()
        }

        // modelFormList is the adapter's own list at this point, so clearing it empties the form
        // before the adapter is refreshed.
        mViewModel.mContainer5.observe(this) {
            dismissProgressDialog()
            modelFormList.clear()
            mProcessInitData = it.mProcessInitData
            mAdapter.setNewData(modelFormList)
            mAdapter.mProcessInitData = mProcessInitData
        }

        mViewModel.uploadActions.observe(this) {
            dismissProgressDialog()
            showToastMessage("已上传")
            for (i in it.indices) {
                val localMedia = LocalMedia()
                localMedia.path = it[i].url
                localMedia.compressPath = it[i].url
                localMedia.cutPath = it[i].url
                // View type 20 is a nested group. Children with dataCodeInt 20, 23 or 25 hold one
                // more level, so the file goes to the innermost item. Any other child keeps the
                // file itself.
                if (mAdapter.getItemViewType(parentParentPosition) == 20) {
                    if ((mAdapter.data[parentParentPosition].data[parentPosition].dataCodeInt == 20) || (mAdapter.data[parentParentPosition].data[parentPosition].dataCodeInt == 23) || (mAdapter.data[parentParentPosition].data[parentPosition].dataCodeInt == 25)) {
                        modelFormList[parentParentPosition].data[parentPosition].data[childPosition].listLocalMedia.add(
                            localMedia
                        )
                    } else {
                        modelFormList[parentParentPosition].data[parentPosition].listLocalMedia.add(
                            localMedia
                        )
                    }
                } else {
                    modelFormList[parentParentPosition].listLocalMedia.add(localMedia)
                }
            }
            mAdapter.setNewData(modelFormList)
        }

        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            it?.let {
                showToastMessage(it)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_insert_data_process)
        initView()
        initData()
    }

    private fun initView() {
        SoftHideKeyBoardUtil.assistActivity(this)
        setTitle("临时合同")
        mAdapter.category = category
        findViewById<RecyclerView>(R.id.rv_insert).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_insert).adapter = mAdapter
        findViewById<RecyclerView>(R.id.rv_insert).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rv_insert).isNestedScrollingEnabled = false
        findViewById<Button>(R.id.tv_submit).setOnClickListener { submintData() }
    }


    private fun initData() {
        // The form template comes from the bundled contract.json, not from the server.
        val json = Utils.getJson("contract.json", MateApplication.CONTEXT)

        mProcessInitData =
            CommonConfig.fromJson(json, ProcessInitData::class.java)
        mProcessInitData.modelTask.modelFormList.forEach {


            it.category = "50001"
            it.dataCodeInt = BusinessViewModel.getFormdataCodeInt(it.dataCode)

            if (it.code == "cutDiff") {
                it.unit = "吨　扣费"
            }
            if (it.code == "perDiffCut") {
                it.unit = "元"
            }
            if (it.code == "settleBy") {
                it.text = "0"
            }
            if (it.code == "jobNum") {
                it.unit = "提示：一个台班为8小时"
            }
            // Both this block and the next run for every "list" item. The later one wins, so
            // dataCodeInt ends as 200 and value as "清空" unless it is changed again below.
            if ((it.type != null && it.type.equals("list"))) {
                it.name = it.indexName
                if (it.name == "其他客户" ) it.required=true

                if (it.indexName == "轮胎报销/维修申请") it.value = "" else it.value = "添加"
                if (category == "15") {
                    it.dataCodeInt = 34
                    it.checked = true
                } else {
                    it.dataCodeInt = 20
                }
                if (it.data.isNotEmpty()) {
                    it.data.forEach {
                        it.dataCodeInt = BusinessViewModel.getFormdataCodeInt(it.dataCode)
                    }
                }
            }
            if (((it.type != null && it.type.equals("list")))) {
                // name is copied before indexName gets the "添加" prefix, so the "其他客户" check below
                // still matches.
                it.name = it.indexName
                if (it.name == "其他客户" ) it.required=true
                it.dataCodeInt = 200
                it.indexName = "添加" + it.indexName
                it.lastSame = true
                it.value = "清空"
                if (it.data.isNotEmpty()) {
                    it.data.forEach {
                        it.dataCodeInt = BusinessViewModel.getFormdataCodeInt(it.dataCode)
                    }
                }
            }

            if (it.code == "settleOption") {
                it.text = "0"

            }
            if (it.code == "settlePlaceAddress") {
                it.name = "装货地位置"
            }

            if (it.name == "其他客户") {
                it.indexName = "卸车客户"
                it.data.forEach {
                    if (it.code=="customerId")it.name="卸车客户"
                    if (it.code=="otherAddress")it.name="卸车客户地点"
                }

            }
            if (it.data.isNotEmpty()) {
                // Backup of the children, taken before an optional group may have data replaced
                // with an empty list below.
                it.newData =
                    SerializableUtils.copy(it.data) as MutableList<ModelForm>// 备份当前数据
                // Optional groups start collapsed with code 30 and no children. Required ones keep
                // their children.
                if (!it.required && category != "15") {
                    it.dataCodeInt = 30
                    it.data = mutableListOf<ModelForm>()
                }
            }


        }

        modelFormList.clear()
        // Uses the parsed list itself rather than a copy, so later edits to modelFormList change
        // mProcessInitData too.
        modelFormList = mProcessInitData.modelTask.modelFormList as MutableList<ModelForm>
        mAdapter.setNewData(modelFormList)
        mAdapter.mProcessInitData = mProcessInitData

    }

    fun getResultItem(): ModelForm? {
        return resultItem
    }

    fun setResultItem(resultItem: ModelForm?) {
        this.resultItem = resultItem
    }

    fun getResultListItem(): List<ModelForm>? {
        return resultListItem
    }

    fun setResultListItem(resultListItem: List<ModelForm>?) {
        this.resultListItem = resultListItem
    }




}
