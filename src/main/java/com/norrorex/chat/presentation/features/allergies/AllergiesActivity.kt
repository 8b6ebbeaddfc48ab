/*
 * Shows the allergies list. onCreate puts the medical-history title bar above the layout, wires
 * the list and its buttons, and observes the view model's actions. onReady launches a load on the
 * view model's IO dispatcher. Each emitted action goes through render, which switches between the
 * empty state and the list and then refills the adapter.
 */
package com.norrorex.chat.presentation.features.allergies

import android.os.Bundle
import android.view.View
import android.widget.ListView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.chat.AllergiesAction
import app.chat.AllergiesLoaded
import app.chat.AllergiesViewModel
import app.chat.AllergyAdapter
import app.chat.LoadAllergiesSuspendAction
import app.chat.MedicalHistoryListTitleBar
import app.chat.ServiceLocator
import com.norrorex.chat.R
import com.norrorex.chat.domain.entities.Allergy
import com.norrorex.chat.presentation.common.views.BaseActivity
import com.norrorex.chat.presentation.common.views.TitleBarBaseActivity
import kotlinx.coroutines.launch

/** The allergies list: loads on each return to the screen; a row opens it, add opens a new one. */
class AllergiesActivity : TitleBarBaseActivity() {

    lateinit var viewModel: AllergiesViewModel
    lateinit var adapter: AllergyAdapter
    lateinit var listView: ListView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This comes before setContentView because only a bar set beforehand is wrapped around the
        // layout.
        setTitleBar(MedicalHistoryListTitleBar(this, getString(R.string.norrorex_medical_history_allergies)))
        setContentView(R.layout.norrorex_activity_diseases)
        viewModel = ViewModelProvider(this, ServiceLocator.viewModelFactory.value)[AllergiesViewModel::class.java]
        viewModel.action.observe(this, ::render)
        adapter = AllergyAdapter(this)
        listView = findViewById(R.id.listview)
        listView.adapter = adapter
        // The clicked position indexes the adapter, whose item is cast to Allergy to get the id to
        // open.
        listView.setOnItemClickListener { _, _, position, _ ->
            BaseActivity.launchAllergy(this, (adapter.getItem(position) as Allergy).id)
        }
        // The list's add button and the empty state's add button both open a new allergy.
        findViewById<View>(R.id.add_button).setOnClickListener { BaseActivity.launchNewAllergy(this) }
        findViewById<View>(R.id.add_button_empty).setOnClickListener { BaseActivity.launchNewAllergy(this) }
        findViewById<View>(R.id.back_button).setOnClickListener(::onBackClicked)
    }

    override fun onReady() {
        super.onReady()
        viewModel.viewModelScope.launch(viewModel.dispatcherIO) { LoadAllergiesSuspendAction(viewModel).run() }
    }

    @Suppress("UNCHECKED_CAST")
    fun render(action: AllergiesAction) {
        // Any action other than AllergiesLoaded counts as an empty list, so the empty layout shows
        // and the separator and list hide.
        val allergies = (action as? AllergiesLoaded)?.allergies ?: emptyList()
        findViewById<View>(R.id.empty_layout).visibility = if (allergies.isEmpty()) View.VISIBLE else View.GONE
        findViewById<View>(R.id.separator).visibility = if (allergies.isEmpty()) View.GONE else View.VISIBLE
        listView.visibility = if (allergies.isEmpty()) View.GONE else View.VISIBLE
        (adapter.allergies as ArrayList<Allergy>).apply { clear(); addAll(allergies) }
        adapter.notifyDataSetChanged()
    }
}
