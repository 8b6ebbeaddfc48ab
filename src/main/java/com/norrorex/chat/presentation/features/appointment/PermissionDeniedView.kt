package com.norrorex.chat.presentation.features.appointment

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.GoToSettingsDialogBinding
import app.chat.inflateGoToSettingsDialog

class PermissionDeniedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Created on first access, from either showMessage or show.
     */
    private val binding: GoToSettingsDialogBinding by lazy { context.inflateGoToSettingsDialog(this) }
    private var onRetry: (() -> Unit)? = null

    private fun onCloseClick(view: View) {
        binding.container.visibility = View.GONE
    }

    private fun onActionClick(view: View) {
        // Hidden before the retry block runs, so the block can show the view again.
        binding.container.visibility = View.GONE
        onRetry?.invoke()
    }

    /**
     * Call before the buttons are used; each call replaces the previous retry block.
     */
    fun showMessage(message: String, block: () -> Unit) {
        this.onRetry = block
        binding.messageView.text = message
        binding.closeButton.setOnClickListener(::onCloseClick)
        binding.actionButton.setOnClickListener(::onActionClick)
    }

    fun show() {
        binding.container.visibility = View.VISIBLE
    }
}
