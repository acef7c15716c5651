/*
 * Shows one "车检" approval process and lets the user pass or return its current step. onCreate
 * builds the views, then initData shows a progress dialog and asks InspectViewModel for the
 * process by processInstanceId and businessId. The observers in startObserve rebuild the step list
 * through setInspectDetailsLiu and hide the approver row when an open step matches a node.
 * controlWithProgress checks the inputs and submits through the view model, and a success closes
 * the screen. The approver picked in another activity comes back through onActivityResult as
 * user_id and becomes the taskUser value sent on submit.
 */
package com.norverex.assistant.mp.ui.home.inspect.activitys

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.data.datas.Flow13
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.adapter.SpacesItemDecoration
import com.norverex.assistant.mp.ui.home.inspect.InspectViewModel
import com.norverex.assistant.mp.ui.home.security.activitys.SelectNameListActivity2
import com.norverex.assistant.mp.util.ActivityUtils
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.bindExtra
import com.norverex.assistant.mp.util.medkit.GeneralRequestParamsStorage
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import com.norverex.assistant.mp.util.okhttp.OkhttpUtil
import okhttp3.Call
import java.io.File
import java.net.URI
import java.net.URISyntaxException

class InspectMsgDetailsActivity : XBaseActivity<InspectViewModel>(){
    /**
     * When Utils.isNull reports this extra as not null, initView hides the liu_bottom bar.
     */
    private var isMy by bindExtra<String>("isMy")
    /**
     * Sent with processInstanceId to controlWithProgressSubmit as the task being acted on.
     */
    private var processInstanceId by bindExtra<String>("processInstanceId")
    private var taskId by bindExtra<String>("taskId")
    /**
     * Used with processInstanceId only for the initial checkProess load.
     */
    private var businessId by bindExtra<String>("businessId")
    /**
     * Set to true in startObserve at the same moment ll_spr is hidden; nothing in this file sets
     * it back to false.
     */
    var isLast = false
    /**
     * Sent under the "createUser" key in every submit map.
     */
    var createUser = ""

    companion object{
       @JvmStatic
       val parentPosition:Int = 0
    }

