/*
 * Inflates the go-to-settings dialog layout, attaches it as a child of the given
 * PermissionDeniedView, and returns the binding.
 */
package app.chat

import android.content.Context
import android.view.LayoutInflater
import com.norrorex.main.databinding.NorrorexDialogGoToSettingsBinding as GoToSettingsDialogBinding
import com.norrorex.chat.presentation.features.appointment.PermissionDeniedView

class InflateGoToSettingsDialog(
    private val context: Context,
    private val view: PermissionDeniedView
) {

    operator fun invoke(): GoToSettingsDialogBinding {
        val li = LayoutInflater.from(context)
        return GoToSettingsDialogBinding.inflate(li, view, true)
    }

}
