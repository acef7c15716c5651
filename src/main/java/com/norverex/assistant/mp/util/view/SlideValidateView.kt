/*
 * Builds a slide-to-verify control. Each constructor inflates layout_slide_validate, wires a
 * SeekBar listener, and adds the inflated tree as the only child of this LinearLayout. Dragging
 * the thumb to the maximum swaps the slider row for the success row, hides the hint, sets success
 * and notifies mOnStopListener. Releasing short of the maximum snaps the thumb back to 0. The
 * three constructors repeat the same setup, so a change to this flow must be made in all of them.
 */
package com.norverex.assistant.mp.util.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.util.Utils

class SlideValidateView : LinearLayout {
    /**
     * Assigned in every constructor before the listener is attached, so it is ready before any
     * callback or setter can run.
     */
    lateinit var sb_slide: SeekBar
    lateinit var tv_please: TextView
    /**
     * Set to true on the first reach of the maximum and never set back to false inside this class.
     * While it stays true, later reaches update the views again but skip onSuccess.
     */
    var success: Boolean = false
    /**
     * Null until setOnStopListener is called. A success before then changes the views and the flag
     * but notifies nobody, and because success is already true, the callback is not replayed
     * later.
     */
    var mOnStopListener: OnStopListener? = null

    interface OnStopListener {
        fun onSuccess()
    }

    constructor(context: Context?) : super(context) {
        // Inflated with a null root, so the layout's own root params are dropped; the addView call
        // at the end supplies MATCH_PARENT width and WRAP_CONTENT height instead.
        val view = View.inflate(context, R.layout.layout_slide_validate, null)
        sb_slide = view.findViewById(R.id.sb_slide)
        tv_please = view.findViewById(R.id.tv_please)
        val tv_slide = view.findViewById<TextView>(R.id.tv_slide)
        val ll_success = view.findViewById<LinearLayout>(R.id.ll_success)
        val rl_slide = view.findViewById<RelativeLayout>(R.id.rl_slide)
        // Validation succeeds once the slider reaches its maximum
        sb_slide.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // The fromUser check stops programmatic changes, such as the reset to 0 below,
                // from counting as a success. With a max of 100, for example, only a drag that
                // lands exactly on 100 passes.
                if (fromUser && seekBar.progress == seekBar.max) {
                    ll_success.visibility = View.VISIBLE
                    rl_slide.visibility = View.GONE
                    val wasSuccess = success
                    success = true
                    setPleaseInvisible()
                    // A drag that reaches max and is then released runs both this block and the
                    // one in onStopTrackingTouch. onSuccess fires only for the first of them, and
                    // only when Utils.fastClick(100L) returns true.
                    if (!wasSuccess && Utils.fastClick(100L)) {
                        if (mOnStopListener != null) mOnStopListener?.onSuccess()
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Runs on release with no fromUser check, so it covers a drag that ends at the
                // maximum; any other end position goes to the reset branch.
                if (seekBar.progress == seekBar.max) {
                    ll_success.visibility = View.VISIBLE
                    rl_slide.visibility = View.GONE
                    val wasSuccess = success
                    success = true
                    setPleaseInvisible()
                    if (!wasSuccess && Utils.fastClick(100L)) {
                        if (mOnStopListener != null) mOnStopListener?.onSuccess()
                    }
                } else {
                    // Makes a partial drag start over. This fires onProgressChanged with fromUser
                    // false, which the success check ignores.
                    sb_slide.progress = 0
                }
            }
        })
        this.addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Same setup as the one-argument constructor; attrs goes only to LinearLayout and is not read
     * here.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        val view = View.inflate(context, R.layout.layout_slide_validate, null)
        sb_slide = view.findViewById(R.id.sb_slide)
        tv_please = view.findViewById(R.id.tv_please)
        val tv_slide = view.findViewById<TextView>(R.id.tv_slide)
        val ll_success = view.findViewById<LinearLayout>(R.id.ll_success)
        val rl_slide = view.findViewById<RelativeLayout>(R.id.rl_slide)
        sb_slide.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser && seekBar.progress == seekBar.max) {
                    ll_success.visibility = View.VISIBLE
                    rl_slide.visibility = View.GONE
                    val wasSuccess = success
                    success = true
                    setPleaseInvisible()
                    if (!wasSuccess && Utils.fastClick(100L)) {
                        if (mOnStopListener != null) mOnStopListener?.onSuccess()
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                if (seekBar.progress == seekBar.max) {
                    ll_success.visibility = View.VISIBLE
                    rl_slide.visibility = View.GONE
                    val wasSuccess = success
                    success = true
                    setPleaseInvisible()
                    if (!wasSuccess && Utils.fastClick(100L)) {
                        if (mOnStopListener != null) mOnStopListener?.onSuccess()
                    }
                } else {
                    sb_slide.progress = 0
                }
            }
        })
        this.addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Same setup again, with defStyleAttr also passed only to the superclass.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val view = View.inflate(context, R.layout.layout_slide_validate, null)
        sb_slide = view.findViewById(R.id.sb_slide)
        tv_please = view.findViewById(R.id.tv_please)
        val tv_slide = view.findViewById<TextView>(R.id.tv_slide)
        val ll_success = view.findViewById<LinearLayout>(R.id.ll_success)
        val rl_slide = view.findViewById<RelativeLayout>(R.id.rl_slide)
        sb_slide.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser && seekBar.progress == seekBar.max) {
                    ll_success.visibility = View.VISIBLE
                    rl_slide.visibility = View.GONE
                    val wasSuccess = success
                    success = true
                    setPleaseInvisible()
                    if (!wasSuccess && Utils.fastClick(100L)) {
                        if (mOnStopListener != null) mOnStopListener?.onSuccess()
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                if (seekBar.progress == seekBar.max) {
                    ll_success.visibility = View.VISIBLE
                    rl_slide.visibility = View.GONE
                    val wasSuccess = success
                    success = true
                    setPleaseInvisible()
                    if (!wasSuccess && Utils.fastClick(100L)) {
                        if (mOnStopListener != null) mOnStopListener?.onSuccess()
                    }
                } else {
                    sb_slide.progress = 0
                }
            }
        })
        this.addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setPleaseInvisible() {
        // INVISIBLE rather than GONE keeps the space the hint took in the layout.
        tv_please.visibility = View.INVISIBLE
    }

    /**
     * Undoes setPleaseInvisible; the listener only hides the hint, so after a success it stays
     * hidden until a caller uses this.
     */
    fun setPleaseVisible() {
        tv_please.visibility = View.VISIBLE
    }

    /**
     * Replaces any earlier listener, since only one is held.
     */
    fun setOnStopListener(mOnStopListener: OnStopListener) {
        this.mOnStopListener = mOnStopListener
    }
}
