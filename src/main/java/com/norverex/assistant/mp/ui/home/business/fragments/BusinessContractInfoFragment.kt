/*
 * Shows one business contract's details, loaded by the "id" fragment argument. Loading happens in
 * initData, and again on every resume. The detail observer first runs setUiStyle, which hides or
 * relabels rows by settleType, and then configUI, which writes the fields and builds a
 * three-column image grid when the contract has image URLs. A status below 2 posts an
 * EventBusDataPrintVisibility event with two empty strings. setStop asks the view model to end the
 * contract; any mInsert emission then shows a toast and finishes the host activity.
 */
package com.norverex.assistant.mp.ui.home.business.fragments

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.ContractDetailData
import com.norverex.assistant.mp.data.datas.OtherCustomer
import com.norverex.assistant.mp.ui.adapter.FullyGridLayoutManager
import com.norverex.assistant.mp.ui.adapter.GridImageAdapter
import com.norverex.assistant.mp.ui.adapter.SpacesItemDecoration
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.ui.home.business.activities.BusinessContractDetailActivityNew
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import kotlinx.android.synthetic.main.fragment_business_contract_info.*
import org.greenrobot.eventbus.EventBus

class BusinessContractInfoFragment : XBaseFragment<BusinessViewModel>() {

    /**
     * Replaced by getInstance on each call.
     */
    private var record: BusinessViewModel.BusinessDetailContainer? = null
    /**
     * Lists the other customers. It is filled only in the last branch of setUiStyle, where
     * settleType is neither 3 nor 1.
     */
    var mAdapter1 = MyAdapter1()

    override fun startObserve() {
        // Takes the container's first component as the detail. Each emission dismisses the
        // progress dialog shown by initData or setStop.
        mViewModel!!.mBusinessDetailContainer.observe(this) { (detail) ->
            dismissProgressDialog()
            configUI(detail)
            // Same range that configUI marks with img_execute, e.g. status 0 or 1. Status 2 and
            // above posts nothing.
            if (detail.status < 2){
                setSubmintVisible()
            }
        }

        // Treats any emission as success and closes the whole host activity, not just this
        // fragment.
        mViewModel!!.mInsert.observe(this) {
            dismissProgressDialog()
            showToastMessage("操作成功")
            requireActivity().finish()
        }

        mViewModel!!.errMsg.observe(this) {
            dismissProgressDialog()
            // Throws if the view model posts a null message.
            showToastMessage(it!!)
        }

    }

    private fun setSubmintVisible() {
        EventBus.getDefault().post(BusinessContractDetailActivityNew.EventBusDataPrintVisibility("", ""))
    }

    /**
     * 结束合同
     */
    fun setStop() {
        showProgressDialog()
        // Throws if the "id" argument is missing, as initData does.
        mViewModel!!.getBussinessContractDone(requireArguments().getString("id")!!)
    }

    override fun getContentView(): Int {
        return R.layout.fragment_business_contract_info
    }

    override fun providerVMClass() = BusinessViewModel::class.java

    override fun initView() {
        rv_other_customer.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        rv_other_customer.adapter = mAdapter1
        // The list sits inside the page's own scrolling, so it does not scroll on its own, and
        // adapter updates do not resize the view.
        rv_other_customer.setHasFixedSize(true)
        rv_other_customer.isNestedScrollingEnabled = false
    }
    /**
     * Builds a new adapter on every call, replacing the old one. A null list becomes an empty
     * list.
     */
    private fun configRecycleView(listLocalMedia: MutableList<LocalMedia>?) {
        val currentActivity = activity
        val adapter1 = GridImageAdapter(currentActivity) { }
        val manager = FullyGridLayoutManager(currentActivity, 3, FullyGridLayoutManager.VERTICAL, false)
        rv_data.layoutManager = manager
        // The tag marks that the spacing decoration is already added. configUI runs on every
        // reload, and without the check the spacing would stack.
        if (rv_data.tag == null) {
            val spacingInPixels = requireActivity().resources.getDimensionPixelSize(R.dimen.spacing)
            rv_data.addItemDecoration(SpacesItemDecoration(spacingInPixels))
            rv_data.tag = 1
        }
        var listLocalMedia1 = if (listLocalMedia == null) mutableListOf() else listLocalMedia
        adapter1.setList(listLocalMedia1)
        // One-item limit and no delete button: the grid only displays images.
        adapter1.setSelectMax(1)
        adapter1.setHaveDelete(false)
        rv_data.adapter = adapter1
        // Previews from the clicked position within the same list the adapter shows.
        adapter1.setOnItemClickListener { position: Int, _ ->
            if (listLocalMedia1.isNotEmpty()) {
                UtilsKotlin.previewImg(currentActivity, position, listLocalMedia1)
            }
        }
    }
    override fun initData() {
        showProgressDialog()
        mViewModel!!.getBusinessContractDetail(requireArguments().getString("id")!!)
    }