    override fun providerVMClass(): Class<InspectViewModel> = InspectViewModel::class.java
    /**
     * Each observer first dismisses the progress dialog, because both initData and
     * controlWithProgress show one before calling the view model.
     */
    override fun startObserve() {
        mViewModel.apply {
            mapInitValues2.observe(this@InspectMsgDetailsActivity){
                dismissProgressDialog()
                // The step list is rebuilt before the scan below, so the screen shows the steps
                // even when no step matches a node.
                setInspectDetailsLiu(it.categoryLiuchengData.flowList)
                if(it.categoryLiuchengData.flowList.size>0){
                    // Example: steps A (endTime set) and B (endTime empty, historyActivityName
                    // "B"), with a node named "B": only B is checked, it matches, and ll_spr is
                    // hidden. With no node named "B", the row stays as it was.
                    for ( i in it.categoryLiuchengData.flowList.indices){
                        val itb = it.categoryLiuchengData.flowList[i]
                        // an unfinished step that matches a node hides the approver selection
                        if(TextUtils.isEmpty(itb.endTime)){
                            for ( itx in it.categoryLiuchengData.nodeList){
                                if(itx.name == itb.historyActivityName){
                                    isLast = true
                                    findViewById<LinearLayout>(R.id.ll_spr).visibility = View.GONE
                                }
                            }
                        }
                    }
                }
            }
            // A null error value still closes the dialog but shows no toast.
            errMsg.observe(this@InspectMsgDetailsActivity){
                dismissProgressDialog()
                if (it != null) {
                    showToastMessage(it)
                }
            }
            // Any emitted value counts as success: a toast, then finish(). The log line runs after
            // finish() is requested.
            controlProgressAction.observe(this@InspectMsgDetailsActivity){
                dismissProgressDialog()
                showToastMessage("操作成功")
                finish()
                log("values=${it}" + "-----${it}\n")

            }
        }

    }
    /**
     * Maps each Flow13 to a process row. A step with a non-empty endTime becomes type 1 "已完结" with
     * its duration, end time and comment. Otherwise it becomes type 2 "办理中" with "--" for duration
     * and end and an empty comment.
     */
    fun setInspectDetailsLiu(it: List<Flow13>) {
        LogUtils.d("-----------"+it)
        LogUtils.d("-----------"+it)
        val list =it
        // this.list is the list handed to mInspectProcessAdapter in initView, so clearing and
        // refilling it here changes what the adapter shows.
        this.list.clear()
        for (i in it.indices){
            val itb = list[i]
            var yongshi: String? = "--"
            var stop: String? = "--"
            var caozuo: String? = ""
            var zhuangtai = "办理中"
            var itemType = 2
            if(!TextUtils.isEmpty(itb.endTime)){
                zhuangtai = "已完结"
                itemType = 1
                yongshi = itb.historyActivityDurationTime
                stop = itb.endTime
                caozuo = itb.comment
            }
            // The row id comes from the step's taskId, and qita is always empty here.
            var listBean =   SmartRefreshBean2(itb.taskId,itb.historyActivityName,itb.assigneeName, zhuangtai,
                yongshi,itb.createTime,stop,caozuo,"",itemType)
            this.list.add(listBean)
            // Runs once per added row, so the adapter is refreshed after every step rather than
            // once at the end.
            mInspectProcessAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Starts with an empty list; initView swaps in this.list.
     */
    var mInspectProcessAdapter:InspectProcessAdapter = InspectProcessAdapter(ArrayList())
    /**
     * The layout must be set before initView looks up views, and initView attaches the adapters
     * before initData starts the load whose results fill them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inspect_msg_details)
        setTitle("车检")
        initView()
        initData()
    }
    var inspectType = 1
    private fun initView() {
        if(!Utils.isNull(isMy)){
            findViewById<View>(R.id.liu_bottom).visibility = View.GONE
        }
        // The label alone holds the state: "[收起]" means expanded, so a tap collapses the form and
        // shows "[查看审批]". Any other label expands the form.
        findViewById<TextView>(R.id.textview_stats).setOnClickListener {
            if(findViewById<TextView>(R.id.textview_stats).text == "[收起]"){
                findViewById<View>(R.id.layout_item_inspect_form).visibility = View.GONE
                findViewById<TextView>(R.id.textview_stats).text = "[查看审批]"
            }else{
                findViewById<View>(R.id.layout_item_inspect_form).visibility = View.VISIBLE
                findViewById<TextView>(R.id.textview_stats).text = "[收起]"
            }
        }
        findViewById<RecyclerView>(R.id.rl_breaks_list).layoutManager =
            LinearLayoutManager(this@InspectMsgDetailsActivity,RecyclerView.VERTICAL,false)
        findViewById<RecyclerView>(R.id.rl_breaks_list).adapter = mInspectProcessAdapter
        // Fixed size and disabled nested scrolling let this list sit inside an outer scrolling
        // layout without scrolling on its own.
        findViewById<RecyclerView>(R.id.rl_breaks_list).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rl_breaks_list).isNestedScrollingEnabled = false
        mInspectProcessAdapter.setNewData(list)

        // Child clicks only arrive for the views registered with addOnClickListener in
        // InspectProcessAdapter.convert, which does that only for type 2 rows.
        findViewById<RecyclerView>(R.id.rl_breaks_list).addOnItemTouchListener(object :
            OnItemChildClickListener(){
            override fun onItemChildClick( adapter: BaseQuickAdapter<*, *>?,
                 view: View?, position: Int) {
                super.onItemChildClick(adapter, view, position)
                // Only open steps (type 2) react: text_view_return returns the step and
                // text_view_deliver passes it, the same as tv_return and tv_submit.
                if(2 == adapter!!.getItemViewType(position)){
                    if (view!!.id == R.id.text_view_return){
                        controlWithProgress(false)
                    }
                    if(view.id == R.id.text_view_deliver){
                        controlWithProgress(true)
                    }
                }
            }

            override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

            }
        })

        findViewById<RecyclerView>(R.id.rl_breaks_list_form).layoutManager =
            LinearLayoutManager(this@InspectMsgDetailsActivity,RecyclerView.VERTICAL,false)
        findViewById<RecyclerView>(R.id.rl_breaks_list_form).adapter = mInspectFormAdapter
        findViewById<RecyclerView>(R.id.rl_breaks_list_form).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rl_breaks_list_form).isNestedScrollingEnabled = false

        // The form list shows list2, the same list given to the adapter's constructor.
        mInspectFormAdapter.setNewData(list2)

        mInspectFormAdapter.setOnItemClickListener { _, _, _ ->
        }
        findViewById<TextView>(R.id.tv_return).setOnClickListener {
            controlWithProgress(false)
        }

        findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            controlWithProgress(true)
        }
        // The chosen person comes back through onActivityResult.
        findViewById<TextView>(R.id.textview_shenpiren).setOnClickListener {
            ActivityUtils.startSelectNameActivityCodeOne(this)
        }
    }
    /**
     * Returns the text, or shows the message and returns null when the text is empty or only
     * whitespace. Callers treat null as a signal to stop.
     */
    fun TextView.checkBlank(message:String):String?{
        val str = text.toString()
        return if(str.isBlank()){
            showToastMessage(message)
            null
        }else{
            str
        }
    }
    private fun initData() {
        showProgressDialog()
        mViewModel.checkProess(processInstanceId,businessId)
    }

    /**
     * isAccess true passes the step and false returns it. Example: passing with ll_spr visible,
     * the approver label filled and user_id "42" adds taskUser "taskUser_42". With ll_spr hidden,
     * no taskUser key is sent. Returning requires a non-blank opinion.
     */
    fun controlWithProgress(isAccess: Boolean){
        val map = HashMap<String, Any>()
        // The opinion is read before validation and sent as the last argument whether passing or
        // returning.
        val msg = findViewById<EditText>(R.id.textview_shenpiyijian).text.toString()
        map["flowName"] = "车检"
        map["createUser"] = createUser
        if(isAccess){
            // This depends on startObserve: once an open step matched a node and hid ll_spr,
            // passing needs no approver.
            if(findViewById<LinearLayout>(R.id.ll_spr).visibility != View.GONE){
                if(findViewById<TextView>(R.id.textview_shenpiren).checkBlank("审批人不能为空")==null){
                    return
                }
                // checkBlank tests the approver label, not user_id. The label and user_id are both
                // set together in onActivityResult.
                map["taskUser"] = "taskUser_${user_id}"
            }
        }
        if(!isAccess){
            if(findViewById<EditText>(R.id.textview_shenpiyijian).checkBlank("审批意见不能为空")==null){
                return
            }
        }
        showProgressDialog()
        mViewModel.controlWithProgressSubmit(isAccess,map,taskId,processInstanceId,msg)
    }
    /**
     * Both fields are filled only by a successful person pick in onActivityResult.
     */
    var user_id = ""
    var user_name = ""
    /**
     * Ignores anything but RESULT_OK with SelectNameListActivity2.SELECT_REQUESTCODE. The !! calls
     * throw NullPointerException if either extra is missing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SelectNameListActivity2.SELECT_REQUESTCODE){
                user_id = data!!.getStringExtra("string_user_id")!!
                user_name = data.getStringExtra("string_name")!!
                findViewById<TextView>(R.id.textview_shenpiren).text = user_name
            }
        }
    }

    /**
     * Uploads the compressed files of the selected media to BASE_URL +
     * "/api/blade-user/uploadfile", with the tenant and auth headers from
     * GeneralRequestParamsStorage. The first call sends every file under "file:<index>". The
     * second call sends `file`, which then holds the last list entry. With an empty list, `file`
     * is never assigned and reading it throws UninitializedPropertyAccessException.
     */
    @Throws(URISyntaxException::class)
    fun submintData(selectList: MutableList<LocalMedia>) {
        showProgressDialog()
        lateinit var file:File
        val url = LuYunServiceApi.BASE_URL + "/api/blade-user/uploadfile"
        val heads = HashMap<String, String>()
        heads["Tenant-Id"] = GeneralRequestParamsStorage.getRequestParams().tenantId
        heads["Authorization"] = GeneralRequestParamsStorage.getRequestParams().authorization
        heads["Blade-Auth"] = GeneralRequestParamsStorage.getRequestParams().bladeAuth
        val map = HashMap<String, File>()
        selectList.forEachIndexed { index, locaLMedia ->
            val ur = Uri.fromFile(File(locaLMedia.compressPath))
            file = File(URI(ur.toString()))
            map["file:$index"] = file
        }
        OkhttpUtil.okHttpUploadMapFile(
            url,
            map,
            "image",
            null,
            heads, object : CallBackUtil.CallBackString() {
                // A failure only closes the dialog, with no message to the user.
                override fun onFailure(call: Call?, e: java.lang.Exception?) {
                    this@InspectMsgDetailsActivity.dismissProgressDialog()
                }

                // The response is only logged, and nothing here parses it.
                override fun onResponse(response: String?) {
                    LogUtils.d("-------------$response")
                    this@InspectMsgDetailsActivity.dismissProgressDialog()
                }

                override fun onProgress(progress: Float, total: Long) {
                    super.onProgress(progress, total)
                    LogUtils.d("-------------$progress")
                }
            })

        OkhttpUtil.okHttpUploadFile(
            url,
            file,
            "111",
            "image",
            null,
            heads,
            object : CallBackUtil.CallBackString() {
                override fun onFailure(call: Call?, e: java.lang.Exception?) {
                    this@InspectMsgDetailsActivity.dismissProgressDialog()
                }

                override fun onResponse(response: String?) {
                    LogUtils.d("-------------$response")
                    this@InspectMsgDetailsActivity.dismissProgressDialog()
                }

                override fun onProgress(progress: Float, total: Long) {
                    super.onProgress(progress, total)
                    LogUtils.d("-------------$progress")
                }
            })

    }

    /**
     * Registers three row layouts. setInspectDetailsLiu produces only types 1 and 2, and convert
     * does nothing extra for type 3.
     */
    class InspectProcessAdapter(data:MutableList<SmartRefreshBean2>) : BaseMultiItemQuickAdapter<SmartRefreshBean2, BaseViewHolder>(data) {
        init {
            addItemType(1,R.layout.item_inspect_msg_details1)
            addItemType(2,R.layout.item_inspect_msg_details2)
            addItemType(3,R.layout.item_inspect_msg_details3)
        }
        override fun convert(helper: BaseViewHolder?, item: SmartRefreshBean2?) {
            helper?.let {
                item?.let {
                    // The step number is the row position plus one, so the third row shows "3".
                    helper.setText(R.id.text_view_step,"${helper.layoutPosition+1}")
                        .setText(R.id.text_view_title,item.title)
                        .setText(R.id.text_view_name,"主办人："+item.name +"   "+item.zhuangtai +"   用时"+item.yongshi)

                    when (helper.itemViewType){
                        1 ->{
                            // Finished steps show prefixed start and end times plus the step
                            // comment.
                            helper.setText(R.id.text_view_start,"开始于："+item.start)
                                .setText(R.id.text_view_stop,"结束于："+item.stop)
                                .setText(R.id.text_view_comment,item.caozuo)
                        }
                        // Open steps show the raw start and the "--" stop, and register the two
                        // buttons whose clicks initView's listener handles.
                        2 ->{
                            helper.setText(R.id.text_view_start,"${item.start}")
                                .setText(R.id.text_view_stop,"${item.stop}")
                                .addOnClickListener(R.id.text_view_return)
                                .addOnClickListener(R.id.text_view_deliver)
                        }
                        else -> {}
                    }
                }
            }
        }

    }

    /**
     * Shared between setInspectDetailsLiu, which fills it, and mInspectProcessAdapter, which
     * displays it.
     */
    val list:MutableList<SmartRefreshBean2> = ArrayList()
    /**
     * Row model for the process list. An inner class, so each instance keeps a reference to the
     * activity. The getItemType value chooses the layout in InspectProcessAdapter.
     */
    inner class SmartRefreshBean2(var id:String?,var title:String?,var name:String?,
                                  var zhuangtai:String?, var yongshi:String?, var start:String?,
                                  var stop:String?, var caozuo:String?, var qita:String?, private var itemType:Int):
        MultiItemEntity {
        override fun getItemType(): Int = itemType
        var listLocalMedia: MutableList<LocalMedia> = ArrayList()
        var listListLocalMedia: MutableList<MutableList<LocalMedia>> = ArrayList()
        // Changing the type takes effect at the next bind of that row.
        fun setItemType(itemType:Int){
            this.itemType = itemType
        }
    }

    /**
     * The base adapter receives only the layout id. The rows it binds come from setNewData(list2),
     * while the constructor list is kept separately in listSmartRefreshBean.
     */
    class InspectFormAdapter(layoutResId: Int,listSmartRefreshBean: MutableList<SmartRefreshBean>) : BaseQuickAdapter<SmartRefreshBean, BaseViewHolder>(layoutResId) {
        var listSmartRefreshBean:MutableList<SmartRefreshBean> = ArrayList()
        init {
            this.listSmartRefreshBean = listSmartRefreshBean
        }
        override fun convert(helper: BaseViewHolder?, item: SmartRefreshBean?) {
            helper?.let {
                item?.let {
                    helper.itemView.findViewById<TextView>(R.id.textview_item_part).text = item.name
                    // Type 1 hides the detail row and shows tuihui on a green badge. Type 2 shows
                    // tuihui on a red badge, the fault reason and a 4-column image grid. Any other
                    // type only shows the name.
                    when(item.itemType){
                        1 ->{
                            helper.itemView.findViewById<LinearLayout>(R.id.linearLayout_item_stats).visibility = View.GONE
                            helper.itemView.findViewById<TextView>(R.id.textview_item_stats).text = item.tuihui
                            helper.itemView.findViewById<TextView>(R.id.textview_item_stats).background = ContextCompat.getDrawable(
                                mContext,R.drawable.shape_green_20_gradient)

                        }
                        2 ->{
                            val activity = mContext as Activity
                            helper.itemView.findViewById<LinearLayout>(R.id.linearLayout_item_stats).visibility = View.VISIBLE
                            helper.itemView.findViewById<TextView>(R.id.textview_item_stats).text = item.tuihui
                            helper.itemView.findViewById<TextView>(R.id.textview_item_msg).text = "故障原因："+item.zhuanjiao
                            helper.itemView.findViewById<TextView>(R.id.textview_item_stats).background = ContextCompat.getDrawable(
                                mContext,R.drawable.shape_red_20_gradient)
                            val layoutManager = GridLayoutManager(activity,4)
                            val adapter1 = ImgAdapter()
                            helper.itemView.findViewById<RecyclerView>(R.id.rv_upload_images).layoutManager = layoutManager
                            val spacingInPixels = activity.resources.getDimensionPixelSize(R.dimen.spacing)
                            // Recycled rows keep their decorations between binds, so without this
                            // check the spacing would be added again on each rebind.
                            if(helper.itemView.findViewById<RecyclerView>(R.id.rv_upload_images).itemDecorationCount == 0){
                                helper.itemView.findViewById<RecyclerView>(R.id.rv_upload_images).addItemDecoration(SpacesItemDecoration(spacingInPixels))
                            }
                            helper.itemView.findViewById<RecyclerView>(R.id.rv_upload_images).adapter = adapter1
                            // A preview opens only when listLocalMedia is non-empty. That list is
                            // rebuilt from url just below, and position indexes into it.
                            adapter1.onItemClickListener = object :
                                BaseQuickAdapter.OnItemClickListener{
                                override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                                    if(!item.listLocalMedia.isNullOrEmpty()){
                                        UtilsKotlin.previewImg(activity,position, item.listLocalMedia)
                                    }
                                }
                            }
                            // Example: url "a.jpg,b.jpg" gives two grid cells and two LocalMedia
                            // whose path, compressPath and cutPath are each set to that string. A
                            // url without a comma gives one entry. Clearing first keeps rebinds
                            // from adding duplicates.
                            if(!Utils.isNull(item.url)){
                                if(item.url!!.contains(",")){
                                    val splitt = item.url!!.split(",").toTypedArray()
                                    adapter1.setNewData(splitt.toList())
                                    item.listLocalMedia.clear()
                                    splitt.forEachIndexed { index, s ->
                                        val localMedia = LocalMedia()
                                        localMedia.path = s
                                        localMedia.compressPath = s
                                        localMedia.cutPath = s
                                        item.listLocalMedia.add(localMedia)
                                    }
                                }else{
                                    val splitt = arrayOf(item.url!!)
                                    adapter1.setNewData(splitt.toList())
                                    item.listLocalMedia.clear()
                                    splitt.forEachIndexed { index, s ->
                                        val localMedia = LocalMedia()
                                        localMedia.path = s
                                        localMedia.compressPath = s
                                        localMedia.cutPath = s
                                        item.listLocalMedia.add(localMedia)
                                    }
                                }
                            }
                        }

                    }
                }
            }
        }
        /**
         * Loads each string as an image source with Glide into iv_upload, one grid cell per
         * string.
         */
        class ImgAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_grid_img) {
            override fun convert(helper: BaseViewHolder, item: String) {
                LogUtils.d("------item-----"+item)
                val imageView = helper.getView<ImageView>(R.id.iv_upload)
                Glide.with(mContext)
                    .load(item)
                    .into(imageView)
            }
        }
    }
    /**
     * Row model for the form list. An inner class like SmartRefreshBean2. Its listLocalMedia is
     * replaced with preview entries whenever a type 2 row binds with a non-null url.
     */
    inner class SmartRefreshBean(var id:Int, var name:String?, var tuihui:String?, var zhuanjiao:String?, var url:String?, private var itemType:Int, var listLocalMedia: MutableList<LocalMedia>):
        MultiItemEntity  {
        override fun getItemType(): Int = itemType
        fun setItemType(itemType:Int){
            this.itemType = itemType
        }
    }

    /**
     * Given to mInspectFormAdapter both through its constructor and through setNewData in
     * initView.
     */
    var list2: MutableList<SmartRefreshBean> = ArrayList()
    var mInspectFormAdapter:InspectFormAdapter = InspectFormAdapter(R.layout.item_inspect_form_details,list2)

}
