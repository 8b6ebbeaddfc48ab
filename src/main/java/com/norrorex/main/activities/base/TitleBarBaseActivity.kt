/*
 * Gives subclasses a frame with a title bar over their content. onCreate inflates activity_base as
 * the real window content. After that, setTitleBar and each setContentView overload put their view
 * into the matching container, replacing whatever was there. Both only work after this class's
 * onCreate has run, because baseBinding is set there.
 */
package com.norrorex.main.activities.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.norrorex.main.databinding.ActivityBaseBinding
import com.norrorex.main.views.base.BaseTitleBar

/**
 * A screen with a title bar above its content (activity_base): setTitleBar puts the bar in place,
 * and setContentView fills the content area below it.
 */
open class TitleBarBaseActivity : BaseActivity() {

    private lateinit var baseBinding: ActivityBaseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        baseBinding = ActivityBaseBinding.inflate(layoutInflater)
        // Calls super so the frame itself becomes the window's content; the overrides below would
        // try to nest it inside its own activityContent.
        super.setContentView(baseBinding.root)
    }

    fun setTitleBar(titleBar: BaseTitleBar) {
        baseBinding.titleBar.removeAllViews()
        baseBinding.titleBar.addView(titleBar)
    }

    override fun setContentView(layoutResID: Int) {
        baseBinding.activityContent.removeAllViews()
        layoutInflater.inflate(layoutResID, baseBinding.activityContent, true)
    }

    override fun setContentView(view: View?) {
        baseBinding.activityContent.removeAllViews()
        baseBinding.activityContent.addView(view)
    }

    override fun setContentView(view: View?, params: ViewGroup.LayoutParams?) {
        baseBinding.activityContent.removeAllViews()
        baseBinding.activityContent.addView(view, params)
    }
}