    /**
     * Shows the progress dialog and requests the detail again each time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        initData()
    }

    class MyAdapter1 :
        BaseAbstractAdapter<OtherCustomer, BaseViewHolder>(R.layout.item_dispatch_insert_other_customer_other_detail) {
        override fun convert(helper: BaseViewHolder?, item: OtherCustomer?) {
            if (helper == null || item == null)
                return
            // Type 3 gets loading labels. Every other value, including the 4 that setUiStyle
            // assigns, gets unloading labels.
            when (item.customerType) {
                3 -> {
                    helper.setText(R.id.tv_name1, "装货客户")
                        .setText(R.id.tv_name3, "装货客户地址")
                }
                else -> {
                    helper.setText(R.id.tv_name1, "卸货客户")
                        .setText(R.id.tv_name3, "卸货客户地址")
                }
            }
            helper.setText(R.id.tv_text1, item.customerName)
                .setText(R.id.tv_name2, "单价")
                .setText(R.id.tv_text2, "${item.price}元/${if (item.settleType == "1") "趟" else item.transportUnit}")
                .setText(R.id.tv_text3, "${item.otherAddressName}")
        }
    }


    /**
     * Three layouts. settleType 3 relabels the address and price rows, shows the job count and
     * hides most cargo and settlement rows. settleType 1 hides four rows. Any other value hides
     * the unit price row and shows the settlement rules and other customers. Rows hidden here are
     * never made visible again by this class.
     */
    fun setUiStyle(businessBasicDetail: ContractDetailData) {
        if (businessBasicDetail.settleType == 3) {
            tv_load_address_name.text = "任务地址:"
            tv_price_name.text = "台班单价:"
            tv_tbsl.text = businessBasicDetail.jobNum
            ll_tbsl.visibility = View.VISIBLE
            ll_hwlx.visibility = View.GONE
            ll_hwzl.visibility = View.GONE
            ll_xhdd.visibility = View.GONE
            ll_dcygl.visibility = View.GONE
            ll_ywje.visibility = View.GONE
            ll_sl_name.visibility = View.GONE
            tv_sl.visibility = View.GONE
            ll_sxts.visibility = View.GONE
            ll_jldw.visibility = View.GONE
            ll_jsd.visibility = View.GONE
            ll_jsbz.visibility = View.GONE
            ll_czdd.visibility = View.GONE
            ll_mczkf.visibility = View.GONE
        } else if (businessBasicDetail.settleType == 1) {
            ll_jsbz.visibility = View.GONE
            ll_czdd.visibility = View.GONE
            ll_mczkf.visibility = View.GONE
            ll_xhdd.visibility = View.GONE
        } else {
            ll_dj.visibility = View.GONE
            rv_other_customer.visibility = View.VISIBLE
            // settleOption 0 means settlement happens where the contract customer loads; any other
            // value means where it unloads.
            if (businessBasicDetail.settleOption == 0) {
                tv_load_address_name.text = "装货地:"
            } else {
                tv_load_address_name.text = "卸货地:"
            }
            tv_jsd.text = if (businessBasicDetail.settleOption == 0) "在合同客户处装车" else "在合同客户处卸车"
            tv_jsbz.text = if (businessBasicDetail.settleBy == 0) "装货量" else "卸货量"
            tv_czdd.text =
                "${businessBasicDetail.cutDiff}${businessBasicDetail.transportUnitName} 开始扣费"
            tv_mczkf_name.text = "每${businessBasicDetail.transportUnitName}扣费:"
            tv_mczkf.text = "${businessBasicDetail.perDiffCut}元"
            if (businessBasicDetail.places != null && businessBasicDetail.places!!.isNotEmpty()) {
                // Each place takes the contract's settleType as a string, its unit, and the
                // opposite side. settleOption 0 gives type 4, which MyAdapter1 shows with
                // unloading labels; otherwise type 3, which shows loading labels.
                businessBasicDetail.places!!.forEach { value ->
                    value.settleType = "${businessBasicDetail.settleType}"
                    value.transportUnit = businessBasicDetail.transportUnitName
                    value.customerType = if (businessBasicDetail.settleOption == 0) 4 else 3
                }
            }
            // Passes places as is, so a null list also reaches the adapter.
            mAdapter1.setNewData(businessBasicDetail.places)
        }
    }

