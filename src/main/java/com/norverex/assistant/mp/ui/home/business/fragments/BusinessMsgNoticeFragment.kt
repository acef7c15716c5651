/*
 * Shows a paged, pull-to-refresh list of notice messages for one notice type chosen by the title
 * passed to setBundleData, with taps leading to other screens. initData asks BusinessViewModel for
 * page current of size rows. The mNoticeData observer either replaces or appends those rows and
 * then advances current, so initData and the observer must alternate. Row buttons call the view
 * model to delete an item, toggle its status or mark it read. Which screen a tap opens depends on
 * both mTitle and the row's redirect2 label.
 */
package com.norverex.assistant.mp.ui.home.business.fragments

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.InspectJumpBean
import com.norverex.assistant.mp.data.datas.Record32
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.ui.home.business.activities.BusinessAccountsReceivableActivity
import com.norverex.assistant.mp.ui.home.business.activities.BusinessContractDetailActivityNew
import com.norverex.assistant.mp.ui.home.business.activities.BusinessMainActivity
import com.norverex.assistant.mp.ui.home.business.activities.BusinessProcessInitActivity
import com.norverex.assistant.mp.ui.home.inspect.activitys.InspectByDriverActivity
import com.norverex.assistant.mp.ui.home.inspect.activitys.InspectMsgApprovalActivity
import com.norverex.assistant.mp.ui.workbench.break_list.BreakNoticeListActivity
import com.norverex.assistant.mp.ui.workbench.insura.InsureDetailActivity
import com.norverex.assistant.mp.util.ActivityUtils
import com.norverex.assistant.mp.util.Utils
import org.jetbrains.anko.internals.AnkoInternals

class BusinessMsgNoticeFragment:XBaseFragment<BusinessViewModel>() {

    /**
     * Created once with the fragment; configRecycleview attaches it to the list and registers its
     * load-more callback.
     */
    var mAdapter=MyAdapter()
    /**
     * Set through setBundleData; it picks the notice type sent to the server and the navigation
     * branches in MyAdapter.
     */
    var mTitle:String?=null
    var vehicleId:String?=null
    var category: String? = null
    /**
     * Page size; a reply with fewer rows than this is taken as the last page.
     */
    private var size=10
    /**
     * Next page to request, starting at 1; only the mNoticeData observer advances it.
     */
    private var current=1
    override fun getContentView(): Int {
        return R.layout.fragment_business_msg
    }

    override fun providerVMClass(): Class<BusinessViewModel> {
         return BusinessViewModel::class.java
    }

