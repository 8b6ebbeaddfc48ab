/*
 * Callable that opens the app settings from the given activity through BaseActivity's shared
 * helper.
 */
package app.chat

import android.app.Activity
import com.norrorex.chat.presentation.common.views.BaseActivity

class GoToAppSettings(
    private val activity: Activity
) : Function0<Unit> {

    override fun invoke() {
        BaseActivity.goToAppSettings(activity)
    }
}
