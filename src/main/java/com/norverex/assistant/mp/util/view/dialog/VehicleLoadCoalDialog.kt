/*
 * Shows a modal dialog that records a vehicle's loading and reports it through DialogCallBack: a
 * customer, the time, optional gross, tare and net weights, and a photo. The companion factories
 * keep at most one instance in sDialog, and dismiss or reuse it before showing another. In list
 * mode, init selects the first SocketMyTaskData and starts a ten-minute countdown that closes the
 * dialog. The user can switch customers, and addCusts merges later entries. A settleType of "2"
 * shows the weight and photo controls. On submit, the weights go into the selected entry and every
 * entry is flagged "1" or "0" for onSubmitClick.
 */
package com.norverex.assistant.mp.util.view.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.DictData
import com.norverex.assistant.mp.data.datas.OtherCustomer
import com.norverex.assistant.mp.data.datas.SocketMyTaskData
import com.norverex.assistant.mp.data.datas.SocketMyTaskDataDetail
import com.norverex.assistant.mp.util.SelectDialogUtilsKotlin
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.view.CountDownTimer
import com.norverex.assistant.mp.util.view.PayPasswodInput

/**
 * Either customer (a fixed name, no countdown) or a non-empty customerList (selectable entries
 * with a countdown) drives the content; when both are given, customer wins. The context must be an
 * Activity for the customer picker, since it is cast to one when the picker opens.
 */