    private fun configUI(it: ContractDetailData) {
        // Visibility and labels are set before the field values below.
        setUiStyle(it);
        tv_contract_type.text = if (it.contractType == 1) "正式合同" else "临时合同"
        // A null status throws here.
        if (it?.status!! >= 2) {
            iv_status.setImageResource(R.mipmap.img_unaccess)
        } else {
            iv_status.setImageResource(R.mipmap.img_execute)
        }

        tv_contract_no.text = it.no
        tv_name.text = it.customerName
        tv_name_jc.text = it.customerShortName
        tv_transport_type.text = it.transportContentName
        if (it?.amount != null) {
            // Skipped when amount is null, so the view keeps whatever text it had.
            tv_contract_total_amount.text = "${NumUtils.getLongString(it?.amount!!)}元"
        }

        tv_jldw.text = it.transportUnitName
        tv_contract_kehu.text = it.customerUser
        tv_contract_kehu_phone.text = it.customerUserPhone
        // Name and phone are separated by two tab characters.
        tv_contract_authorizer.text = "${it.projectUserName}\t\t${it?.projectUserPhone}"
        tv_contract_time.text = it?.signTime
        tv_cargo_weight.text = "${it?.transportMun}${it?.transportUnitName}"

        // The URL field may hold one path or a comma-separated list. "a.jpg,b.jpg" becomes two
        // LocalMedia items, each with path, compressPath and cutPath set to its piece. With no
        // URL, the grid is not rebuilt.
        if (!Utils.isNull(it.url) && it.url != "") {
            val listLocalMedia: MutableList<LocalMedia> = ArrayList()
            if (it.url.contains(",")) {
                val urls: Array<String> = it.url.split(",".toRegex()).toTypedArray()
                urls.forEach {
                    val media = LocalMedia()
                    media.path = it
                    media.compressPath = it
                    media.cutPath = it
                    listLocalMedia.add(media)
                }
            } else {
                val media = LocalMedia()
                media.path = it.url
                media.compressPath = it.url
                media.cutPath = it.url
                listLocalMedia.add(media)
            }
            configRecycleView(listLocalMedia)
        }
        // Set only when present; otherwise the previous text stays.
        if (it.vehicleSingleVolume != null) {
            tv_dcygl.text = "${it?.vehicleSingleVolume}${it?.transportUnitName}"
        }
        tv_sxts.text = it?.vehicleNum
        tv_price.text = "${it?.price}元"
        tv_business_start_time.text = it?.startTime
        tv_business_end_time.text = it?.endTime

        tv_sl.text = it?.taxRateName
        tv_settle_accounts_type.text = it?.settleTypeName
        tv_settle_accounts_time.text = it?.settlePeriodName
        tv_load_address.text = it?.settlePlaceAddressName
        tv_unload_address.text = it?.unloadAddressName
        tv_remark.text = it?.remark

    }

    companion object {
        /**
         * Shared by every getInstance call, so all callers receive the same fragment object.
         */
        private var instance: BusinessContractInfoFragment? = null

        /**
         * Synchronized, so concurrent callers cannot create two fragments. The record of the last
         * caller wins.
         */
        @Synchronized
        fun getInstance(record: BusinessViewModel.BusinessDetailContainer): BusinessContractInfoFragment {
            if (instance == null) {
                instance = BusinessContractInfoFragment()
            }
            instance!!.record = record
            return instance!!
        }
    }
}
