/*
 * start packs the index and the URL list into the intent. onCreate builds the pager in code, with
 * no layout, and hands the URLs to GalleryAdapter, which makes the pages.
 */
package com.norverex.assistant.mp.ui.gallery

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.norverex.assistant.mp.ui.adapter.GalleryAdapter

/**
 * Full-screen pager over the welfare pictures (WelfareAdapter): one zoomable page per URL, opened
 * at the picture that was tapped.
 */
class GalleryActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the extra the list is empty and the pager shows nothing.
        val urls = intent.getStringArrayListExtra(EXTRA_URLS) ?: arrayListOf()
        val pager = ViewPager(this)
        // A view id lets the pager save and restore its state.
        pager.id = View.generateViewId()
        pager.setBackgroundColor(Color.BLACK)
        pager.adapter = GalleryAdapter(urls)
        // Set after the adapter, so the page it names exists; it defaults to the first.
        pager.currentItem = intent.getIntExtra(EXTRA_INDEX, 0)
        setContentView(pager)
    }

    companion object {
        private const val EXTRA_INDEX = "index"
        private const val EXTRA_URLS = "urls"

        fun start(context: Context, currentIndex: Int, urls: ArrayList<String>) {
            val starter = Intent(context, GalleryActivity::class.java)
                .putExtra(EXTRA_INDEX, currentIndex)
                .putStringArrayListExtra(EXTRA_URLS, urls)
            context.startActivity(starter)
        }
    }
}