class VehicleLoadCoalDialog(
    mContext: Context,
    title: String,
    unit: String?,
    customer: String?,
    customerList: List<SocketMyTaskData>?,
    var mDialogCallBack: DialogCallBack
) : BaseCommonDialog(mContext) {
    /**
     * Backing value for title; showDialogAuto compares title to decide whether a new batch joins
     * this dialog or replaces it.
     */
    var mtitle: String = title
    val title: String
        get() = mtitle
    /**
     * Unit shown in the three weight labels. A non-null unit argument replaces it, and a non-null
     * transportUnitName on the first list entry replaces that in turn, before init builds the
     * labels.
     */
    var unitName = "吨"//单位，默认吨
    /**
     * Replaced wholesale by addCusts with the merged list. Submit walks it to flag every entry, so
     * its order is the order of the mdatas passed to onSubmitClick.
     */
    var customerList:List<SocketMyTaskData>?= customerList//有数据代表多客户
    /**
     * Null until setUrls is called; submit passes it as it stands, so a submit without a photo
     * sends null.
     */
    var url:String? = null;
    val tv_customer:TextView
    val tv_time:TextView
    val tv_ml_name:TextView
    val tv_pz_name:TextView
    val tv_jz_name:TextView
    val ll_jz:LinearLayout
    /**
     * Stays null in fixed-customer mode, so onCancelClick then receives null and submit skips the
     * per-entry updates.
     */
    var mSocketMyTaskData:SocketMyTaskData?= null//当前选中的客户
    var iv_pz:ImageView
    val rl_img:RelativeLayout
    var ppi_ml:PayPasswodInput
    var ppi_pz:PayPasswodInput
    var ppi_jz:PayPasswodInput//输入框容器
    val tv_djs:TextView
    /**
     * Non-null only while a countdown runs; dismiss cancels and clears it.
     */
    var mCountDownTimer : CountDownTimer?=null
    /**
     * Cancels any running timer before creating a new one, so two timers never write tv_djs at
     * once. The countdown lasts 600,000 ms (10 × 60 × 1000) and ticks once per second.
     */
    private fun addCtrl(){
        if (mCountDownTimer!=null){
            mCountDownTimer!!.cancel()
        }
        mCountDownTimer = null
        mCountDownTimer  = object : CountDownTimer(10 * 60 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Whole minutes and leftover seconds of the remaining time: 65,000 ms gives 1 and
                // 5, shown as "01:05"; 599,000 ms gives 9 and 59, shown as "09:59".
                val minute_ = millisUntilFinished / 1000 / 60
                val second_ = millisUntilFinished / 1000 % 60
                var minute=""+minute_
                // Zero becomes "00" and a single digit gets a leading zero, so both fields are
                // always at least two characters.
                if (minute_==0L){
                    minute="00"
                }else{
                    if (minute.length==1){
                        minute="0$minute"
                    }
                }
                var second=""+second_
                if (second_==0L){
                    second="00"
                }else{
                    if (second.length==1){
                        second="0$second"
                    }
                }
                tv_djs.text=minute+":"+second+" 后自动取消"
            }
            // Dismissing first cancels the timer and frees sDialog, then the caller is told that
            // the dialog timed out.
            override fun onFinish() {
                dismiss()
                mDialogCallBack.onTimeCancelClick(this@VehicleLoadCoalDialog)
            }
        }
        mCountDownTimer!!.start()
    }
    /**
     * Restarts the countdown at the full ten minutes, merges mdatas into customerList and selects
     * the first merged entry again, which resets any choice the user made. The merged list must
     * hold at least one entry, since element 0 is read afterwards.
     */
    fun addCusts(mdatas:List<SocketMyTaskData>?){
        if (mCountDownTimer!=null){
            mCountDownTimer!!.cancel()
        }
        mCountDownTimer = null
        // Same countdown as addCtrl, restarted here so each new batch gets a fresh ten minutes.
        mCountDownTimer  = object : CountDownTimer(10 * 60 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val minute_ = millisUntilFinished / 1000 / 60
                val second_ = millisUntilFinished / 1000 % 60
                var minute=""+minute_
                if (minute_==0L){
                    minute="00"
                }else{
                    if (minute.length==1){
                        minute="0$minute"
                    }
                }
                var second=""+second_
                if (second_==0L){
                    second="00"
                }else{
                    if (second.length==1){
                        second="0$second"
                    }
                }
                tv_djs.text=minute+":"+second+" 后自动取消"
            }
            override fun onFinish() {
                dismiss()
                mDialogCallBack.onTimeCancelClick(this@VehicleLoadCoalDialog)
            }
        }
        mCountDownTimer!!.start()
        if (customerList==null){
            customerList= ArrayList()
        }
        val list=ArrayList<SocketMyTaskData>()
        // Keyed by the first customer's customerId followed by depatchVehicleId as text, e.g.
        // customerId "12" and depatchVehicleId "7" give "127". The first entry with a key is kept
        // and LinkedHashMap keeps insertion order, so existing entries come before new ones and a
        // repeated pair in mdatas is dropped.
        val map=LinkedHashMap<String,SocketMyTaskData>()
        // Any exception, such as a null data or an empty customers list, stops the merge at that
        // point; entries already put in the map are still used below.
        try {
            customerList!!.forEach {
                val key=it.data!!.customers[0].customerId+""+it.data!!.customers[0].depatchVehicleId
                if(map[key]==null){
                    map[key]=it
                }
            }
            mdatas!!.forEach {
                val key=it.data!!.customers[0].customerId+""+it.data!!.customers[0].depatchVehicleId
                if(map[key]==null){
                    map[key]=it
                }
            }
        }catch (e:Exception){}

        map.toList().forEach {
            list.add(it.second)
        }
        customerList=list
        // Selection and header always follow the first merged entry, which is the first entry of
        // the previous list when there was one.
        mSocketMyTaskData=customerList!![0]
        var mdata=customerList!![0].data!!
        tv_customer.text=mdata.customerName
        if (mdata.transportUnitName!=null){
            unitName=mdata.transportUnitName!!
        }
        // Same visibility rule as in init: settleType "2" shows the weight labels, inputs and
        // photo controls, and any other value hides them all.
        if (mdata.settleType=="2"){
            tv_ml_name.visibility=View.VISIBLE
            tv_pz_name.visibility=View.VISIBLE
            tv_jz_name.visibility=View.VISIBLE
            ll_jz.visibility=View.VISIBLE
            iv_pz.visibility=View.VISIBLE
            ppi_ml.visibility=View.VISIBLE
            ppi_pz.visibility=View.VISIBLE
            ppi_jz.visibility=View.VISIBLE
            rl_img.visibility=View.VISIBLE
        }else{
            tv_ml_name.visibility=View.GONE
            tv_pz_name.visibility=View.GONE
            tv_jz_name.visibility=View.GONE
            ll_jz.visibility=View.GONE
            iv_pz.visibility=View.GONE
            ppi_ml.visibility=View.GONE
            ppi_pz.visibility=View.GONE
            ppi_jz.visibility=View.GONE
            rl_img.visibility=View.GONE
        }
        // With more than one entry, the header gets a dropdown icon and opens a picker. The
        // listener reads the customerList property when clicked, so it lists whatever the latest
        // merge left.
        if (customerList!!.size>1){
            val drawable = mContext.resources.getDrawable(R.drawable.ic_xiala)
            tv_customer.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
            tv_customer.setOnClickListener {
                val dlist =ArrayList<DictData>()
                customerList!!.forEach {
                    dlist.add(DictData(it.data!!.customerName!!,"",it))
                }
                SelectDialogUtilsKotlin.selectSubmitDialog(
                    null,
                    "请选择客户",
                    tv_customer,
                    mContext as Activity,
                    1,
                    dlist,object : SelectDialogUtilsKotlin.DialogMsgCallBack {
                        override fun onItemClick(name: String?, id: String?) {}
                        // Only the overload carrying obj is used. obj is the SocketMyTaskData
                        // given to DictData when the list was built, and it becomes the selection
                        // whose settleType decides the controls' visibility.
                        override fun onItemClick(name: String?, id: String?, obj: Any?) {
                            mSocketMyTaskData=obj as SocketMyTaskData
                            var mdata=mSocketMyTaskData!!.data!!
                            if (mdata.settleType=="2"){
                                tv_ml_name.visibility=View.VISIBLE
                                tv_pz_name.visibility=View.VISIBLE
                                tv_jz_name.visibility=View.VISIBLE
                                ll_jz.visibility=View.VISIBLE
                                iv_pz.visibility=View.VISIBLE
                                ppi_ml.visibility=View.VISIBLE
                                ppi_pz.visibility=View.VISIBLE
                                ppi_jz.visibility=View.VISIBLE
                                rl_img.visibility=View.VISIBLE
                            }else{
                                tv_ml_name.visibility=View.GONE
                                tv_pz_name.visibility=View.GONE
                                tv_jz_name.visibility=View.GONE
                                ll_jz.visibility=View.GONE
                                iv_pz.visibility=View.GONE
                                ppi_ml.visibility=View.GONE
                                ppi_pz.visibility=View.GONE
                                ppi_jz.visibility=View.GONE
                                rl_img.visibility=View.GONE
                            }
                        }
                    }, true
                )
            }
        }
    }
    /**
     * Keeps the photo URL for submit and loads it into iv_pz with Glide.
     */
    fun setUrls(url:String){
        this.url=url
        Glide.with(context).load(url).into(iv_pz);
    }
    init {
        // Outside taps don't close the dialog, so it ends only through the buttons, the countdown
        // or a dismiss call.
        setCanceledOnTouchOutside(false)
        val view= LayoutInflater.from(mContext).inflate(R.layout.dialog_vehicle_load_coal,null)
        view.findViewById<TextView>(R.id.tv_title).text=title//标题
        tv_customer=view.findViewById(R.id.tv_customer)
        tv_time=view.findViewById(R.id.tv_time)
        tv_ml_name=view.findViewById(R.id.tv_ml_name)
        tv_pz_name=view.findViewById(R.id.tv_pz_name)
        tv_jz_name=view.findViewById(R.id.tv_jz_name)
        ll_jz=view.findViewById(R.id.ll_jz)
        iv_pz=view.findViewById(R.id.iv_pz)//查看和拍照图片
        rl_img=view.findViewById(R.id.rl_img)//图片按钮
        val btn=view.findViewById<Button>(R.id.btn)//取消按钮
        view.findViewById<TextView>(R.id.tv_right).setOnClickListener {
            mDialogCallBack.onTurnClick(this@VehicleLoadCoalDialog)//右上角按钮点击事件
        }
        ppi_ml=view.findViewById(R.id.ppi_ml)
        ppi_pz=view.findViewById(R.id.ppi_pz)
        ppi_jz=view.findViewById(R.id.ppi_jz)//输入框容器
        tv_djs=view.findViewById<TextView>(R.id.tv_djs)//倒计时
        // Applied before the list entry's transportUnitName, which overrides it when present.
        if (unit!=null){
            unitName=unit
        }
        // A fixed customer name hides the countdown text and starts no timer, and the list branch
        // does not run. With neither a customer nor a non-empty list, nothing is selected, no
        // timer starts and tv_djs keeps its layout contents.
        if (customer!=null){
            tv_customer.text=customer
            tv_djs.visibility=View.GONE
        }else if(customerList!=null&&customerList.isNotEmpty()){
            // The countdown starts as soon as list mode is set up, so the dialog closes itself
            // after ten minutes unless it is dismissed earlier.
            addCtrl()
            mSocketMyTaskData=customerList[0]
            var mdata=customerList[0].data!!
            tv_customer.text=mdata.customerName
            if (mdata.transportUnitName!=null){
                unitName=mdata.transportUnitName!!
            }
            if (mdata.settleType=="2"){
                tv_ml_name.visibility=View.VISIBLE
                tv_pz_name.visibility=View.VISIBLE
                tv_jz_name.visibility=View.VISIBLE
                ll_jz.visibility=View.VISIBLE
                iv_pz.visibility=View.VISIBLE
                ppi_ml.visibility=View.VISIBLE
                ppi_pz.visibility=View.VISIBLE
                ppi_jz.visibility=View.VISIBLE
                rl_img.visibility=View.VISIBLE
            }else{
                tv_ml_name.visibility=View.GONE
                tv_pz_name.visibility=View.GONE
                tv_jz_name.visibility=View.GONE
                ll_jz.visibility=View.GONE
                iv_pz.visibility=View.GONE
                ppi_ml.visibility=View.GONE
                ppi_pz.visibility=View.GONE
                ppi_jz.visibility=View.GONE
                rl_img.visibility=View.GONE
            }
            if (customerList.size>1){
                val drawable = mContext.resources.getDrawable(R.drawable.ic_xiala)
                tv_customer.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                tv_customer.setOnClickListener {
                    val list =ArrayList<DictData>()
                    // The constructor parameter customerList shadows the property here, so the
                    // property is named explicitly; a list later replaced by addCusts is what the
                    // picker then shows.
                    this@VehicleLoadCoalDialog.customerList!!.forEach {
                        list.add(DictData(it.data!!.customerName!!,"",it))
                    }
                    SelectDialogUtilsKotlin.selectSubmitDialog(
                        null,
                        "请选择客户",
                        tv_customer,
                        mContext as Activity,
                        1,
                        list,object : SelectDialogUtilsKotlin.DialogMsgCallBack {
                            override fun onItemClick(name: String?, id: String?) {}
                            override fun onItemClick(name: String?, id: String?, obj: Any?) {
                                mSocketMyTaskData=obj as SocketMyTaskData
                                var mdata=mSocketMyTaskData!!.data!!
                                if (mdata.settleType=="2"){
                                    tv_ml_name.visibility=View.VISIBLE
                                    tv_pz_name.visibility=View.VISIBLE
                                    tv_jz_name.visibility=View.VISIBLE
                                    ll_jz.visibility=View.VISIBLE
                                    iv_pz.visibility=View.VISIBLE
                                    ppi_ml.visibility=View.VISIBLE
                                    ppi_pz.visibility=View.VISIBLE
                                    ppi_jz.visibility=View.VISIBLE
                                    rl_img.visibility=View.VISIBLE
                                }else{
                                    tv_ml_name.visibility=View.GONE
                                    tv_pz_name.visibility=View.GONE
                                    tv_jz_name.visibility=View.GONE
                                    ll_jz.visibility=View.GONE
                                    iv_pz.visibility=View.GONE
                                    ppi_ml.visibility=View.GONE
                                    ppi_pz.visibility=View.GONE
                                    ppi_jz.visibility=View.GONE
                                    rl_img.visibility=View.GONE
                                }
                            }
                        }, true
                    )
                }
            }
        }
        // The displayed time and the tag are read once, at construction. Submit sends the tag,
        // which is the construction time in epoch milliseconds as text, not the moment of the
        // click.
        tv_time.text= "时间："+Utils.getNowTimeString()
        tv_time.tag= System.currentTimeMillis()
        // Labels use unitName as it stands after the unit argument and the first entry's
        // transportUnitName; with both null they show the default.
        tv_ml_name.text="毛量（$unitName）"
        tv_pz_name.text="皮重（$unitName）"
        tv_jz_name.text="净重（$unitName）"
        iv_pz.setOnClickListener {
            mDialogCallBack.onImgClick(this@VehicleLoadCoalDialog)
        }
        ppi_ml.setPasswordStyle(
            mContext,Color.BLACK, 4, 2
        )//输入框样式
        ppi_ml.setOnPasswordFinishListener {//输入完成监听
            Utils.isNullAndT(it)
        }
        ppi_pz.setPasswordStyle(
            mContext,Color.BLACK, 4, 2
        )//输入框样式
        ppi_pz.setOnPasswordFinishListener {//输入完成监听
            Utils.isNullAndT(it)
        }
        ppi_jz.setPasswordStyle(
            mContext,Color.BLACK, 4, 2
        )//输入框样式
        ppi_jz.setOnPasswordFinishListener {//输入完成监听
            Utils.isNullAndT(it)
        }
        // Dismiss runs before the callback, so the timer is already cancelled and sDialog freed
        // when onCancelClick receives the current selection.
        btn.setOnClickListener {//取消按钮点击事件
            dismiss()
            mDialogCallBack.onCancelClick(this@VehicleLoadCoalDialog,mSocketMyTaskData)//取消按钮点击事件回调
        }
        // Each weight box's digits are read as a number with two integer digits followed by
        // decimals, scaled by length: "1234" gives 12.34, "123" gives 12.3, "12" gives 12.0 and
        // "5" gives 50.0. Empty input or any other length leaves the value null.
        view.findViewById<Button>(R.id.btn_submit).setOnClickListener {//提交按钮点击事件
            var ml:String?= null
            if (!Utils.isNullAndT(ppi_ml.getText())){//输入框输入值不为空
                if(ppi_ml.getText().length==4) {
                    ml=(ppi_ml.getText().toDouble()/100).toString()
                }else if(ppi_ml.getText().length==3) {
                    ml=(ppi_ml.getText().toDouble()/10).toString()
                }else if(ppi_ml.getText().length==2) {
                    ml=(ppi_ml.getText().toDouble()).toString()
                }else if(ppi_ml.getText().length==1) {
                    ml=(ppi_ml.getText().toDouble()*10).toString()
                }
            }
            var pz:String?=null
            if (!Utils.isNullAndT(ppi_pz.getText())){//输入框输入值不为空
                if(ppi_pz.getText().length==4) {
                    pz=(ppi_pz.getText().toDouble()/100).toString()
                }else if(ppi_pz.getText().length==3) {
                    pz=(ppi_pz.getText().toDouble()/10).toString()
                }else if(ppi_pz.getText().length==2) {
                    pz=(ppi_pz.getText().toDouble()).toString()
                }else if(ppi_pz.getText().length==1) {
                    pz=(ppi_pz.getText().toDouble()*10).toString()
                }
            }
            var jz:String?=null
            if (!Utils.isNullAndT(ppi_jz.getText())){//输入框输入值不为空
                if(ppi_jz.getText().length==4) {
                    jz=(ppi_jz.getText().toDouble()/100).toString()
                }else if(ppi_jz.getText().length==3) {
                    jz=(ppi_jz.getText().toDouble()/10).toString()
                }else if(ppi_jz.getText().length==2) {
                    jz=(ppi_jz.getText().toDouble()).toString()
                }else if(ppi_jz.getText().length==1) {
                    jz=(ppi_jz.getText().toDouble()*10).toString()
                }
            }
            // When the selected entry's settleType is not "2", the weight inputs are hidden, so
            // the values are submitted at once without asking about net weight.
            if (mSocketMyTaskData!=null){
                val data=mSocketMyTaskData!!.data!!
                if (data.settleType!="2"){//结算类型不为2时不显示重量输入
                    val mlist=ArrayList<SocketMyTaskDataDetail>()
                    // Weights and URL are written into the selected entry's data objects, which
                    // are the same objects held in the caller's SocketMyTaskData list.
                    data.customers[0].grossWeight=ml
                    data.customers[0].tareWeight=pz
                    data.customers[0].netWeight=jz
                    data.url=url
                    // An entry whose data.depatchVehicleId equals the selected one's gets the
                    // selected data and flag "1"; every other entry gets "0". Each entry's data is
                    // added to mlist, so mlist has one item per entry, in customerList order.
                    customerList!!.forEach {
                        val fdata=it.data!!
                        if (fdata.depatchVehicleId == (data.depatchVehicleId)){
                            it.data=mSocketMyTaskData!!.data
                            it.data!!.flag="1"
                        }else{
                            it.data!!.flag="0"
                        }
                        mlist.add(it.data!!)
                    }
                    // No submit path dismisses the dialog or stops the countdown; the receiver
                    // gets the dialog instance to do that.
                    mDialogCallBack.onSubmitClick(this@VehicleLoadCoalDialog,
                        ml,
                        pz,
                        jz,url,tv_time.tag.toString(),mlist)//提交按钮点击事件回调
                    return@setOnClickListener
                }
            }
            // With settleType "2" or no selection, a filled net weight submits directly. In
            // fixed-customer mode mlist stays empty.
            if (!Utils.isNullAndT(ppi_jz.getText())){//输入框输入值不为空
                val mlist=ArrayList<SocketMyTaskDataDetail>()
                if (mSocketMyTaskData!=null){
                    val data=mSocketMyTaskData!!.data!!
                    data.customers[0].grossWeight=ml
                    data.customers[0].tareWeight=pz
                    data.customers[0].netWeight=jz
                    data.url=url
                    customerList!!.forEach {
                        val fdata=it.data!!
                        if (fdata.depatchVehicleId == (data.depatchVehicleId)){
                            it.data=mSocketMyTaskData!!.data
                            it.data!!.flag="1"
                        }else{
                            it.data!!.flag="0"
                        }
                        mlist.add(it.data!!)
                    }
                }
                mDialogCallBack.onSubmitClick(this@VehicleLoadCoalDialog,
                    ml,
                    pz,
                    jz,url,tv_time.tag.toString(),mlist)//提交按钮点击事件回调
                return@setOnClickListener
            }
            // An empty net weight needs confirmation. ml, pz and jz were computed before the
            // prompt and are reused by the confirm callback.
            ConfirmDialog.showConfirmDialog(mContext,"未填写净重，是否确认？",object:ConfirmDialog.DialogCallBack{

                // Only on confirm are the entries updated and flagged, as in the direct paths, and
                // onSubmitClick called.
                override fun onSubmitClick(dialog: Dialog) {
                    val mlist=ArrayList<SocketMyTaskDataDetail>()
                    if (mSocketMyTaskData!=null){
                        val data=mSocketMyTaskData!!.data!!
                        data.customers[0].grossWeight=ml
                        data.customers[0].tareWeight=pz
                        data.customers[0].netWeight=jz
                        data.url=url
                        customerList!!.forEach {
                            val fdata=it.data!!
                            if (fdata.depatchVehicleId == (data.depatchVehicleId)){
                                it.data=mSocketMyTaskData!!.data
                                it.data!!.flag="1"
                            }else{
                                it.data!!.flag="0"
                            }
                            mlist.add(it.data!!)
                        }                    }
                    mDialogCallBack.onSubmitClick(this@VehicleLoadCoalDialog,
                        ml,
                        pz,
                        jz,url,tv_time.tag.toString(),mlist)//提交按钮点击事件回调
                }
        })


        }
        setContentView(view)
    }

    /**
     * Every callback receives this dialog instance, so the receiver can dismiss it or call its
     * methods.
     */
    interface DialogCallBack{//弹框回调
        fun onCancelClick(dialog: Dialog?,data:SocketMyTaskData?)//取消按钮点击事件
        /**
         * ml, pz and jz are the scaled weights as Double text or null, and time is the
         * construction timestamp from tv_time's tag. mdatas holds one flagged detail per customer
         * entry, or is empty without a selection.
         */
        fun onSubmitClick(
            dialog: Dialog?,
            ml: String?,
            pz: String?,
            jz: String?,
            url: String?,time:String?,mdatas:List<SocketMyTaskDataDetail>
        )//提交按钮点击事件
        fun onImgClick(dialog: Dialog?)//图片按钮点击事件
        fun onTurnClick(dialog: Dialog?)//右上角按钮点击事件
        /**
         * Has an empty default, so implementers override it only when they need the timeout.
         */
        fun onTimeCancelClick(dialog: Dialog){}//时间到自动取消
    }




    /**
     * Cancels the countdown so onFinish cannot fire after the dialog is gone. It clears sDialog
     * only if sDialog still points to this instance, which leaves a newer dialog in place.
     */
    override fun dismiss() {
        super.dismiss()
        if (mCountDownTimer!=null){
            mCountDownTimer!!.cancel()
            mCountDownTimer=null
        }
        if (sDialog === this) {
            sDialog = null
        }
    }

    /**
     * Also clears the singleton when the window goes away without a dismiss call.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (sDialog === this) {
            sDialog = null
        }
    }
    companion object {


        @Volatile
        private var sDialog: VehicleLoadCoalDialog? = null

        /**
         * Fixed-customer factory: any showing dialog is dismissed first, even when context is not
         * an Activity and null is returned. The new dialog is shown only if the Activity is not
         * finishing, but it is returned either way.
         */
        @Synchronized
        fun showDialog(
            context: Context?,
            title:String, unit: String, customer: String,mDialogCallBack: DialogCallBack
        ): VehicleLoadCoalDialog? {
            if(sDialog!=null){
                if(sDialog!!.isShowing){
                    sDialog!!.dismiss()
                }
            }
            if (context is Activity) {
                sDialog = VehicleLoadCoalDialog(context,title, unit, customer,null,mDialogCallBack)
                // Clears sDialog when this instance is dismissed, unless another dialog has
                // replaced it in the meantime.
                sDialog!!.setOnDismissListener { if (sDialog === it) sDialog = null }
                if (sDialog != null) {
                    if (!sDialog!!.isShowing) {
                        if (!context.isFinishing()) {
                            sDialog!!.show()
                        }
                    }
                }
                return sDialog
            }
            return null
        }

        /**
         * List factory: always replaces a showing dialog, so a new batch discards the previous
         * list and restarts the countdown. An empty customerList gives a dialog with no selection
         * and no timer.
         */
        @Synchronized
        fun showDialog(
            context: Context?,
            title:String, unit: String?,customerList:List<SocketMyTaskData>,mDialogCallBack: DialogCallBack
        ): VehicleLoadCoalDialog? {
            if(sDialog!=null){
                if(sDialog!!.isShowing){
                    sDialog!!.dismiss()
                }
            }
            if (context is Activity) {
                sDialog = VehicleLoadCoalDialog(context,title, unit, null,customerList,mDialogCallBack)
                sDialog!!.setOnDismissListener { if (sDialog === it) sDialog = null }
                if (sDialog != null) {
                    if (!sDialog!!.isShowing) {
                        if (!context.isFinishing()) {
                            sDialog!!.show()
                        } else {
                            // Not shown over a finishing Activity: dismissed, so its countdown stops.
                            sDialog!!.dismiss()
                        }
                    }
                }
                return sDialog
            }
            return null
        }

        /**
         * Merging factory: a showing dialog with the same title absorbs customerList through
         * addCusts and is returned as it is, while a different title dismisses it. A non-Activity
         * context returns null and leaves any existing dialog untouched.
         */
        @Synchronized
        fun showDialogAuto(
            context: Context?,
            title:String, unit: String?,customerList: List<SocketMyTaskData>,mDialogCallBack: DialogCallBack
        ): VehicleLoadCoalDialog? {
            if (context is Activity) {
                if(sDialog!=null){
                    if(sDialog!!.isShowing){
                        // Title equality is the only test for reuse; the unit and callback passed
                        // here are ignored when merging.
                        if (sDialog!!.title==title){
                            sDialog!!.addCusts(customerList)
                            return sDialog
                        } else{
                            sDialog!!.dismiss()
                        }
                    }
                }
                // A tracked dialog that is not showing is replaced here without a dismiss call.
                sDialog = VehicleLoadCoalDialog(context,title, unit, null,customerList,mDialogCallBack)
                sDialog!!.setOnDismissListener { if (sDialog === it) sDialog = null }
                if (sDialog != null) {
                    if (!sDialog!!.isShowing) {
                        if (!context.isFinishing()) {
                            sDialog!!.show()
                        } else {
                            // Not shown over a finishing Activity: dismissed, so its countdown stops.
                            sDialog!!.dismiss()
                        }
                    }
                }
                return sDialog
            }
            return null
        }
    }

}
