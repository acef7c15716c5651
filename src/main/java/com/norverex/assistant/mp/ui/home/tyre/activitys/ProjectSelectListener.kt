/*
 * Applies the choice from the popup opened by ProjectClickListener to its row. It writes the name
 * to item.tireProject, then sets item.applyType and the setGone flags of six detail rows from that
 * name.
 */
package com.norverex.assistant.mp.ui.home.tyre.activitys

import com.norverex.assistant.mp.R

class ProjectSelectListener(private val outer: ProjectClickListener) :
    TyreInsertActivityCaptain.MyAdapter.OnItemChildListener {
    override fun OnReault(name: String, id: String?) {
        outer.item.tireProject = name
        // Exactly two names, "补胎" and "火补", take this branch. Any other name, including an empty
        // one, sets applyType "1".
        if (name == "补胎" || name == "火补") {
            outer.helper.setGone(R.id.ll_ghlx, false)
                .setGone(R.id.ll_ltpp, false)
                .setGone(R.id.ll_gys, false)
                .setGone(R.id.ll_ltxh, false)
                .setGone(R.id.ll_ltdj, false)
                .setGone(R.id.ll_gxbh, false)
            // Here applyType is set after the six setGone(..., false) calls, while the else branch
            // sets "1" first. Both end with the field and the views in step.
            outer.item.applyType = "2"
        } else {
            outer.item.applyType ="1"
            // The same six row ids as the branch above, each with setGone(..., true).
            outer.helper.setGone(R.id.ll_ghlx, true)
                .setGone(R.id.ll_ltpp, true)
                .setGone(R.id.ll_gys, true)
                .setGone(R.id.ll_ltxh, true)
                .setGone(R.id.ll_ltdj, true)
                .setGone(R.id.ll_gxbh, true)
        }
    }
}
