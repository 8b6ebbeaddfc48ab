/*
 * Shows the user's medication list and lets them open one medication or add a new one. The view
 * model is created in onCreate, but loading only starts when the base class calls onReady. Each
 * state it publishes through LiveData goes to onStateChanged, which switches between an empty
 * placeholder and the list and refills the adapter. Row taps and the two add buttons open other
 * screens through BaseActivity's companion. onCreate also sends a local broadcast announcing that
 * this screen was shown.
 */
package com.norrorex.chat.presentation.features.medications

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.chat.ServiceLocator as ChatComponent
import app.chat.MedicationAdapter as MedicationsAdapter
import app.chat.MedicationsLoaded
import app.chat.MedicationsError
import app.chat.MedicationsLoading
import app.chat.MedicationsState
import app.chat.MedicationsViewModel
import app.chat.MedicalHistoryListTitleBar as TitleBar
import com.norrorex.chat.presentation.common.views.BaseActivity
import com.norrorex.chat.presentation.common.views.TitleBarBaseActivity

class MedicationsActivity : TitleBarBaseActivity() {

    lateinit var listView: ListView
    lateinit var adapter: MedicationsAdapter
    lateinit var viewModel: MedicationsViewModel

    /**
     * Only a loaded state changes the screen; loading and error states, and a loaded state with
     * null medications, leave the views as they were.
     */
    fun onStateChanged(state: MedicationsState) {
        when(state) {
            is MedicationsLoading, is MedicationsError -> { }
            is MedicationsLoaded -> {
                state.medications?.let { medications ->
                    if (medications.isEmpty()) {
                        findViewById<View>(com.norrorex.chat.R.id.empty_layout).visibility = View.VISIBLE
                        findViewById<View>(com.norrorex.chat.R.id.separator).visibility = View.GONE
                        listView.visibility = View.GONE
                    } else {
                        findViewById<View>(com.norrorex.chat.R.id.separator).visibility = View.VISIBLE
                        listView.visibility = View.VISIBLE
                        findViewById<View>(com.norrorex.chat.R.id.empty_layout).visibility = View.GONE

                        // Clearing before adding makes each load replace the rows instead of
                        // appending, so a reload of 3 items after 2 shows 3 rows, not 5.
                        adapter.medications.clear()
                        adapter.medications.addAll(medications)
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    fun onAddButtonClicked(v: View) {
        BaseActivity.Companion.launchNewMedication(this)
    }

    fun onAddEmptyButtonClicked(v: View) {
        BaseActivity.Companion.launchNewMedication(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleBar(TitleBar(this, getString(com.norrorex.chat.R.string.norrorex_medical_history_medications)))
        setContentView(com.norrorex.chat.R.layout.norrorex_activity_medications)

        val context: Context = ChatComponent.context

        // Observing before the adapter is assigned works because LiveData delivers values only
        // once this activity is started, after onCreate has finished.
        viewModel = ViewModelProvider(this, ChatComponent.viewModelFactory.value)[MedicationsViewModel::class.java]
        viewModel.medicationsLiveData.observe(this, ::onStateChanged)
        adapter = MedicationsAdapter(this)
        listView = findViewById<ListView>(com.norrorex.chat.R.id.listview)
        listView.adapter = adapter
        listView.setOnItemClickListener(::onItemClick)

        findViewById<View>(com.norrorex.chat.R.id.add_button).setOnClickListener(::onAddButtonClicked)
        findViewById<View>(com.norrorex.chat.R.id.add_button_empty).setOnClickListener(::onAddEmptyButtonClicked)
        findViewById<View>(com.norrorex.chat.R.id.back_button).setOnClickListener(::onBackClicked)

        // Announce that the medications screen has been shown
        val bundle = Bundle()
        bundle.putString("event_key", "medications_view")

        // The broadcast action comes from a string resource, so only receivers registered for that
        // same action get this event.
        val intent = Intent(getString(com.norrorex.chat.R.string.norrorex_local_broadcast_event))
        intent.putExtras(bundle)

        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    override fun onReady() {
        super.onReady()
        // The list stays unfilled until the base class calls onReady, because this is the only
        // place loading is requested.
        viewModel.loadMedications()
    }

    fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Position indexes the adapter's own list, which is the list this ListView shows. The !!
        // throws if that entry is null.
        BaseActivity.Companion.launchMedication(this, adapter.medications?.get(position)!!.id)
    }
}
