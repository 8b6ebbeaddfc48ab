/*
 * Refreshes the fragment's professional list on a broadcast only when the view model state is
 * LoadedState; other states, including none yet, ignore it.
 */
package app.chat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.norrorex.chat.presentation.features.professionals.ProfessionalListFragment

class ProfessionalListRefreshReceiver(private val fragment: ProfessionalListFragment) :
    BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (fragment.viewModel.professionalsState.value) {
            is LoadedState -> fragment.refreshList()
        }
    }
}
