/*
 * Lists the medical-history sections and opens the screen of the tapped one. The click handler
 * reads the section as MedicalHistorySection.VALUES[position], so MedicalHistoryAdapter must show
 * its rows in that same order or a tap opens the wrong screen.
 */
package com.norrorex.chat.presentation.features.medical_history

import android.os.Bundle
import android.view.View
import android.widget.ListView
import app.chat.MedicalHistoryAdapter
import app.chat.MedicalHistoryListTitleBar
import app.chat.MedicalHistorySection
import com.norrorex.chat.R
import com.norrorex.chat.presentation.common.views.BaseActivity
import com.norrorex.chat.presentation.common.views.TitleBarBaseActivity

/** The medical-history hub: one row per section, each opening its list. */
class MedicalHistoryActivity : TitleBarBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleBar(MedicalHistoryListTitleBar(this, getString(R.string.norrorex_app_name)))
        setContentView(R.layout.norrorex_activity_medical_history)
        val listView = findViewById<ListView>(R.id.listview)
        listView.adapter = MedicalHistoryAdapter(this)
        listView.setOnItemClickListener { _, _, position, _ ->
            when (MedicalHistorySection.VALUES[position]) {
                MedicalHistorySection.ALLERGIES -> BaseActivity.launchAllergies(this)
                MedicalHistorySection.DISEASES -> BaseActivity.launchDiseases(this)
                MedicalHistorySection.MEDICATIONS -> BaseActivity.launchMedications(this)
                MedicalHistorySection.REPORTS -> BaseActivity.launchReports(this)
                MedicalHistorySection.PRESCRIPTIONS -> BaseActivity.launchPrescriptions(this)
            }
        }
        // The back button goes through the base activity's onBackClicked.
        findViewById<View>(R.id.back_button).setOnClickListener(::onBackClicked)
    }
}