    override fun initView() {
        val recycleView = requireView().findViewById<RecyclerView>(R.id.rv_data)
        configRecycleview(recycleView)
        // The refresh listener resets to page 1 so the observer replaces the list instead of
        // appending to it.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setColorSchemeColors(resources.getColor(R.color.blue))
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener {
            current=1
            initData()

        }
        this.onResumeInitData = true
    }
    /**
     * Resetting before super.onResume means any load started inside it asks for page 1 rather than
     * continuing the old page count.
     */
    override fun onResume() {
        current = 1
        super.onResume()
    }
    /**
     * Does nothing while the fragment is not attached to an activity.
     */
    fun refreshData() {
        if (isAdded) {
            current = 1
            initData()
        }
    }
    override fun startObserve() {
        mViewModel.mNoticeData.observe(this){
            dismissProgressDialog()
            // Trace: page 1 returns 10 rows, so the list is replaced, load-more stays open and
            // current becomes 2. Page 2 returns 4 rows, so they are appended, loading ends and
            // current becomes 3.
            if(current==1){
                mAdapter.setNewData(it.records)
            }else{
                mAdapter.run {
                    addData(it.records)
                }
            }
            if(it.records.size<size){
                mAdapter.loadMoreEnd(false)
            }else{
                mAdapter.loadMoreComplete()
            }
            // Advanced only after a successful reply, so a failed page is requested again with the
            // same number.
            current++
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing=false
        }

        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing=false
            // A failed delete or ring change posts here too, so only a page being loaded is failed.
            if (mAdapter.isLoading) mAdapter.loadMoreFail()
            it?.let {
                showToastMessage(it)
            }

        }
    }
    /**
     * Must run before the first initData, because mTitle decides which notices are queried.
     */
    fun setBundleData(category: String?, vehicleId: String?,title:String) {
        this.category = category
        this.vehicleId = vehicleId
        this.mTitle=title

    }
    override fun initData() {
        showProgressDialog()
        // One title value is sent as a different query string; any other title, null included, is
        // passed through unchanged.
        mViewModel.checkProcessNotice(getApplicationUserId(),if(mTitle=="维修") "维修流程" else mTitle,current,size)
    }
    private fun configRecycleview(recycleview:RecyclerView){
        recycleview.run {
            layoutManager= LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            adapter=mAdapter
            setHasFixedSize(true)
            isNestedScrollingEnabled=false
            // Each scroll to the end calls initData for page current, which the previous reply
            // already advanced.
            mAdapter.setOnLoadMoreListener({
                initData()
            },recycleview)
        }
    }

    /**
     * Inner class, so row clicks can reach the fragment's view model, mTitle and activity.
     */
    inner class MyAdapter :
        BaseAbstractAdapter<Record32, BaseViewHolder>(R.layout.item_msg_layout_notice) {
        override fun convert(helper: BaseViewHolder?, item: Record32?) {
            if (item == null) return
            helper?.let {
                // Holders are not reused, so visibility that one item sets to GONE cannot carry
                // over to another row. iv_ring, for example, is never set back to VISIBLE.
                it.setIsRecyclable(false)
                it.setText(R.id.tv_title,item.title)
                    .setText(R.id.tv_time,item.createTime)
                    .setText(R.id.tv_content,item.content)
                    .setText(R.id.tv_jump,item.redirect2)
                // A status of "1" shows the on image; any other value, null included, shows the
                // off image.
                if(item.status=="1"){
                    it.getView<ImageView>(R.id.iv_ring).setImageResource(R.mipmap.img_click_on)
                }else{
                    it.getView<ImageView>(R.id.iv_ring).setImageResource(R.mipmap.img_click_off)
                }
                // The ring control is shown only when redirect equals one label or contains
                // another. Otherwise both the text and the image are hidden.
                if(item.redirect=="保险"||item.redirect.contains("证件异常提醒")){
                    it.getView<TextView>(R.id.tv_ring).visibility=View.VISIBLE
                }else{
                    it.getView<TextView>(R.id.tv_ring).visibility=View.GONE
                    it.getView<ImageView>(R.id.iv_ring).visibility=View.GONE
                }
                it.getView<TextView>(R.id.tv_delete).setOnClickListener {
                    mViewModel.deleteItem(item.id)
                }
                // Sends the row's current status, so the view model gets the value being toggled
                // from.
                it.getView<TextView>(R.id.tv_ring).setOnClickListener {
                    mViewModel.changeItem(item.id,item.status)
                }
                // The badge is hidden only when isRead is exactly "1".
                if(item.isRead=="1") it.getView<TextView>(R.id.tv_bage).visibility=View.GONE else it.getView<TextView>(R.id.tv_bage).visibility=View.VISIBLE
                //业务 有查看详情、查看回款提醒、回单录入、查看派车单
                it.getView<TextView>(R.id.tv_jump).setOnClickListener {
                    // The detail call is made before any branch, so the item is reported even when
                    // no label matches and nothing opens.
                    mViewModel.checkProcessAnnouncementDetail(item.id)
                    // A title with no branch below, or a redirect2 label with no match, makes the
                    // tap only send the detail call.
                    if(mTitle=="业务"){
                        if(item.redirect2=="查看详情"){
                            ActivityUtils.startActivityForData(mContext, BusinessContractDetailActivityNew::class.java,item.attribute1)
                        }else if(item.redirect2=="查看回款提醒"){
                            AnkoInternals.internalStartActivity(requireActivity(), BusinessAccountsReceivableActivity::class.java, arrayOf("vehicleId" to
                                    getApplicationVehicleId(),"deptId" to getApplicationDeptId(),"level" to 1,"name" to "","title" to "应收账款管理","dateType" to 1,"dateTypeNew" to "year","dateTime" to ""))
                        }else if(item.redirect2=="回单录入"){
                            AnkoInternals.internalStartActivity(requireActivity(), BusinessProcessInitActivity::class.java, arrayOf("title" to "回单录入","category" to
                                    "17","id" to item.detailId))
                        }else if(item.redirect2=="查看派车单"){
                            AnkoInternals.internalStartActivity(requireActivity(),BusinessMainActivity::class.java, arrayOf("vehicleId" to
                                    "","deptId" to "","driverId" to getApplicationUserId(),"name" to "","badge" to "0","dateType" to "day"))
                        }
                    }

                    if(mTitle=="违章"){
                        if(item.redirect2=="违章在线"){
                            //违章处理 违章在线
                            AnkoInternals.internalStartActivity(requireActivity(), BreakNoticeListActivity::class.java, arrayOf(
                                ))
                        }
                    }
                    if(mTitle=="保险"){
                        if(item.redirect2=="查看详情"){
                            AnkoInternals.internalStartActivity(requireActivity(), InsureDetailActivity::class.java, arrayOf("vehicleId" to
                                    item.detailId))
                        }
                    }

                }
                //车检 有两种  ,立即出车检 立即行车检 立即收车检,查看车检详情
                if(mTitle=="车检"){
                    // attribute1 holds JSON for an inspection jump. Gson returns null for a null
                    // or empty string, and the null check below covers that.
                    var ref=Gson().fromJson(item.attribute1,InspectJumpBean ::class.java)
                    // The jump button is shown only while afterDate, read as "yyyy-MM-dd HH:mm",
                    // is later than now. A missing bean or a missing date hides it.
                    if(ref!=null && ref.afterDate!=null){
                        val  afterStamp=  Utils.dateToStamp(ref.afterDate,"yyyy-MM-dd HH:mm")
                        if(afterStamp>System.currentTimeMillis()){
                            it.getView<TextView>(R.id.tv_jump).visibility=View.VISIBLE
                        }else{
                            it.getView<TextView>(R.id.tv_jump).visibility=View.GONE
                        }
                    }else{
                        it.getView<TextView>(R.id.tv_jump).visibility=View.GONE
                    }

                    // This replaces the listener set above, so rows under this title use only the
                    // inspection branches. The button is visible only when ref is non-null, which
                    // is what the ref!! calls below rely on.
                    it.getView<TextView>(R.id.tv_jump).setOnClickListener {
                        mViewModel.checkProcessAnnouncementDetail(item.id)
                        // The three start labels open the same screen for ref's vehicle and differ
                        // only in inspectType: 1, 2 or 3.
                        if(item.redirect2=="立即出车检"){
                            //传驾驶员的车牌信息
                            val intent= Intent(mContext,InspectByDriverActivity::class.java)
                            intent.putExtra("vehicleId",ref!!.vehicleId)
                            intent.putExtra("inspectType",1)
                            intent.putExtra("vehicleTimePeriodType",-1)
                            mContext.startActivity(intent)
                        }
                        if(item.redirect2=="立即行车检"){
                            //传驾驶员的车牌信息
                            val intent=Intent(mContext,InspectByDriverActivity::class.java)
                            intent.putExtra("vehicleId",ref!!.vehicleId)
                            intent.putExtra("inspectType",2)
                            intent.putExtra("vehicleTimePeriodType",-1)
                            mContext.startActivity(intent)
                        }
                        if(item.redirect2=="立即收车检"){
                            //传驾驶员的车牌信息
                            val intent=Intent(mContext,InspectByDriverActivity::class.java)
                            intent.putExtra("vehicleId",ref!!.vehicleId)
                            intent.putExtra("inspectType",3)
                            intent.putExtra("vehicleTimePeriodType",-1)
                            mContext.startActivity(intent)
                        }
                        if(item.redirect2=="查看车检详情"){
                            // Opens the inspection detail screen with the row's detailId.
                            AnkoInternals.internalStartActivity(requireActivity(), InspectMsgApprovalActivity::class.java, arrayOf("businessId" to item.detailId))
                        }

                    }
                }

            }
        }

    }

}
