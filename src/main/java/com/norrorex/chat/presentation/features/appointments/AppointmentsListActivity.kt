/*
 * Shows a list of appointments that a view model loads, with a back button and pull-to-refresh.
 * onCreate inflates the layout, wires the listeners, attaches the adapter and starts observing
 * loadState. onResume registers a local broadcast receiver for the appointments action and
 * requests a refresh, and onPause unregisters it. Every refresh is sent to the view model as a
 * RefreshAppointments event, and handleState applies each state it reports to the swipe indicator,
 * the empty view and the adapter.
 */
package com.norrorex.chat.presentation.features.appointments

import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.chat.AdapterFactory
import app.chat.AppointmentsListBinding
import app.chat.AppointmentsListEvent
import app.chat.AppointmentsListState
import app.chat.AppointmentsViewModelFactory
import app.chat.AppointmentsLoaded
import app.chat.AppointmentsLoading
import app.chat.ListenerFactory
import com.norrorex.chat.R
import com.norrorex.chat.presentation.common.views.BaseActivity

internal class AppointmentsListActivity : BaseActivity() {
    private lateinit var binding: AppointmentsListBinding
    private val adapter by lazy(AdapterFactory(this))
    /**
     * Lazy so that the view model is made only on first use, in observeViewModel, after the
     * activity has a usable context.
     */
    private val viewModel by lazy(AppointmentsViewModelFactory(this))
    private val receiver by lazy(ListenerFactory(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AppointmentsListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setListeners()
        binding.appointmentsList.adapter = adapter
        observeViewModel()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume, so the receiver is registered only while the
        // activity is resumed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
    }

    override fun onResume() {
        super.onResume()

        LocalBroadcastManager.getInstance(this).registerReceiver(
            receiver,
            IntentFilter(getString(R.string.norrorex_local_broadcast_appointments))
        )

        // Runs on every resume, including the first one after onCreate, so the list is reloaded
        // whenever the screen returns to the foreground.
        refreshAppointments()
    }

    private fun setListeners() {
        binding.backButton.setOnClickListener(::handleBackClick)
        binding.swipeRefresh.setOnRefreshListener(::onRefresh)
    }

    private fun observeViewModel() {
        viewModel.loadState.observe(this, ::handleState)
    }

    private fun handleBackClick(view: View) {
        onBackPressed()
    }

    private fun onRefresh() {
        refreshAppointments()
    }

    /**
     * Both swipe-to-refresh and onResume route through here.
     */
    fun refreshAppointments() {
        viewModel.onEvent(AppointmentsListEvent.RefreshAppointments)
    }

    private fun handleState(state: AppointmentsListState?) {
        // A null state, or any state other than these two, changes nothing.
        when (state) {
            is AppointmentsLoaded -> {
                val appointments = state.appointments
                // The spinner is cleared whether the load was started by a swipe or by onResume.
                if (binding.swipeRefresh.isRefreshing) {
                    binding.swipeRefresh.isRefreshing = false
                }
                if (appointments.isNotEmpty()) {
                    binding.emptyView.visibility = View.GONE
                    adapter.appointments = appointments
                } else {
                    binding.emptyView.visibility = View.VISIBLE
                    adapter.appointments = appointments
                }
            }
            AppointmentsLoading -> {
                if (binding.swipeRefresh.isRefreshing) {
                    binding.swipeRefresh.isRefreshing = false
                }
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
