/*
 * Puts an optional title bar above an activity's layout: when a bar is set, the layout is inflated
 * under it inside a vertical LinearLayout, otherwise it is set as usual.
 */
package com.norrorex.chat.presentation.common.views

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

/** A [BaseActivity] whose content sits below a title bar view set with [setTitleBar]. */
open class TitleBarBaseActivity : BaseActivity() {

    private var titleBar: View? = null

    fun setTitleBar(view: View) {
        titleBar = view
    }

    override fun setContentView(layoutResID: Int) {
        // The bar must be set before setContentView; a bar set afterwards is never added.
        val bar = titleBar ?: return super.setContentView(layoutResID)
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        root.addView(bar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        layoutInflater.inflate(layoutResID, root, true)
        super.setContentView(root)
    }
}
