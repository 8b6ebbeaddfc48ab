package com.norrorex.chat.presentation.features.professionals

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.AdapterInitializer
import app.chat.AppointmentRepository2
import app.chat.AppointmentService
import app.chat.BindingInitializer
import app.chat.EmptyState
import app.chat.LoadedState
import app.chat.LoadingState
import app.chat.Mapper
import app.chat.ProfessionalListRefreshReceiver
import app.chat.ProfessionalListViewModel
import app.chat.RefreshProfessionalsAction
import app.chat.SdkModule
import app.chat.filterProfessionals
import app.chat.loadProfessionalsAction
import app.chat.pendingMessageCount
import com.norrorex.chat.R
import com.norrorex.chat.domain.entities.Professional
import com.norrorex.chat.presentation.common.views.BaseActivity
import com.norrorex.chat.presentation.features.chat.ChatActivity
import kotlinx.coroutines.launch

/**
 * The chats tab: the user's professionals with their room's last message and unread count,
 * reloaded every minute while shown and whenever a new message arrives; a tap opens the chat.
 */
class ProfessionalListFragment : Fragment() {

    lateinit var viewModel: ProfessionalListViewModel
    private var listener: ProfessionalListListener? = null
    private val binding by lazy(BindingInitializer(this))
    private val adapter by lazy(AdapterInitializer(this))
    private val refreshReceiver by lazy { ProfessionalListRefreshReceiver(this) }

    fun setProfessionalListListener(listener: ProfessionalListListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory {
            initializer {
                ProfessionalListViewModel(
                    SdkModule.professionalRepository.value,
                    AppointmentRepository2(SdkModule.doctorsClient, Mapper.INSTANCE)
                )
            }
        })[ProfessionalListViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = adapter
        adapter.viewCardSubject.subscribe { BaseActivity.launchDoctorProfile(requireActivity(), it) }
        viewModel.professionalsState.observe(viewLifecycleOwner) { state ->
            binding.loading.visibility = if (state === LoadingState.INSTANCE) View.VISIBLE else View.GONE
            when (state) {
                is LoadedState -> {
                    adapter.professionals = state.professionals
                    listener?.onUnreadMessageCountChange(state.professionals.sumOf { it.pendingMessageCount })
                    listener?.onListLoaded()
                }
                is EmptyState -> adapter.professionals = state.professionals
            }
        }
        if (viewModel.professionalsState.value == null) {
            viewModel.professionalsState.value = LoadingState.INSTANCE
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            refreshReceiver, IntentFilter(getString(R.string.norrorex_local_broadcast_gcm_message_received))
        )
        viewModel.job = lifecycleScope.launch { loadProfessionalsAction(viewModel) }
    }

    override fun onPause() {
        viewModel.job?.cancel()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(refreshReceiver)
        super.onPause()
    }

    fun refreshList() {
        if (!::viewModel.isInitialized) return
        viewModel.viewModelScope.launch(viewModel.dispatcher) { RefreshProfessionalsAction(viewModel)(this) }
    }

    fun onSearch(query: String) {
        if (::viewModel.isInitialized) viewModel.filterProfessionals(query)
    }

    /**
     * The user can write to a professional they have a room with; the host decides whether the
     * chat opens.
     */
    fun processProfessionalSelection(professional: Professional) {
        val hasAccess = professional.room != null
        val open = listener?.onProfessionalClick(professional.id, professional.speciality?.id, hasAccess) ?: true
        if (open && hasAccess) {
            startActivity(Intent(requireContext(), ChatActivity::class.java).putExtra("doctorUserHash", professional.hash))
        }
    }
}
