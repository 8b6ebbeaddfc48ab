/*
 * Shows a list of diseases in a ListView backed by a view model taken from the service locator.
 * onCreate wires the title bar, layout, view model observer, adapter and buttons, then sends an
 * in-app view event. onReady starts fetchDiseases, whose state comes back through the observed
 * diseases LiveData into render. render switches between an empty placeholder and the list.
 * Tapping a row opens that disease by id, and both add buttons open the new-disease screen.
 */
package com.norrorex.chat.presentation.features.diseases

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.chat.DiseaseAdapter as DiseaseListAdapter
import app.chat.DiseasesState
import app.chat.DiseasesViewModel
import app.chat.fetchDiseases
import app.chat.ServiceLocator as Injector
import app.chat.MedicalHistoryListTitleBar as TitleBar
import kotlinx.coroutines.launch
import com.norrorex.chat.R
import com.norrorex.chat.presentation.common.views.BaseActivity
import com.norrorex.chat.presentation.common.views.TitleBarBaseActivity

class DiseasesActivity : TitleBarBaseActivity() {

    lateinit var activity: DiseasesViewModel
    lateinit var adapter: DiseaseListAdapter
    lateinit var init: ListView

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setTitleBar(TitleBar(this, getString(R.string.norrorex_medical_history_diseases)))
        setContentView(R.layout.norrorex_activity_diseases)

        val injector = Injector
        // The view model is scoped to this activity through the locator's factory, so it outlives
        // configuration changes.
        activity = ViewModelProvider(this, injector.viewModelFactory.value)[DiseasesViewModel::class.java]
        // The observer is tied to this activity's lifecycle, so states are delivered only while it
        // is active.
        activity.diseases.observe(this, Observer { render(it) })

        this.adapter = DiseaseListAdapter(this)
        this.init = findViewById(R.id.listview)
        this.init.adapter = this.adapter
        // The position indexes adapter.diseases, which render keeps equal to the rows on screen.
        this.init.onItemClickListener = AdapterView.OnItemClickListener { parent: AdapterView<*>?, view: View?, position: Int, id: Long ->
            BaseActivity.launchDisease(this, adapter.diseases?.get(position)!!.id)
        }

        findViewById<View>(R.id.add_button).setOnClickListener { onAddClick(it) }
        findViewById<View>(R.id.add_button_empty).setOnClickListener { onAddEmptyClick(it) }
        findViewById<View>(R.id.back_button).setOnClickListener { onBackClick(it) }

        val bundle = Bundle()
        bundle.putString("event_key", "illnesses_view")
        val intent = Intent(getString(R.string.norrorex_local_broadcast_event))
        intent.putExtras(bundle)
        // LocalBroadcastManager delivers this only to receivers inside the same process.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    override fun onReady() {
        super.onReady()
        val process = activity
        // The fetch runs in viewModelScope on the view model's own dispatcher, and its result
        // reaches the screen only through the observer set in onCreate.
        process.viewModelScope.launch(process.dispatcher) { process.fetchDiseases() }
    }

    fun render(state: DiseasesState?) {
        // A null state leaves every view as it was.
        if (state != null) {
            val items = state.diseases
            if (items.isEmpty()) {
                findViewById<View>(R.id.empty_layout).setVisibility(View.VISIBLE)
                findViewById<View>(R.id.separator).setVisibility(View.GONE)

                this.init.visibility = View.GONE
            } else {

                findViewById<View>(R.id.separator).setVisibility(View.VISIBLE)
                this.init.visibility = View.VISIBLE

                findViewById<View>(R.id.empty_layout).setVisibility(View.GONE)
                val listAdapter = adapter
                // Clearing before addAll makes the adapter mirror the latest state instead of
                // piling up rows from earlier fetches.
                listAdapter.diseases.clear()
                listAdapter.diseases.addAll(items)
                listAdapter.notifyDataSetChanged()
            }
        }
    }

    fun onAddClick(view: View?) {
        BaseActivity.launchNewDisease(this)
    }

    /**
     * Same destination as onAddClick, reached from the button inside the empty layout.
     */
    fun onAddEmptyClick(view: View?) {
        BaseActivity.launchNewDisease(this)
    }

}
