/*
 * Hides a constraint layout once an animator finishes, so the view disappears only after its
 * animation has fully played.
 */
package app.chat

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

internal class HideOnAnimationEndListener(
    layout: ConstraintLayout
) : AnimatorListenerAdapter() {

    private val view: View = layout

    override fun onAnimationEnd(
        animation: Animator
    ) {
        super.onAnimationEnd(animation)
        // 8 is View.GONE, so the layout stops taking up space after the animation ends.
        view.visibility = 8
    }
}
