/*
 * Shows one article category as a list with a carousel of highlighted articles above it.
 * setBundleData picks the category, and initData shows a progress dialog and asks
 * SecurityViewModel to load it. When mapInitValues11 emits, setData rebuilds the carousel from
 * records whose status is 1, keeps the response, and hands every record to the list adapter.
 * Tapping a list item or a carousel slide opens a web view of the news page for that record's id.
 * An errMsg emission dismisses the dialog and shows the message as a toast.
 */
package com.norverex.assistant.mp.ui.home.security.fragments

import android.app.Activity
import android.text.TextUtils
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.data.datas.Record11
import com.norverex.assistant.mp.data.datas.SecurityAQZTBean
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.security.SecurityViewModel
import com.norverex.assistant.mp.util.ActivityUtils
import com.norverex.assistant.mp.util.GlideImageLoader
import com.norverex.assistant.mp.util.Utils
import com.youth.banner.Transformer
import kotlinx.android.synthetic.main.fragment_security_article.*

class SecurityArticleFragment1: XBaseFragment<SecurityViewModel>() {
    // Carousel data before the first load. setData clears and refills imgUrls, imgText and
    // dataUrls together, so index i in each describes the same slide.
    var imgUrls = mutableListOf(
        "http://pic33.nipic.com/20131007/13639685_123501617185_2.jpg",
        "http://pic1.win4000.com/wallpaper/c/53cdd1f7c1f21.jpg",
        "http://pic16.nipic.com/20111006/6239936_092702973000_2.jpg"
    )
    // Empty ids make the carousel listener ignore taps on these slides.
    var dataUrls = mutableListOf("", "", "")
    var imgText = mutableListOf("1231456465", "45646546", "789798798")
    private var Type: String = "1"
    var mAdapter = MyAdapter(R.layout.item_security_article)
    // Assigned in setData and read by the item click handler.
    lateinit var resultPEIXUN: SecurityAQZTBean

    override fun startObserve() {
        val viewModel = mViewModel
        // Each emission ends the loading state and redraws both the carousel and the list.
        viewModel.mapInitValues11.observe(this, Observer {
            dismissProgressDialog()
            setData(it.resultPEIXUN)
        })
        viewModel.errMsg.observe(this, Observer {
            dismissProgressDialog()
            // Null messages dismiss the dialog without showing a toast.
            it?.apply {
                showToastMessage(it)
            }
        })
    }

    fun setData(
        resultPEIXUN: SecurityAQZTBean
    ) {

        imgUrls.clear()
        imgText.clear()
        dataUrls.clear()

        // Only status 1 records become slides. For records with statuses 1, 0, 1, the carousel
        // gets records 0 and 2, while the list below shows all three.
        for (i in 0 until resultPEIXUN.records.count()) {
            if (resultPEIXUN.records[i].status == 1) {
                imgUrls.add(resultPEIXUN.records[i].titlePhoto)
                imgText.add(resultPEIXUN.records[i].knowledgeTitle)
                dataUrls.add(resultPEIXUN.records[i].id)
            }
        }
        // Runs after the lists are refilled, so the carousel starts with the new slides and a
        // listener that reads the new dataUrls.
        initBanner()
        this.resultPEIXUN = resultPEIXUN
        // The adapter gets the same records list, so a list position is also an index into
        // resultPEIXUN.records.
        mAdapter.setNewData(resultPEIXUN.records)
    }

    override fun initView() {
        rv_upload_images.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rv_upload_images.setHasFixedSize(true)
        rv_upload_images.setNestedScrollingEnabled(false)
        rv_upload_images.adapter = mAdapter
        // Builds the news URL from the tapped record's id and also passes that id to
        // startWebViewActivity.
        mAdapter.setOnItemClickListener { _, _, position ->
            ActivityUtils.startWebViewActivity(
                context as Activity,
                LuYunServiceApi.BASE_URLH5 + "/pages/index/news?id=" + resultPEIXUN.records[position].id,
                resultPEIXUN.records[position].id
            )
        }
    }

    /**
     * The tab's article category (its dictionary key), which initData loads.
     */
    fun setBundleData(type: String) {
        // Must be called before initData for the category to take effect; until then, Type is "1".
        Type = type
    }

    override fun initData() {
        showProgressDialog()
        mViewModel.checkProcessAccidentZT(Type)
    }


    override fun getContentView(): Int = R.layout.fragment_security_article

    override fun providerVMClass(): Class<SecurityViewModel>? = SecurityViewModel::class.java

    /**
     * 设置banner轮播图数据
     */
    private fun initBanner() {
        banner_security.setBannerStyle(5)
        banner_security.setImageLoader(GlideImageLoader())
        banner_security.setImages(imgUrls)
        banner_security.setBannerAnimation(Transformer.Accordion)
        banner_security.setBannerTitles(imgText)
        banner_security.isAutoPlay(true)
        // Slides advance every 2000 ms.
        banner_security.setDelayTime(2000)
        banner_security.setIndicatorGravity(6)
        banner_security.start()
        //获取banner图资源后加上监听
        banner_security.setOnBannerListener { position ->
            if (dataUrls.isNotEmpty() && dataUrls[position].length > 0) {
                ActivityUtils.startWebViewActivity(
                    this.activity,
                    LuYunServiceApi.BASE_URLH5 + "/pages/index/news?id=" + dataUrls[position],
                    dataUrls[position]
                )
            }
        }
    }

    class MyAdapter(layoutResId: Int) :
        BaseAbstractAdapter<Record11, BaseViewHolder>(layoutResId) {

        override fun convert(helper: BaseViewHolder?, item: Record11?) {
            if (helper != null && item != null) {
                helper.setText(R.id.tv_name, item.knowledgeTitle)
                // TextUtils.isEmpty is true for both null and empty text. Setting "" in that case
                // stops a recycled row from keeping an older row's text.
                if (!TextUtils.isEmpty(item.knowledgeContent)) {
                    // Longer text is cut to its first 25 characters, so 40 characters of content
                    // show characters 0 through 24.
                    if (item.knowledgeContent.length > 25) {
                        helper.setText(R.id.tv_txt, item.knowledgeContent.substring(0, 25))
                    } else {
                        helper.setText(R.id.tv_txt, item.knowledgeContent)
                    }
                } else {
                    helper.setText(R.id.tv_txt, "")
                }

                var mImageView: ImageView = helper.getView(R.id.iv_img)

                // Loads knowledgeUrl into the row image using the options that
                // Utils.getRequestOptions builds from the list placeholder image.
                Glide.with(mContext).load(item.knowledgeUrl)
                    .apply(Utils.getRequestOptions(R.mipmap.img_list_bitmap)).into(mImageView)
            }
        }

    }

    data class MyElement(
        val name: String,
        val resourceId: Int,
        val alertNumber: Int
    )

}
