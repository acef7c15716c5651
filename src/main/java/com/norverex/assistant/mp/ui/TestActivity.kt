/*
 * Shows a test screen built on XBaseActivity with BusinessViewModel, whose onCreate wires two
 * taps: textview_test downloads a file and drives a progress seekbar, and textview_test2 opens a
 * bottom popup. Other helpers set up an EditText watcher, a delayed suggestion popup, OkHttp
 * downloads and uploads that carry auth headers, a spinner, and two SmartTable layouts fed from
 * Gson-serialised objects or declared columns. startObserve closes the progress dialog when the
 * view model reports an upload result. Shared state is the table reference, the firstColumnList
 * columns, and the tab titles and fragments read by the pager adapter.
 */
package com.norverex.assistant.mp.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.bin.david.form.core.SmartTable
import com.bin.david.form.data.column.ArrayColumn
import com.bin.david.form.data.column.Column
import com.bin.david.form.data.format.bg.BaseBackgroundFormat
import com.bin.david.form.data.style.FontStyle
import com.bin.david.form.data.table.MapTableData
import com.bin.david.form.data.table.TableData
import com.flyco.tablayout.listener.CustomTabEntity
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.CloudDiskConstants
import com.norverex.assistant.mp.data.api.HousekeeperRetrofitClient
import com.norverex.assistant.mp.data.api.apis.BusinessServiceApi
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.data.column.BreakRulesColumnCaptain
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.adapter.DropDownAdapterElement
import com.norverex.assistant.mp.ui.adapter.DropDownConfigAdapter
import com.norverex.assistant.mp.ui.adapter.GridImageAdapter
import com.norverex.assistant.mp.ui.customviews.TextSeekBar
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.medkit.GeneralRequestParamsStorage
import com.norverex.assistant.mp.util.medkit.JsonHelper
import com.norverex.assistant.mp.util.medkit.PopupWindowUtils
import com.norverex.assistant.mp.util.medkit.StringUtil
import com.norverex.assistant.mp.util.medkit.download.DownloadListener
import com.norverex.assistant.mp.util.medkit.download.DownloadUtil
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import com.norverex.assistant.mp.util.okhttp.OkhttpUtil

import java.io.File
import java.net.URI
import java.net.URISyntaxException

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import okhttp3.Call
import okhttp3.OkHttpClient

class TestActivity : XBaseActivity<BusinessViewModel>() {

    /**
     * Each uploadAction emission closes the progress dialog opened before the upload, logs the
     * value and toasts success; observing with this as owner ties the subscription to the activity
     * lifecycle.
     */
    override fun startObserve() {
        mViewModel.uploadAction.observe(this){ values ->
            dismissProgressDialog()
            log("values=$values-----${values}\n")
            showToastMessage("上传合同图片成功")
        }
    }

    override fun providerVMClass(): Class<BusinessViewModel> {
        return BusinessViewModel::class.java
    }

    var gridImageAdapter: GridImageAdapter? = null

    /**
     * Assigned by configSmartTable or configSmartTable2; reading it before either has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var smarttable_first_income:SmartTable<Any>

    var imagUrl = "http://storage.example/upload/sample.JPEG?X-Amz-Algorithm=AWS4-HMAC-SHA256&X-Amz-Credential=YOUR_ACCESS_KEY&X-Amz-Date=20191017T071303Z&X-Amz-Expires=432000&X-Amz-SignedHeaders=host&X-Amz-Signature=YOUR_SIGNATURE"

    /**
     * The layout must be set before initView, because initView looks views up with findViewById.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test)
        initView()

    }

    /**
     * Makes the input field replace whatever the user types with "123"; the isOver flag stops the
     * replacement from looping.
     */
    fun configET() {

        val editText = findViewById<EditText>(R.id.edittext_input)
        editText.addTextChangedListener(object : TextWatcher{

            // Kept inside the watcher object, so each configET call gets its own flag; it is true
            // only between the guarded setText and the next afterTextChanged.
            var isOver = false

            // Clearing the flag here lets the next user edit be replaced again; the nested
            // onTextChanged raised by setText has already run and skipped by the time this reset
            // happens.
            override fun afterTextChanged(s: Editable?) {

                log("afterTextChanged")
                isOver = false

            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                log("beforeTextChanged s=$s,start = $start ,count=$count , after=$after")

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int)
            {

                log("onTextChanged s=$s,start = $start , before=$before,count=$count")

                val input = s.toString()

                // 这里注意，先判断是否over，因为这里setText会再次触发。也是就是又递归回来了
                // 所以递归前要置一个标志位
                if (!isOver){
                    isOver = true
                    // setText re-enters the watcher synchronously: the nested onTextChanged sees
                    // isOver true and returns, then the nested afterTextChanged sets it back to
                    // false. For example, typing "a" ends with the field showing "123".
                    findViewById<EditText>(R.id.edittext_input).setText("123")

                    log("onTextChanged")
                }
            }
        })

    }

