/*
 * Shows a picker of approvers and returns the tapped person's name and id to the caller. It asks
 * SecurityViewModel for the user list and builds a flat list of head rows and person rows grouped
 * by the pinyin of each name. startObserve feeds each received list into setData, which appends to
 * itemList, the list the adapter was built on, and then refreshes the adapter. Choosing a label on
 * the WaveSideBar scrolls to the first row whose name equals it. STRING_NAME and STRING_USERID are
 * the extra keys of the result intent.
 */
package com.norverex.assistant.mp.util.select_name

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gjiazhe.wavesidebar.WaveSideBar
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.UserInfo
import com.norverex.assistant.mp.data.datas.SelectNameBean
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.home.security.SecurityViewModel
import com.norverex.assistant.mp.util.Utils
import java.util.Collections

class WaveSelectNameActivity : XBaseActivity<SecurityViewModel>()
{
    /**
     * The same list object is handed to CityAdapter in onCreate, so rows appended in setData show
     * up after notifyDataSetChanged.
     */
    private val itemList = mutableListOf<ItemBean>()
    lateinit var mGroupBean: List<UserInfo>
    /**
     * Holds the pinyin of the last head row written; it is never reset, so a later setData call
     * continues grouping from where the previous call stopped.
     */
    private var currentLetter = ""
    lateinit var mAdapter: CityAdapter


    private var mShouldScroll = false
    private var mToPosition = 0

    companion object
    {
        const val SELECT_REQUESTCODE = 0x58
        const val STRING_USERID = "string_user_id"
        const val STRING_NAME = "string_name"
    }


    override fun startObserve()
    {
        mViewModel.let {
            // Each new list closes the progress dialog opened by initData; a null value closes it
            // and leaves the rows unchanged.
            it.mSelectNameBeanNew.observe(this, {
                dismissProgressDialog()
                setData(it ?: return@observe)
            })
            // Errors also close the dialog and are shown as a toast.
            it.errMsg.observe(this, {
                dismissProgressDialog()
                it?.let { errMsg ->
                    showToastMessage(errMsg)
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_name_wave)
        setTitle("选择审批人")
        // itemList is still empty here; it fills only once the view model answers.
        mAdapter = CityAdapter(itemList)
        findViewById<RecyclerView>(R.id.rv_data).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_data).adapter = mAdapter
        findViewById<RecyclerView>(R.id.rv_data).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rv_data).isNestedScrollingEnabled = false
        mAdapter.setOnItemClickListener { _, position ->
            // Positions count the head rows too, so the person is read from itemList.
            val intent = Intent().putExtra(STRING_NAME, itemList[position].name)
                .putExtra(STRING_USERID, itemList[position].id)
            // The picked name and id go back under STRING_NAME and STRING_USERID, and the activity
            // closes.
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        findViewById<WaveSideBar>(R.id.wsb).setMaxOffset(100)
        findViewById<WaveSideBar>(R.id.wsb).setPosition(0)
        findViewById<WaveSideBar>(R.id.wsb).setLazyRespond(true)
        // 设置回调
        findViewById<WaveSideBar>(R.id.wsb).setOnSelectIndexItemListener {

            // Head rows keep their pinyin in name, so the loop stops at the first row, head or
            // person, whose name equals the label; with no match nothing scrolls.
            for (index in itemList.indices)
            {
                val bean = itemList[index]
                if (bean.name == it)
                {
                    moveToPosition(index)
                    break
                }
            }
        }
        initData()
    }

    // 数据请求
    fun initData()
    {
        showProgressDialog()
        // Passes null as the request argument; the answer arrives through mSelectNameBeanNew or
        // errMsg in startObserve.
        mViewModel.checkProcessSelectName(null)
    }

    private fun setData(it: List<UserInfo>)
    {
        mGroupBean = it

        // Sorting runs before the loop, so it orders only rows left from an earlier call; rows
        // appended below keep the order of the incoming list.
        Collections.sort(itemList, CityComparator())

        // A head row is added only when the pinyin differs from the previous row's, so only
        // adjacent users share a head. For example, pinyins A, A, B give head A, user, user, head
        // B, user, which is five rows; A, B, A would give three heads.
        for (i in it.indices)
        {
            if (it[i].realName.contains("重庆"))
            {
                // Names containing 重庆 are grouped by the pinyin of 崇庆 rather than by their own
                // text.
                val pinyin = "" + HanziToPinYin.toPinYin("崇庆")

                // currentLetter starts empty, so the first entry of the list always gets a head
                // row.
                if (pinyin == currentLetter)
                {
                    val bean = ItemBean()
                    bean.name = it[i].realName
                    // Person rows carry the group pinyin in itemType, while head rows carry "head"
                    // there and keep the pinyin in name.
                    bean.itemType = pinyin
                    bean.id = it[i].id
                    bean.job = it[i].deptName
                    itemList.add(bean)
                }
                else
                {
                    val bean = ItemBean()
                    bean.name = pinyin
                    bean.itemType = "head"
                    currentLetter = pinyin
                    itemList.add(bean)

                    val bean2 = ItemBean()
                    bean2.name = it[i].realName
                    bean2.itemType = pinyin
                    bean2.id = it[i].id
                    bean2.job = it[i].deptName
                    itemList.add(bean2)
                }
            }
            else
            {
                val pinyin = "" + HanziToPinYin.toPinYin(it[i].realName)

                if (pinyin == currentLetter)
                {
                    val bean = ItemBean()
                    bean.name = it[i].realName
                    bean.itemType = pinyin
                    bean.id = it[i].id
                    bean.job = it[i].deptName
                    itemList.add(bean)
                }
                else
                {
                    val bean = ItemBean()
                    bean.name = pinyin
                    bean.itemType = "head"
                    currentLetter = pinyin
                    itemList.add(bean)

                    val bean2 = ItemBean()
                    bean2.name = it[i].realName
                    bean2.itemType = pinyin
                    bean2.id = it[i].id
                    bean2.job = it[i].deptName
                    itemList.add(bean2)
                }
            }
        }
        // One full refresh after all rows have been appended.
        mAdapter.notifyDataSetChanged()
    }

    private fun moveToPosition(position: Int)
    {
        // A position of -1 is skipped.
        if (position != -1)
        {
            // scrollToPosition followed by scrollToPositionWithOffset with offset 0 brings the row
            // to the top of the list rather than just into view.
            findViewById<RecyclerView>(R.id.rv_data).scrollToPosition(position)
            (findViewById<RecyclerView>(R.id.rv_data).layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
        }
    }

    override fun providerVMClass(): Class<SecurityViewModel>?
    {
        return SecurityViewModel::class.java
    }

    /**
     * Binds SelectNameBean rows: the first character of realName in one text view, the whole name
     * in another, and an empty tv_rs.
     */
    class MyAdapter(layoutResId: Int) :
        BaseQuickAdapter<SelectNameBean, BaseViewHolder>(
            layoutResId
        )
    {

        override fun convert(helper: BaseViewHolder?, item: SelectNameBean?)
        {
            // A null holder or item leaves the row unbound.
            if (helper != null && item != null)
            {
                if (!Utils.isNull(item.realName))
                {
                    helper.setText(R.id.item_select_tv_oe, item.realName.substring(0, 1))
                }

                helper.setText(R.id.item_select_tv_all, item.realName)
                    .setText(R.id.tv_rs, "")
            }
        }

    }

}
