/*
 * Shows a dismissible go-to-settings prompt: showMessage stores a retry callback, sets the text
 * and wires both buttons, and show later makes the prompt visible. Either button hides it again;
 * only btnNow runs the stored callback.
 */
package com.norrorex.chat.presentation.features.appointment

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.InflateGoToSettingsDialog
import com.norrorex.main.databinding.NorrorexDialogGoToSettingsBinding as GoToSettingsDialogBinding

class PermissionDeniedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Built on first access, so nothing is inflated until showMessage or show first touches the
     * binding.
     */
    private val binding: GoToSettingsDialogBinding by lazy { InflateGoToSettingsDialog(context, this)() }
    private var onRetry: (() -> Unit)? = null

    private fun onCloseClick(view: View) {
        binding.settingsRootView.visibility = View.GONE
    }

    private fun onActionClick(view: View) {
        binding.settingsRootView.visibility = View.GONE
        // The prompt is hidden before the callback runs, so a callback that calls show again
        // leaves it visible.
        onRetry?.invoke()
    }

    fun showMessage(message: String, block: () -> Unit) {
        this.onRetry = block
        binding.settingsMessage.text = message
        binding.btnAfter.setOnClickListener(::onCloseClick)
        binding.btnNow.setOnClickListener(::onActionClick)
    }

    fun show() {
        binding.settingsRootView.visibility = View.VISIBLE
    }
}
