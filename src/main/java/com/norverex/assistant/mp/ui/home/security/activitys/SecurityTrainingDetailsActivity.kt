/*
 * Shows the details of one safety training, identified by the "Id" extra, and lets the user extend
 * it, cancel it, end it, or attach images and a remark. onCreate builds the layout, initView wires
 * the buttons and picks the sign-in list adapter by user type, and initData asks SecurityViewModel
 * for the detail. When mapInitValues91 emits, setPeixun fills the text fields and decides which
 * controls show, and configRecycleView builds either an editable image grid or a read-only one.
 * listLocalMediaSelect is shared by the image grid, the upload observer and the save button.
 * Department rows fetch their own people lists over HTTP the first time they are expanded.
 */
package com.norverex.assistant.mp.ui.home.security.activitys

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.jzxiang.pickerview.TimePickerDialog
import com.jzxiang.pickerview.data.Type
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.UserType
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.data.datas.Record45
import com.norverex.assistant.mp.data.datas.Record9
import com.norverex.assistant.mp.data.datas.SecurityTrainDetailBean
import com.norverex.assistant.mp.data.datas.SecurityTrainDetailDept
import com.norverex.assistant.mp.data.datas.SecurityTrainDetailPeopleData
import com.norverex.assistant.mp.data.datas.SecurityTrainDetailPeopleDataBean
import com.norverex.assistant.mp.ext.show
import com.norverex.assistant.mp.mate.BaseActivity
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.adapter.FullyGridLayoutManager
import com.norverex.assistant.mp.ui.adapter.GridImageAdapter
import com.norverex.assistant.mp.ui.adapter.SpacesItemDecoration
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.home.security.SecurityViewModel
import com.norverex.assistant.mp.util.DateUtils
import com.norverex.assistant.mp.util.FragmentUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.bindExtra
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import com.norverex.assistant.mp.util.okhttp.OkhttpUtil
import com.norverex.assistant.mp.util.view.ToastUtils
import okhttp3.Call
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class SecurityTrainingDetailsActivity : XBaseActivity<SecurityViewModel>() {

    /**
     * Created in configRecycleView, so it stays null until the first detail response arrives; the
     * upload observer uses a safe call for that reason.
     */
    var mGridImageAdapter : GridImageAdapter? = null

    /**
     * Each observer dismisses the progress dialog that was shown just before the matching view
     * model call.
     */
    override fun startObserve() {
        mViewModel.mapInitValues91.observe(this) {
            dismissProgressDialog()
            // The department list is cast to MutableList because setPeixun inserts a total row at
            // index 0.
            setPeixun(it.resultPEIXUN, it.mSignData, it.mSignDataDept as MutableList<SecurityTrainDetailDept>?)
        }

        // A successful control action closes this screen instead of reloading it; the toast is
        // still requested after finish().
        mViewModel.controlProgressAction.observe(this) {
            dismissProgressDialog()
            finish()
            showToastMessage("操作成功")
        }

        // After the end time is extended, initData reloads the detail so the new end time and the
        // extend button's visibility are recomputed.
        mViewModel.mExtend.observe(this) {
            dismissProgressDialog()
            showToastMessage("操作成功")
            initData()
        }

        // Each uploaded item's url is used as path, compressPath and cutPath. The item is appended
        // to listLocalMediaSelect, which the grid adapter was given and which the save button
        // later joins into trainImgUrl.
        mViewModel.uploadAction.observe(this) {
            dismissProgressDialog()
            showToastMessage("已上传")
            for (i in 0 until it.size) {
                listLocalMediaSelect.add(
                    LocalMedia().apply {
                        path = it[i].url
                        compressPath = it[i].url
                        cutPath = it[i].url
                    }
                )
            }
            mGridImageAdapter?.notifyDataSetChanged()

        }
        // A null message only dismisses the dialog; no toast is shown.
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            it?.let {
                showToastMessage(it)
            }
        }
    }


    /**
     * Binds one detail response. The people page and the department list may be null, and a null
     * one leaves its adapter's current rows as they are.
     */
    private fun setPeixun(resultPEIXUN: SecurityTrainDetailBean, mSignData: SecurityTrainDetailPeopleData?, mSignDataDept: MutableList<SecurityTrainDetailDept>?) {
        findViewById<TextView>(R.id.tv_pxzq).setText(resultPEIXUN.trainCycleTypeName)
        findViewById<TextView>(R.id.tv_leibie).setText(resultPEIXUN.trainTypeName)
        findViewById<TextView>(R.id.tv_zhuti).setText(resultPEIXUN.trainTitle)
        findViewById<TextView>(R.id.tv_addrss).setText(resultPEIXUN.trainAddress)
        findViewById<TextView>(R.id.tv_fbr).setText(resultPEIXUN.createUserName)
        // The sign-in range is shown in meters, and the next time range is shown as minutes before
        // and after the start.
        findViewById<TextView>(R.id.tv_qdfw).setText("${resultPEIXUN.signInLocaleRange}米")
        findViewById<TextView>(R.id.tv_peixunren).setText(resultPEIXUN.trainer)
        findViewById<TextView>(R.id.tv_start_time).setText(resultPEIXUN.startTime)
        findViewById<TextView>(R.id.tv_qdsjfw).setText("培训开始前后 ${resultPEIXUN.signInTimeRange} 分钟")
        findViewById<TextView>(R.id.tv_end_time).setText(resultPEIXUN.endTime)
        // Converts the end time string to epoch milliseconds with Utils.timeDateOne so it can be
        // compared with the current clock.
        val trainingEndTime = Utils.timeDateOne(resultPEIXUN.endTime)
        val currentTime = System.currentTimeMillis()
        // The extend button shows only for status "1" while the end time is still in the future.
        // For example, with an end of 18:00 it is visible at 17:00 and gone at 18:30.
        if (resultPEIXUN.status == "1") {
            if (currentTime < trainingEndTime) {//结束时间大于当前时间
                findViewById<Button>(R.id.btn_end_time_extend).visibility = View.VISIBLE
                findViewById<Button>(R.id.btn_end_time_extend).setOnClickListener {
                    val mCalendar = Calendar.getInstance()

                    // This local shadows the outer currentTime and is set to the current end time.
                    // It becomes the picker minimum, so a new end can't be chosen earlier than the
                    // present one.
                    var currentTime: Long = 0
                    mCalendar.setTimeInMillis(trainingEndTime)
                    currentTime = trainingEndTime
                    val mDialogAll = TimePickerDialog.Builder()
                        .setType(Type.ALL)
                        .setTitleStringId("延长预计结束时间")
                        .setMinMillseconds(currentTime)
                        .setThemeColor(resources.getColor(R.color.blue))
                        .setCallBack { timePickerView, l ->
                            val date = Date(l)
                            // The picked time is formatted as yyyy-MM-dd HH:mm:ss and sent with Id
                            // to checkProcessTrainExtend; the result comes back through mExtend.
                            val strTime: String =
                                SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                                    .format(date)
                            showProgressDialog()
                            mViewModel.checkProcessTrainExtend(Id, strTime)
                        }.build()
                    // The listener is assigned again on every setPeixun call, so after a reload
                    // the latest end time is the one used as the minimum.
                    mDialogAll.show(this, supportFragmentManager, "All")
                }
            } else {
                findViewById<Button>(R.id.btn_end_time_extend).visibility = View.GONE
            }
        } else {
            findViewById<Button>(R.id.btn_end_time_extend).visibility = View.GONE
        }
        findViewById<TextView>(R.id.tv_end_time_actual).setText(resultPEIXUN.actualEndTime)
        // The duration string is parsed as an Int and passed as a float to DateUtils.time_utils.
        // When Utils.isNullAndT flags it, "0" is shown instead; a non-integer string would make
        // toInt throw.
        findViewById<TextView>(R.id.tv_time_length).setText(if (!Utils.isNullAndT(resultPEIXUN.trainDuration)) DateUtils.time_utils(resultPEIXUN.trainDuration!!.toInt()
            .toFloat()) else 0.toString())
        findViewById<TextView>(R.id.tv_time_length_actual).setText(if (!Utils.isNullAndT(resultPEIXUN.actualTrainDuration)) DateUtils.time_utils(resultPEIXUN.actualTrainDuration!!.toInt()
            .toFloat()) else 0.toString())
        findViewById<TextView>(R.id.tv_qtsjfw).setText("培训结束后 ${resultPEIXUN.signOffTimeRange}分钟以内")
        findViewById<TextView>(R.id.tv_remark).setText(resultPEIXUN.remark)
        findViewById<TextView>(R.id.tv_peixunneirong).setText(resultPEIXUN.trainContent)
        findViewById<TextView>(R.id.tv_ypxrs).setText("应培训人数：${resultPEIXUN.trainTotalNum}")
        findViewById<TextView>(R.id.tv_yipxrs).setText("已培训人数：${resultPEIXUN.trainedNum}")
        findViewById<TextView>(R.id.tv_wpxrs).setText("未培训人数：${resultPEIXUN.untrainedNum}")
        // Only non-admin users see mAdapter2, but it is filled whenever people data is present.
        if (mSignData != null) {
            mAdapter2.setNewData(mSignData?.records)
        }
        if (mSignDataDept != null) {

            // Sums the three counts over all departments. For example, rows 10/6/4 and 5/5/0 give
            // a total row of 15/11/4.
            var mSumYpx = 0
            var mSumYipx = 0
            var mSumWpx = 0
            mSignDataDept.forEach {
                mSumYpx += it!!.trainTotalNum
                mSumYipx += it!!.trainedNum
                mSumWpx += it!!.untrainedNum
            }
            // The total row has an empty deptId and the name "合计" (total). MyAdapter2Dept checks
            // that name to block expanding the row and to hide its arrow.
            mSignDataDept.add(0, SecurityTrainDetailDept("", "合计", trainTotalNum = mSumYpx, trainedNum = mSumYipx, untrainedNum = mSumWpx))
            mAdapter2Dept.setNewData(mSignDataDept)
        }
        // Runs after the text fields are set, because it reads trainImgUrl and trainRemark from
        // the same bean.
        configRecycleView(resultPEIXUN)
        // For status "1" with a start time still in the future, the materials section is hidden
        // and the submit label becomes "取消培训" (cancel training). The click handler in initView
        // reads that label to choose between cancelling and ending.
        if (resultPEIXUN.status == "1") {
            if (!Utils.isNull(resultPEIXUN.startTime)) {
                val mIsPass = Utils.timeDateOne(resultPEIXUN.startTime)//开始时间
                val mCurrentTime = System.currentTimeMillis()//当前时间
                if (mCurrentTime < mIsPass) {//开始时间大于当前时间
                    findViewById<RelativeLayout>(R.id.rl_pxzl).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_pxzl).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_submit).setText("取消培训")
                }
            }

            // The submit bar is visible only when the cached menu data contains "train_stop".
            CacheDataUtilsKotlin.getChildMenuDataIsHave("train_stop", object : CacheDataUtilsKotlin.GetMenuDataHaveListener {
                override fun OnReault(isHave: Boolean, name: String?) {
                    if (isHave) {
                        findViewById<LinearLayout>(R.id.linearLayout_submit).visibility = View.VISIBLE
                    } else {
                        findViewById<LinearLayout>(R.id.linearLayout_submit).visibility = View.GONE
                    }
                }
            })
        } else {
            // Any status other than "1" hides the submit bar, on top of the status "2"/"3" check
            // in initView.
            findViewById<LinearLayout>(R.id.linearLayout_submit).visibility = View.GONE
        }
    }

    private lateinit var fragmentUtils: FragmentUtils

    /**
     * setContentView must come before initView, which looks up views in this layout. initData
     * comes last so the click handlers exist before data arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_security_training_details)
        fragmentUtils =
            FragmentUtils(supportFragmentManager, R.id.framelayout_content)
        title = "安全培训"
        initView()
        initData()
    }

    /**
     * Not attached to any RecyclerView in this class.
     */
    var mAdapter = MyAdapter(R.layout.item_security_training_details_team)
    /**
     * Used as the sign-in list for non-admin users.
     */
    var mAdapter2 = MyAdapter2()
    /**
     * Used as the sign-in list for admin users.
     */
    var mAdapter2Dept = MyAdapter2Dept()
    /**
     * Id and status are read from the launching intent's extras under the keys "Id" and "status".
     */
    private val Id: String by bindExtra("Id")
    private val status: String by bindExtra("status")


    private fun initView() {
        // Statuses "2" and "3" hide the submit bar right away, before any detail has loaded.
        if (status == "2" || status == "3") {
            findViewById<LinearLayout>(R.id.linearLayout_submit).visibility = View.GONE
        }
        // For admins the column headers are relabelled to department, should train, trained and
        // untrained, and the fifth header is hidden. This matches the four columns MyAdapter2Dept
        // fills.
        if (UserType.ADMIN == applicationUserType) {
            findViewById<TextView>(R.id.tv_5).visibility = View.GONE
            findViewById<TextView>(R.id.tv_1).setText("部门")
            findViewById<TextView>(R.id.tv_2).setText("应培训")
            findViewById<TextView>(R.id.tv_3).setText("已培训")
            findViewById<TextView>(R.id.tv_4).setText("未培训")
        }
        // The current label text picks the action. Both paths ask for confirmation and show a
        // progress dialog, which the controlProgressAction or errMsg observer dismisses.
        findViewById<LinearLayout>(R.id.linearLayout_submit).setOnClickListener {
            if (findViewById<TextView>(R.id.tv_submit).getText() == "取消培训") {
                showDialog("确定取消此次培训", "",
                    { _, _ ->
                        showProgressDialog()
                        mViewModel.checkProcessTrainRemove(Id)
                    }, null)
            } else {
                showDialog("确定结束此次培训", "",
                    { _, _ ->
                        showProgressDialog()
                        mViewModel.checkProcessTrainStop(Id)
                    }, null)
            }
        }
        findViewById<RecyclerView>(R.id.rv_security_common).layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        // 设定RecyclerView内现定大小
        findViewById<RecyclerView>(R.id.rv_security_common).setHasFixedSize(true)
        // Turns off the list's own nested scrolling.
        findViewById<RecyclerView>(R.id.rv_security_common).isNestedScrollingEnabled = false

        // Admins get per-department rows, while other users get per-person rows.
        if (UserType.ADMIN == applicationUserType) {
            findViewById<RecyclerView>(R.id.rv_security_common).adapter = mAdapter2Dept
        } else {
            findViewById<RecyclerView>(R.id.rv_security_common).adapter = mAdapter2
        }
        // The department adapter needs the training id to query each department's people, so it is
        // set here before any row can be expanded.
        mAdapter2Dept.trainId = Id

        // Saving requires at least one image. The paths are joined with commas; for example, paths
        // a, b and c give "a,b,c", the same format configRecycleView splits when reading
        // trainImgUrl back.
        findViewById<TextView>(R.id.linearLayout_submit_lat).setOnClickListener {
            if (listLocalMediaSelect.isEmpty()) {
                showToastMessage("请上传培训图片")
                return@setOnClickListener
            }
            var path: String = ""
            for (i in listLocalMediaSelect.indices) {
                path += listLocalMediaSelect[i].path
                if (i != listLocalMediaSelect.size - 1) {
                    path += ","
                }
            }
            // The request carries the training id, the joined image paths and the remark text to
            // checkProcessTrainInsert.
            val s1 = hashMapOf<String, String>()
            s1["id"] = Id
            s1["trainImgUrl"] = path
            s1["trainRemark"] = findViewById<EditText>(R.id.EditText_beizhu).getText().toString()
            showProgressDialog()
            mViewModel.checkProcessTrainInsert(s1)
        }
    }

    /**
     * Shows the progress dialog and requests the detail; the mapInitValues91 observer dismisses
     * the dialog and binds the result.
     */
    private fun initData() {
        showProgressDialog()
        mViewModel.checkProcessTrainDetailNew(Id)
    }

    /**
     * Holds the images selected or uploaded for this training. Its size limits how many more
     * images the picker may return.
     */
    var listLocalMediaSelect: MutableList<LocalMedia> = ArrayList()
    /**
     * Request code passed to the image selector.
     */
    var IMGREQUEST = 123
    /**
     * Builds the image grid in one of three ways. With the "train_save_data" menu and no stored
     * images, the grid is editable and the save button shows. Otherwise the grid is still addable
     * when no images are stored, or read-only over the stored URLs. In both of those cases the
     * remark is shown disabled and the save button is hidden.
     */
    private fun configRecycleView(resultPEIXUN: SecurityTrainDetailBean) {
        CacheDataUtilsKotlin.getChildMenuDataIsHave("train_save_data", object : CacheDataUtilsKotlin.GetMenuDataHaveListener {
            override fun OnReault(isHave: Boolean, name: String?) {
                // At most 4 images may be attached. The picker is asked for 4 minus the current
                // count, so with 1 image already chosen it allows up to 3 more.
                var maxSelectNum = 4
                if (isHave && Utils.isNullAndT(resultPEIXUN.trainImgUrl)) {
                    findViewById<TextView>(R.id.linearLayout_submit_lat).visibility = View.VISIBLE

                    mGridImageAdapter = GridImageAdapter(this@SecurityTrainingDetailsActivity, {
                        // Storage and camera permissions are requested with code 505, and the
                        // image selector opens only after they are granted.
                        doAfterPermission(arrayOf(READ_EXTERNAL_STORAGE, CAMERA), 505, object : BaseActivity.OnRequestPermissionCallBack {
                            override fun onSuccess(requestCode: Int, perms: List<String>) {
                                UtilsKotlin.openImageSelector(this@SecurityTrainingDetailsActivity, 1, maxSelectNum - listLocalMediaSelect.size, IMGREQUEST, 4, object : UtilsKotlin.ForMyResult() {
                                    override fun onResult(requestCode: Int, result: List<LocalMedia>?) {
                                    }
                                })
                            }
                        })
                    })


                    // The grid shows 4 images per row.
                    val layoutManager = FullyGridLayoutManager(this@SecurityTrainingDetailsActivity, 4, GridLayoutManager.VERTICAL, false)
                    findViewById<RecyclerView>(R.id.rv_security_sign_in).layoutManager = layoutManager
                    // The view tag records that the spacing decoration was added. Later calls,
                    // such as after an extension reload, therefore don't stack more spacing.
                    if (findViewById<RecyclerView>(R.id.rv_security_sign_in).getTag() == null) {
                        val spacingInPixels = resources.getDimensionPixelSize(R.dimen.spacing)
                        findViewById<RecyclerView>(R.id.rv_security_sign_in).addItemDecoration(SpacesItemDecoration(spacingInPixels))
                        findViewById<RecyclerView>(R.id.rv_security_sign_in).setTag(1)
                    }

                    // The editable grid shows listLocalMediaSelect and caps it at maxSelectNum.
                    mGridImageAdapter!!.setList(listLocalMediaSelect)
                    mGridImageAdapter!!.setSelectMax(maxSelectNum)

                    findViewById<RecyclerView>(R.id.rv_security_sign_in).adapter = mGridImageAdapter
                    // Tapping an image previews listLocalMediaSelect starting at the tapped
                    // position.
                    mGridImageAdapter!!.setOnItemClickListener { position, v ->
                        if (listLocalMediaSelect.isNotEmpty()) {
                            UtilsKotlin.previewImg(
                                this@SecurityTrainingDetailsActivity,
                                position,
                                listLocalMediaSelect,
                            )
                        }
                    }
                } else {
                    // Holds the stored image URLs for the read-only grid; it is rebuilt on each
                    // call.
                    var listLocalMedia: MutableList<LocalMedia> = ArrayList()
                    val layoutManager = FullyGridLayoutManager(this@SecurityTrainingDetailsActivity, 4, GridLayoutManager.VERTICAL, false)
                    findViewById<RecyclerView>(R.id.rv_security_sign_in).layoutManager = layoutManager
                    if (findViewById<RecyclerView>(R.id.rv_security_sign_in).getTag() == null) {
                        val spacingInPixels = resources.getDimensionPixelSize(R.dimen.spacing)
                        findViewById<RecyclerView>(R.id.rv_security_sign_in).addItemDecoration(SpacesItemDecoration(spacingInPixels))
                        findViewById<RecyclerView>(R.id.rv_security_sign_in).setTag(1)
                    }
                    // With no stored images the grid keeps its add action, even though the save
                    // button is hidden below.
                    if (Utils.isNullAndT(resultPEIXUN.trainImgUrl)) {
                        mGridImageAdapter = GridImageAdapter(this@SecurityTrainingDetailsActivity, {
                            doAfterPermission(arrayOf(READ_EXTERNAL_STORAGE, CAMERA), 505, object : BaseActivity.OnRequestPermissionCallBack {
                                override fun onSuccess(requestCode: Int, perms: List<String>) {
                                    UtilsKotlin.openImageSelector(this@SecurityTrainingDetailsActivity, 1, maxSelectNum - listLocalMediaSelect.size, IMGREQUEST, 4, object : UtilsKotlin.ForMyResult() {
                                        override fun onResult(requestCode: Int, result: List<LocalMedia>?) {
                                        }
                                    })
                                }
                            })
                        })

                        mGridImageAdapter!!.setList(listLocalMediaSelect)
                        mGridImageAdapter!!.setSelectMax(maxSelectNum)
                    } else {
                        // Stored URLs are comma-separated; for example, "u1,u2" becomes two
                        // images. A value without a comma becomes a single image.
                        if (resultPEIXUN.trainImgUrl!!.contains(",")) {
                            val list = resultPEIXUN.trainImgUrl.split(",")
                            list.forEach {
                                listLocalMedia.add(
                                    LocalMedia().apply {
                                        path = it
                                        compressPath = it
                                        cutPath = it
                                    }
                                )
                            }
                        } else {
                            listLocalMedia.add(
                                LocalMedia().apply {
                                    path = resultPEIXUN.trainImgUrl
                                    compressPath = resultPEIXUN.trainImgUrl
                                    cutPath = resultPEIXUN.trainImgUrl
                                }
                            )
                        }
                        // The read-only grid gets an empty add callback, a select limit of 1 and
                        // no delete control.
                        mGridImageAdapter = GridImageAdapter(this@SecurityTrainingDetailsActivity, {})
                        mGridImageAdapter!!.setList(listLocalMedia)
                        mGridImageAdapter!!.setSelectMax(1)
                        mGridImageAdapter!!.setHaveDelete(false)
                    }

                    findViewById<RecyclerView>(R.id.rv_security_sign_in).adapter = mGridImageAdapter
                    // Previews use the stored URLs, not listLocalMediaSelect.
                    mGridImageAdapter!!.setOnItemClickListener { position, v ->
                        if (listLocalMedia.isNotEmpty()) {
                            UtilsKotlin.previewImg(
                                this@SecurityTrainingDetailsActivity,
                                position,
                                listLocalMedia,
                            )
                        }
                    }

                    // Shows the saved remark and disables editing, so it can't be changed once
                    // saved.
                    findViewById<EditText>(R.id.EditText_beizhu).setText(resultPEIXUN.trainRemark)
                    findViewById<EditText>(R.id.EditText_beizhu).setEnabled(false) // 设置不可用
                    findViewById<TextView>(R.id.linearLayout_submit_lat).visibility = View.GONE
                }
            }
        })
    }

    /**
     * Supplies SecurityViewModel as the view model type for XBaseActivity.
     */
    override fun providerVMClass(): Class<SecurityViewModel> = SecurityViewModel::class.java

    /**
     * Binds the total, signed and unsigned counts of a Record9 row as text, along with its
     * department name.
     */
    class MyAdapter(layoutResId: Int) : BaseQuickAdapter<Record9, BaseViewHolder>(layoutResId) {
        override fun convert(helper: BaseViewHolder?, item: Record9?) {
            if (helper != null && item != null) {
                helper.setText(R.id.tv_cdrs, item.zongNum.toString())
                    .setText(2131364221, item.deptName)
                    .setText(R.id.tv_qdrs, item.attNum.toString())
                    .setText(R.id.tv_wdrs, item.noattNum.toString())
            }
        }
    }

    /**
     * Binds one person's sign-in row. The duration uses the same parse-and-format rule as the
     * detail's duration fields.
     */
    class MyAdapter2() :
        BaseAbstractAdapter<Record45, BaseViewHolder>(R.layout.item_security_training_details_sign) {
        override fun convert(helper: BaseViewHolder?, item: Record45?) {
            if (helper != null && item != null) {
                helper.setText(2131364781, item.name)
                    .setText(R.id.tv_team, item.vehicleNumName)
                    .setText(R.id.tv_qdsj, item.signInTimeStr)
                    .setText(R.id.tv_qtsj, item.signOffTimeStr)
                    .setText(
                        R.id.tv_pxsc,
                        if (!Utils.isNullAndT(item.trainDuration)) DateUtils.time_utils(item.trainDuration!!.toInt()
                            .toFloat()) else 0.toString()
                    )
            }
        }
    }

    /**
     * Binds department rows that expand into a nested people list. The list is loaded on first
     * expand and cached in item.mData, and the open state is kept in item.rvVisible, so a rebound
     * row shows the same state.
     */
    class MyAdapter2Dept() :
        BaseAbstractAdapter<SecurityTrainDetailDept, BaseViewHolder>(R.layout.item_security_training_details_sign_dept) {
        /**
         * Set by the activity before use, because it is sent with every department query.
         */
        var trainId: String = ""

        override fun convert(helper: BaseViewHolder?, item: SecurityTrainDetailDept?) {
            if (helper != null && item != null) {
                // The row's nested list receives a fresh MyAdapter2 once the department's people
                // arrive.
                val rv_data = helper.getView<RecyclerView>(R.id.rv_data)
                helper
                    .setText(2131364781, item.deptName)
                    .setText(R.id.tv_team, item.trainTotalNum.toString())
                    .setText(R.id.tv_qdsj, item.trainedNum.toString())
                    .setText(R.id.tv_qtsj, item.untrainedNum.toString())
                    .setGone(2131362965, item.rvVisible)
                    .setBackgroundRes(R.id.tv_control, if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open)
                    .setOnClickListener(2131363211) {
                        // The total row never expands. Repeated taps on other rows are filtered by
                        // Utils.fastClick before any toggle or request.
                        if (item.deptName != ("合计")) {
                            if (!Utils.fastClick(1)) return@setOnClickListener
                            // When people were already loaded, the tap only toggles visibility and
                            // the arrow icon; otherwise it fetches them and opens the row.
                            if (!item.mData.isNullOrEmpty()) {
                                item.rvVisible = !item.rvVisible
                                helper.setGone(2131362965, item.rvVisible)
                                helper.setBackgroundRes(R.id.tv_control, if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open)
                            } else {
                                getNetOk(trainId, item.deptId, object : GetNetOkListener {
                                    override fun OnReault(listData: MutableList<Record45>) {
                                        item.mData = listData
                                        var mAdapter2 = MyAdapter2()
                                        rv_data.setLayoutManager(
                                            LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
                                        )
                                        rv_data.setAdapter(mAdapter2)
                                        mAdapter2.setNewData(item.mData)
                                        item.rvVisible = true
                                        helper.setGone(2131362965, item.rvVisible)
                                        helper.setBackgroundRes(R.id.tv_control, if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open)
                                    }

                                })
                            }
                        }
                    }
                // The total row's arrow is replaced by a transparent background.
                if (item.deptName == "合计") {
                    helper.setBackgroundRes(R.id.tv_control, R.color.beijingtouming)
                }
            }
        }

        /**
         * Runs a GET for one department's sign-in list, with a page size of "500", the training id
         * and the department id when present. A progress dialog on mContext covers the call. A
         * failure only logs and closes the dialog. Code 200 passes the records to the listener,
         * other codes toast the server message, and parse errors are logged.
         */
        fun getNetOk(trainId: String, deptId: String?, listListener: GetNetOkListener) {
            val eTStart = LuYunServiceApi.BASE_URL + "/blade-safe/train/sign/list"
            UtilsKotlin.showProgressDialog(mContext)
            val map = HashMap<String, Any>()
            map["size"] = "500"
            map["trainId"] = trainId
            if (deptId != null) {
                map["deptId"] = deptId
            }
            OkhttpUtil.okHttpGet(eTStart, map, UtilsKotlin.getHeaderMap(), object :
                CallBackUtil.CallBackString() {
                override fun onFailure(call: Call, e: Exception) {
                    Log.e("----onFailure----", e.message.toString())
                    UtilsKotlin.dismissProgressDialog()
                }

                override fun onResponse(response: String) {
                    Log.d("----onResponse----", response)
                    UtilsKotlin.dismissProgressDialog()
                    try {
                        val bean: SecurityTrainDetailPeopleDataBean? =
                            Gson().fromJson<SecurityTrainDetailPeopleDataBean>(
                                response,
                                SecurityTrainDetailPeopleDataBean::class.java
                            )
                        // Splits the bean into its data, code and message components. A null bean
                        // throws here and is caught by the catch block below.
                        val (data, code, msg) = bean!!

                        if (code == 200) {
                            listListener.OnReault(data.records)
                        } else {
                            ToastUtils.showToastCenter(msg)
                        }
                    } catch (e: Exception) {
                        Log.e("----onResponse----", e.message.toString())
                    }
                }
            })
        }
    }

    /**
     * Receives one department's people rows once getNetOk succeeds.
     */
    interface GetNetOkListener {
        fun OnReault(listData: MutableList<Record45>)
    }
}