    /**
     * Sleeps 1500 ms on a background thread, builds a fixed four-item list, then posts to the UI
     * thread, because the EditText and popup may only be touched there.
     */
    private fun query(newText: String){

        Thread {

            SystemClock.sleep(1500)

            var datalist = ArrayList<String>() // list是从获取的数据源
            datalist.clear()
            datalist.add("aaaa")
            datalist.add("vaaa")
            datalist.add("caaa")
            datalist.add("daaa")

            runOnUiThread {
                val editText = findViewById<EditText>(R.id.edittext_input)
                showPopupWindow(datalist,editText)
            }
        }.start()

    }

    /**
     * A null or empty list returns before any popup is built, so list[0] below always exists. Each
     * string becomes an element whose id and name are both that string, and the field is prefilled
     * with the first one: for ["aaaa","vaaa",...] the text and the tag both become "aaaa".
     */
    private fun showPopupWindow(dataList: List<String>?,textview: TextView) {
        if (dataList == null) return

        if (dataList.isEmpty()) return

        val list = mutableListOf<DropDownAdapterElement>()
        dataList.forEach {
            list.add(DropDownAdapterElement(it,it))
        }

        DropDownConfigAdapter.configPopupWindow(this,textview, list)


        textview!!.run {

            this.setText(list[0].name)
            this.tag = list[0].id
        }
    }

