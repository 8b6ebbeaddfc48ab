/*
 * Lists the user's prescriptions and, when a prescription's download arrives, writes it to the
 * app's external downloads folder and hands the file to openPdf. onCreate builds the view,
 * announces the screen by local broadcast, obtains the view model and observes its prescriptions
 * state. onReady then asks the view model to load. Every emitted state goes through
 * onStateChanged: a non-empty list fills the adapter, while an empty list or an error shows the
 * empty placeholder instead.
 */
package com.norrorex.chat.presentation.features.prescriptions

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.ActivityPrescriptionsListBinding
import app.chat.ServiceLocator as ChatSdk
import app.chat.DateFormats
import app.chat.ErrorResult
import app.chat.FileUtils
import app.chat.ListResult
import app.chat.LoadPrescriptionsEvent
import app.chat.OnDownloaded as OnPrescriptionDownloaded
import app.chat.PrescriptionAdapter
import app.chat.PrescriptionsProvider
import app.chat.DownloadPrescriptionReference as PrescriptionDownloadRef
import app.chat.PrescriptionViewModel
import app.chat.Event as UiState
import app.chat.toDate
import com.norrorex.chat.R
import com.norrorex.chat.presentation.common.views.BaseActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class PrescriptionsListActivity() : BaseActivity() {

  private lateinit var binding: ActivityPrescriptionsListBinding
  lateinit var viewModel: PrescriptionViewModel

  private val filePrefix = "REC_"
  internal val activityCallbacks = PrescriptionDownloadRef(this)
  private val adapter by lazy(PrescriptionsProvider(this))

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = ActivityPrescriptionsListBinding.inflate(layoutInflater)
    setContentView(binding.root)

    binding.btnBack.setOnClickListener { onBackPressed() }

    binding.prescriptionsList.apply {
      setHasFixedSize(true)
      layoutManager = LinearLayoutManager(this@PrescriptionsListActivity)
      DividerItemDecoration(this@PrescriptionsListActivity, DividerItemDecoration.VERTICAL).apply {
        setDrawable(
          ContextCompat.getDrawable(context, R.drawable.norrorex_separator_list)!!
        )
      }.also { addItemDecoration(it) }
      adapter = this@PrescriptionsListActivity.adapter
    }

    // Receivers registered for the action string from resources get an extras bundle whose
    // "event_key" is "recipes_view".
    LocalBroadcastManager.getInstance(this).apply {
      sendBroadcast(Intent(getString(R.string.norrorex_local_broadcast_event)).apply {
        putExtras(Bundle().apply {
          putString("event_key", "recipes_view")
        })
      })
    }

    viewModel = ViewModelProvider(
      owner = this,
      factory = ChatSdk.viewModelFactory.value
    )[PrescriptionViewModel::class.java]

    // onStateChanged is the only handler for list, download and error states.
    viewModel.prescriptions.observe(this, ::onStateChanged)
  }

  override fun onReady() {
    super.onReady()
    // Relies on viewModel having been assigned in onCreate; being lateinit, it throws if this runs
    // earlier.
    viewModel.onEvent(LoadPrescriptionsEvent.INSTANCE)
  }

  private fun onStateChanged(state: UiState) {
    when (state) {
      is ListResult -> {
        state.prescriptions.let {
          // A null or empty list is not submitted, so the adapter keeps any earlier items but they
          // stay hidden.
          if (it.isNullOrEmpty()) {
            binding.emptyList.root.visibility = View.VISIBLE
            binding.prescriptionsList.visibility = View.GONE
          } else {
            binding.emptyList.root.visibility = View.GONE
            binding.prescriptionsList.visibility = View.VISIBLE
            adapter.submitList(it)
          }
        }

      }
      is OnPrescriptionDownloaded -> {
        // The name is the prefix, the professional's name, "_" and the date in dd_MM_yyyy form, so
        // a missing professional yields "REC_null_…". A missing prescribed_at uses today's date,
        // and any formatting failure leaves the date empty. A missing downloads folder or a null
        // file result returns without opening anything.
        val file = FileUtils.writeToFile(
          getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: return,
          state.data.data,
          "$filePrefix${state.prescription.professional?.name}_${
            try {
              SimpleDateFormat("dd_MM_yyyy", Locale.ROOT).format(
                if (state.prescription.prescribed_at.isNullOrEmpty()) Calendar.getInstance().time else state.prescription.prescribed_at?.toDate(
                  DateFormats.serverFormat))
            } catch (ex: Exception) {
              ""
            }
          }"
        ) ?: return

        openPdf(this, file)
      }
      is ErrorResult -> {
        // Errors reuse the empty placeholder and show no message.
        binding.emptyList.root.visibility = View.VISIBLE
        binding.prescriptionsList.visibility = View.GONE
      }
    }
  }
}
