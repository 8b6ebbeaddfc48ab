package app.chat

import android.view.View
import com.norrorex.chat.presentation.features.allergy.AllergyActivity

/** A tap on the n-th severity circle sets the allergy's severity to n. */
class SeverityClickListener(private val activity: AllergyActivity, private val level: Long) : View.OnClickListener {
    override fun onClick(v: View?) = activity.selectSeverity(level)
}