    /**
     * Opens the progress dialog, then starts three independent OkHttp requests: a download into
     * the CloudDiskConstants directory, a multipart upload of every selected file, and a
     * single-file upload of the last one. Both upload callbacks dismiss the dialog, so it closes
     * on whichever upload reports first; the download callbacks only log.
     */
    @Throws(URISyntaxException::class)
    fun submintData(selectList: MutableList<LocalMedia>) {

        showProgressDialog()

        val url = LuYunServiceApi.BASE_URL + "blade-resource/oss/endpoint/put-files"

        // Both values are read from GeneralRequestParamsStorage at call time, so they carry
        // whatever was stored last.
        val header = HashMap<String,String>().apply {
            put("Authorization", GeneralRequestParamsStorage.getRequestParams().authorization)
            put("Blade-Auth",GeneralRequestParamsStorage.getRequestParams().bladeAuth)
        }

        val fileMap = HashMap<String,File>()

        // The file keeps the last item of the loop and is what the single-file upload below sends.
        // With an empty selectList it stays null and the single-file upload is not sent.
        var file:File? = null
        for (i in 0 until selectList.size){
            val uriPath = selectList[i].compressPath
            // The path is wrapped as an encoded file URI and then turned back into a File.
            // java.net.URI throws URISyntaxException on a malformed URI, hence the @Throws. For
            // example "/sdcard/a b.jpg" gives "file:///sdcard/a%20b.jpg".
            val uri = Uri.fromFile(File(uriPath))
            file = File(URI(uri.toString()))
            // Keys carry the loop index, so three images give "file:0", "file:1" and "file:2" and
            // no entry overwrites another; with an empty list the map upload is still sent with an
            // empty map.
            fileMap.put("file:"+i,file)
        }

        val url2 = "https://rs1.huanqiucdn.cn/dp/api/images//lPQVui1gq8wDLj3fblk6Cecp.jpg"
        val destFileDir = CloudDiskConstants.getDownloadUrl()
        // The local file name is derived from url2 by StringUtil.subStringByUrl and placed under
        // destFileDir.
        val destFileName = StringUtil.subStringByUrl(url2)
        OkhttpUtil.okHttpDownloadFile(url2,object : CallBackUtil.CallBackFile(destFileDir, destFileName) {
            override fun onFailure(call: Call?, e: Exception?) {
                LogUtils.d("failure= error = ${e?.message}")
            }

            override fun onResponse(response: File?) {
                LogUtils.d("response = $response")
            }

            override fun onProgress(progress: Float, total: Long) {
                super.onProgress(progress, total)

                LogUtils.d("progress = $progress,total=$total")
            }

        })

        // Sends every entry of fileMap in one request with the image/jpg type and the two auth
        // headers; both failure and success close the dialog.
        OkhttpUtil.okHttpUploadMapFile(url,fileMap,"image/jpg",null,header,object: CallBackUtil.CallBackString(){
            override fun onFailure(call: Call?, e: Exception?) {
                dismissProgressDialog()
                LogUtils.d("-------------$e")
            }

            override fun onResponse(response: String?) {
                LogUtils.d("-------------$response")
                dismissProgressDialog()
            }

            override fun onProgress(progress: Float, total: Long) {
                super.onProgress(progress, total)
                LogUtils.d("-------------$progress")
            }

        })

        // Runs alongside the map upload, so their responses may arrive in either order.
        if (file != null) OkhttpUtil.okHttpUploadFile(url,file,"111","image/jpg",null,header,object : CallBackUtil.CallBackString(){
            override fun onFailure(call: Call?, e: Exception?) {
                dismissProgressDialog()
            }

            override fun onResponse(response: String?) {
                LogUtils.d("-------------$response")
                dismissProgressDialog()
            }

            override fun onProgress(progress: Float, total: Long) {
                super.onProgress(progress, total)
                LogUtils.d("-------------$progress")
            }

        })


        return

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun initS() {

        findViewById<TextView>(R.id.textview_test).setOnClickListener {

            showProgressDialog()

            mViewModel.uploadFile2(mSelectList)
        }

        findViewById<TextView>(R.id.textview_test).setOnClickListener {

            var list = ArrayList<LocalMedia>()

            val localMedia = LocalMedia()
            localMedia.path = "http://storage.example/upload/sample.JPEG?X-Amz-Algorithm=AWS4-HMAC-SHA256&X-Amz-Credential=YOUR_ACCESS_KEY&X-Amz-Date=20191017T071303Z&X-Amz-Expires=432000&X-Amz-SignedHeaders=host&X-Amz-Signature=YOUR_SIGNATURE"
            list.add(localMedia)
        }

        confingImageLoader()

    }

    private fun confingImageLoader() {


    }

    /**
     * Sizes and offsets on a Spinner are in pixels. ArrayAdapter built with this constructor needs
     * item_select to be a TextView (otherwise it throws IllegalStateException once it draws an
     * item), and with no drop-down resource set it uses the same layout for the drop-down rows.
     */
    fun changeSpinner(){

        findViewById<Spinner>(R.id.spinner_driver_name).dropDownWidth = 400
        findViewById<Spinner>(R.id.spinner_driver_name).dropDownHorizontalOffset = 100
        findViewById<Spinner>(R.id.spinner_driver_name).dropDownVerticalOffset = 100

        val list = arrayListOf("10","200","400")

        val adapter = ArrayAdapter<String>(this,R.layout.item_select,list)

        findViewById<Spinner>(R.id.spinner_driver_name).adapter = adapter

    }

    fun initView(){

        configPopupWindow()

    }

    private fun configPopupWindow() {

        // Setting a listener on the same view again replaces this one, since a view holds a single
        // click listener.
        findViewById<TextView>(R.id.textview_test).setOnClickListener {
            downloadPicture()

        }

        findViewById<TextView>(R.id.textview_test2).setOnClickListener {

            // The popup is anchored to the tapped view passed as it.
            val popupWindow = PopupWindowUtils.createBottomPopupWindow(this,it)

        }


    }

    /**
     * Every callback that touches a view or shows a toast wraps that work in runOnUiThread, so the
     * UI is only touched on the main thread whichever thread DownloadUtil calls back on.
     */
    private fun downloadPicture() {

        val simpleName = TestActivity::class.java.simpleName
        val downloadUtil = DownloadUtil()
        downloadUtil.downloadFile("http://download.example/app-debug.apk",object : DownloadListener{

            override fun onStart() {
                Log.e(simpleName,"onStart: ")
                runOnUiThread {
                }
            }

            // currentLength is passed to TextSeekBar.setProgress unchanged.
            override fun onProgress(currentLength: Int) {
                Log.e(simpleName,"onLoading: "+currentLength)
                runOnUiThread {
                    findViewById<TextSeekBar>(R.id.seekbar_project).run {
                        this.setProgress(currentLength)
                    }
                }

            }

            override fun onFinish(localPath: String) {
                Log.e(simpleName,"onFinish: $localPath")
                runOnUiThread {
                    // The toast shows the path reported by downloadUtil.getSaveFilePath() rather
                    // than the localPath argument.
                    showToastMessage("下载完成,下载路径=${downloadUtil.getSaveFilePath()}")
                }
            }

            override fun onFailure(erroInfo: String) {
                Log.e(simpleName, "onFailure: $erroInfo")
                runOnUiThread {
                    showToastMessage(erroInfo)
                }
            }

        })

    }

    /**
     * The coroutine starts on Main in GlobalScope, which is not bound to the activity lifecycle.
     * The async block runs client and service creation on IO, and await suspends without blocking
     * the UI thread.
     */
    private fun requestNetWork(){
        GlobalScope.launch (Dispatchers.Main){

            // The block ends in a val declaration, so the lambda's value, and the awaited result,
            // is Unit.
            val deferredResult:Deferred<Any> = async(Dispatchers.IO) {

                val housekeeperClient = object :HousekeeperRetrofitClient(){
                    override fun handleBuilder(builder: OkHttpClient.Builder) {

                    }
                }

                val businessServiceApi = housekeeperClient.getService(BusinessServiceApi::class.java)

                val luYunServiceApi = housekeeperClient.getService(LuYunServiceApi::class.java)

            }

            val result = deferredResult.await()
        }
    }

    /**
     * Styles the table, serialises one BusinessColumnAdaminOne that holds five Temp rows with
     * Gson, turns the JSON into a map list with JsonHelper and lets MapTableData.create build the
     * columns from it. Columns are then renamed by position, so which field gets "BSAA" or
     * "STARTS" depends on the column order MapTableData produced.
     */
    private fun configSmartTable() {

        smarttable_first_income = findViewById(R.id.smarttable_income)

        smarttable_first_income.config
            .setColumnTitleStyle(FontStyle(this,30,getCompatColor(R.color.black)))
            .setContentStyle(FontStyle(this,30,getCompatColor(R.color.c133246)))
            .setColumnTitleBackground(BaseBackgroundFormat(getCompatColor(R.color.cbfe0fc)))
            .setShowXSequence(false)
            .setShowYSequence(false)
            .setShowTableTitle(false)
            // 设置表格中最小的宽度
            .setMinTableWidth(200)

        val businessColumnAdaminOne = BusinessColumnAdaminOne()

        val tempList = ArrayList<Temp>()

        val temp = Temp("aaaa","bbbb","cccc",9)
        val temp2 = Temp("aaaa","bbbb","cccc",91)
        val temp3 = Temp("aaaa","bbbb","cccc",29)
        val temp4 = Temp("aaaa","bbbb","cccc",93)
        val temp5 = Temp("aaaa","bbbb","cccc",39)

        tempList.add(temp)
        tempList.add(temp2)
        tempList.add(temp3)
        tempList.add(temp4)
        tempList.add(temp5)

        businessColumnAdaminOne.temp = tempList
        businessColumnAdaminOne.count = 1000
        businessColumnAdaminOne.teamTypeName = "teamTypeName"

        val jsonData = JsonHelper.jsonToMapList(Gson().toJson(businessColumnAdaminOne))

        val mapTableData = MapTableData.create("Json表格",jsonData)

        smarttable_first_income.setTableData(mapTableData)

        val columns = mapTableData.columns

        // An empty column list would make this index -1 and throw IndexOutOfBoundsException.
        val lastColumn = columns[columns.size-1] as Column<*>

        // The click listener goes on the last column only; each tap on one of its cells shows a
        // short toast.
        lastColumn.setOnColumnItemClickListener { column, value, t, position ->

            Toast.makeText(this,"stawtstststtstst",Toast.LENGTH_SHORT).show()

        }

        for ((index,value) in columns.withIndex()){

            val column = value as Column<*>

            when(index){
                0 ->{
                    column.columnName = "BSAA"
                }

                1 ->{
                    column.columnName = "STARTS"
                }
            }

        }

    }

    /**
     * Uses getDelegate().findViewById with !!, so a missing view throws NullPointerException. Each
     * call appends five more columns to firstColumnList, because the list is never cleared; the
     * second Column argument is the field name SmartTable reads from each row object.
     */
    private fun configSmartTable2() {

        smarttable_first_income = getDelegate().findViewById<SmartTable<Any>>(R.id.smarttable_income)!!

        smarttable_first_income.config
            .setColumnTitleStyle(FontStyle(this,30,getCompatColor(R.color.black)))
            .setContentStyle(FontStyle(this,30,getCompatColor(R.color.c133246)))
            .setColumnTitleBackground(BaseBackgroundFormat(getCompatColor(R.color.cbfe0fc)))
            .setShowXSequence(false)
            .setShowYSequence(false)
            .setShowTableTitle(false)
            // 设置表格中最小的宽度
            .setMinTableWidth(200)

        firstColumnList.add(Column<Any>("日期","carNumberName"))
        firstColumnList.add(Column<Any>("违章数","breakRulesNumber"))
        firstColumnList.add(Column<Any>("目标值","breakRulesScores"))
        firstColumnList.add(Column<Any>("罚款","breaksRulesMoney"))
        firstColumnList.add(Column<Any>("操作","control"))

        // Built with an empty row list, so the table has headers only until rows are supplied.
        val tableData = TableData<Any>("表格名",ArrayList<Any>(),firstColumnList)

        val column = firstColumnList[firstColumnList.size-1]
        column.setOnColumnItemClickListener { column, value, t, position ->


        }

    }

    /**
     * Adapts a title and two icon resource ids to the CustomTabEntity interface that the tab
     * layout reads.
     */
    class TabEntity(var title: String, var selectedIcon: Int, var unSelectedIcon: Int) :
        CustomTabEntity {
        override fun getTabTitle(): String {
            return title
        }

        override fun getTabSelectedIcon(): Int {
            return selectedIcon
        }

        override fun getTabUnselectedIcon(): Int {
            return unSelectedIcon
        }
    }

    /**
     * Shared by configSmartTable2, which fills it, and setTableData(List), which builds its
     * TableData from it, so the list must be filled first or that table has no columns.
     */
    private val firstColumnList = mutableListOf<Column<Any>>()

    private fun setTableData(dateType: Int){

        val list = ArrayList<Any>()

        val range = (1..5)
        // random() on 1..5 is inclusive at both ends. For example, 3 lets the loop run for i = 1
        // and 2 and break at 3.
        val number1 = range.random()

        for (i in 1..5){
            if(i == number1){
                break
            }
        }
    }

    /**
     * Each ArrayColumn takes a dotted field path into nested collections, and the paths share the
     * prefixes weeks and weeks.times, so the columns line up level by level under the single name
     * column.
     */
    fun sss(){

        val list = ArrayList<Any>()
        val column = Column<Any>("姓名", "name")

        val weeksColumn = ArrayColumn<Any>("星期", "weeks.name")
        val timesColumn = ArrayColumn<Any>("时间", "weeks.times.time")
        val lessonsColumn = ArrayColumn<Any>("课程", "weeks.times.lessons.name")
        val points = ArrayColumn<Any>("知识点", "weeks.times.lessons.lessonPoints.name")
        val isFavColumn = ArrayColumn<Any>("是否喜欢", "weeks.times.lessons.isFav")

        val table = TableData<Any>("课程表", list, column, weeksColumn, timesColumn, lessonsColumn, points, isFavColumn)
    }

    private fun setTableData(dataList:List<BreakRulesColumnCaptain>){

        // Uses whatever columns firstColumnList holds at call time, with dataList as the rows.
        val tableData = TableData<Any>("表格名",dataList,firstColumnList)

    }

    /**
     * getPageTitle indexes this array by page position, so mFragments must hold no more than these
     * three entries or that call throws ArrayIndexOutOfBoundsException.
     */
    private val mTitles = arrayOf("今日", "本月", "本年")
    private val mIconUnselectIds = intArrayOf()
    private val mIconSelectIds = intArrayOf()
    private val mFragments: ArrayList<Fragment> = ArrayList<Fragment>()

    companion object{

        const val SPAN_COUNT = 3
        // 最少选几张
        const val MIN_IMAGE_SELECT=2
        // 最多多少张
        const val MAX_SELECT_NUM=2
        // 选择图片请求码
        const val REQUESTCODE_CHOOSE = 799

        // Living in the companion object, it is shared by every instance and survives activity
        // recreation for as long as the process lives.
        var mSelectList:List<LocalMedia> = mutableListOf()

    }



    /**
     * An inner class, so it reads the activity's mFragments and mTitles directly; the page count
     * follows mFragments.
     */
    inner class MyPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }

        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mTitles[position]
        }
    }

    /**
     * An inner class whose four fields become one row object each when Gson serialises the temp
     * list.
     */
    inner class Temp(
        var teamTypeName1:String,
        var teamTypeName2:String,
        var teamTypeName3:String,
        var count4:Int
    )

    /**
     * Serialised as one object holding a count, a name and the temp row list; the map shape the
     * table receives is decided by JsonHelper.jsonToMapList.
     */
    inner class BusinessColumnAdaminOne(){
        var count :Int = 0

        var teamTypeName:String? = null

        var temp :ArrayList<Temp>? = null
    }

    private val onAddPicClickListener = object : GridImageAdapter.onAddPicClickListener {
        override fun onAddPicClick() {

        }
    }

}
