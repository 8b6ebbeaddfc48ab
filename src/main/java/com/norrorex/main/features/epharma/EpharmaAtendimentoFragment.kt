/*
 * Shows EpharmaAtendimentoView as the fragment's whole view, built from a Compose view on the
 * inflater's context; the container is not used and the fragment keeps no state.
 */
package com.norrorex.main.features.epharma

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.norrorex.main.ui.compose.norrorexComposeView

/**
 * Hosts the ePharma service page in EpharmaAtendimentoActivity.
 */
class EpharmaAtendimentoFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = norrorexComposeView(inflater.context) {
        EpharmaAtendimentoView()
    }
}
