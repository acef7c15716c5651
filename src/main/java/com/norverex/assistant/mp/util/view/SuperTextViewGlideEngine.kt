package com.norverex.assistant.mp.util.view

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.coorchice.library.ImageEngine

/**
 * Lets SuperTextView load its network images (drawable URLs) through Glide. Installed once with
 * the application context in MateApplication.
 */
class SuperTextViewGlideEngine(private val context: Context) : ImageEngine.Engine {

    override fun load(url: String, callback: ImageEngine.Callback) {
        Glide.with(context).load(url).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                callback.onCompleted(resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                callback.onCompleted(errorDrawable)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }
}
