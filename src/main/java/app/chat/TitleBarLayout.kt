package app.chat

import android.content.Context
import android.widget.FrameLayout

/** A screen's title bar with a title and a subtitle. */
abstract class TitleBarLayout(context: Context) : FrameLayout(context) {
    abstract fun setTitle(title: String)
    abstract fun setSubtitle(value: String)
    abstract fun setSubtitle(i: Int)
}
