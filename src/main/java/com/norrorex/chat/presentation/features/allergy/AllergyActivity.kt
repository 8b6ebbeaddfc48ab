/*
 * Android screen for viewing, creating, editing and deleting a single allergy record. onCreate
 * finds the views and gets an AllergyViewModel. With a nonzero "allergy_id" extra, it sends a load
 * event and waits for an AllergyLoaded state to fill a read-only form. Without one, it opens in
 * edit mode with severity 3 chosen. Severity lives in five circle ImageViews whose tags (1 chosen,
 * 0 not) are written by selectSeverity and read back by the severity property. Save and delete
 * send events to the ViewModel, and an AllergySaved or AllergyDeleted state closes the screen.
 */
package com.norrorex.chat.presentation.features.allergy

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.chat.AllergySaved
import app.chat.AllergyDeleted
import app.chat.AllergyLoaded
import app.chat.AllergyState
import app.chat.AllergyViewModel
import app.chat.ServiceLocator as AppComponent
import app.chat.DeleteAllergy as DeleteAllergyAction
import app.chat.LoadAllergy as LoadAllergyAction
import app.chat.AllergyNameWatcher as NameTextWatcher
import app.chat.PostAllergy
import app.chat.SeverityClickListener
import app.chat.MedicalHistoryTitleBar as TitleBar
import app.chat.PutAllergy as UpdateAllergyAction
import com.google.android.material.textfield.TextInputLayout
import com.norrorex.chat.R
import com.norrorex.chat.domain.entities.Allergy
import com.norrorex.chat.presentation.common.views.TitleBarBaseActivity

class AllergyActivity : TitleBarBaseActivity() {

    companion object {
        /**
         * Fallback for a missing "allergy_id" extra; an id of 0 is how onCreate recognises a new,
         * unsaved allergy.
         */
        const val defaultValue: Int = 0

        @JvmStatic
        fun dismissDialog(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    lateinit var editButton: ImageView
    lateinit var saveButton: TextView
    lateinit var deleteButton: AppCompatButton

    lateinit var severity1: ImageView
    lateinit var severity2: ImageView
    lateinit var severity3: ImageView
    lateinit var severity4: ImageView
    lateinit var severity5: ImageView

    lateinit var nameInput: EditText
    lateinit var detailsInput: EditText

    lateinit var viewModel: AllergyViewModel

    /**
     * Null while creating a new record, set by onStateChanged once a record loads; it decides
     * between update and post in onSaveClicked and whether enableEditing shows the delete button.
     */
    @JvmField
    var allergy: Allergy? = null

    // Highest severity circle tagged as selected (tag 1), or 0 if none is selected
    val severity: Long
        get() {
            // Checks run from 5 downward so the highest tagged circle wins. selectSeverity(3) tags
            // circles 1 to 3, so this returns 3. A null tag, before selectSeverity has run, counts
            // as not chosen.
            return if (severity5.tag != null && severity5.tag as Int == 1) {
                5
            } else if (severity4.tag != null && severity4.tag as Int == 1) {
                4
            } else if (severity3.tag != null && severity3.tag as Int == 1) {
                3
            } else if (severity2.tag != null && severity2.tag as Int == 1) {
                2
            } else if (severity1.tag != null && severity1.tag as Int == 1) {
                1
            } else {
                0
            }
        }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleBar(TitleBar(this, getString(R.string.norrorex_medical_history_allergy_title)))
        setContentView(R.layout.norrorex_activity_alergy)

        val context = AppComponent.context

        viewModel = ViewModelProvider(
            this,
            AppComponent.viewModelFactory.value
        )
            .get(AllergyViewModel::class.java)

        // LiveData only delivers to an observer once the owner is started, so the view fields
        // assigned below are set before onStateChanged can run.
        viewModel.result.observe(this, Observer<AllergyState> { onStateChanged(it) })

        editButton = findViewById(R.id.edit_button)
        saveButton = findViewById(R.id.save_button)
        deleteButton = findViewById(R.id.delete_button)

        nameInput = findViewById(R.id.name)
        severity1 = findViewById(R.id.severity_1)
        severity2 = findViewById(R.id.severity_2)
        severity3 = findViewById(R.id.severity_3)
        severity4 = findViewById(R.id.severity_4)
        severity5 = findViewById(R.id.severity_5)
        detailsInput = findViewById(R.id.details)

        // A nonzero id loads the stored record; otherwise the form starts editable with the middle
        // severity. Severity is chosen before enableEditing, and the delete button stays hidden
        // because allergy is still null.
        val allergyId = intent.getLongExtra("allergy_id", defaultValue.toLong())
        if (allergyId != 0L) {
            viewModel.onEvent(LoadAllergyAction(allergyId))
        } else {
            selectSeverity(3)
            enableEditing()
        }

        editButton.setOnClickListener { onEditClicked(it) }
        nameInput.addTextChangedListener(NameTextWatcher(this))
        saveButton.setOnClickListener { onSaveClicked(it) }
        deleteButton.setOnClickListener { onDeleteClicked(it) }
        findViewById<View>(R.id.back_button).setOnClickListener { onBackClicked(it) }
    }

    /**
     * An AllergyLoaded state puts the form into read-only mode: only the edit button shows, both
     * text fields lose focus and cursor, and the circle listeners are removed so severity cannot
     * change until enableEditing runs.
     */
    fun onStateChanged(state: AllergyState) {
        if (state is AllergyLoaded) {

            allergy = state.allergy

            editButton.visibility = View.VISIBLE
            saveButton.visibility = View.GONE
            deleteButton.visibility = View.GONE

            nameInput.isClickable = false
            nameInput.isCursorVisible = false
            nameInput.isFocusable = false
            nameInput.isFocusableInTouchMode = false

            detailsInput.isClickable = false
            detailsInput.isCursorVisible = false
            detailsInput.isFocusable = false
            detailsInput.isFocusableInTouchMode = false

            severity1.setOnClickListener(null)
            severity2.setOnClickListener(null)
            severity3.setOnClickListener(null)
            severity4.setOnClickListener(null)
            severity5.setOnClickListener(null)

            nameInput.setText(state.allergy.title)

            // The stored severity may be null or outside 1 to 5; selectSeverity then leaves every
            // circle gray.
            selectSeverity(state.allergy.severity)

            detailsInput.setText(state.allergy.details)
        } else if (state is AllergyDeleted || state is AllergySaved) {
            // A deleted or saved allergy closes the screen.
            onBackPressed()
        }
    }

    /**
     * Reverses the read-only setup from onCreate's loaded branch. Delete shows only for a record
     * that already exists, and focus moves to the name field.
     */
    fun enableEditing() {
        editButton.visibility = View.GONE
        saveButton.visibility = View.VISIBLE
        deleteButton.visibility = if (allergy != null) {
            View.VISIBLE
        } else {
            View.GONE
        }

        nameInput.isClickable = true
        nameInput.isCursorVisible = true
        nameInput.isFocusable = true
        nameInput.isFocusableInTouchMode = true

        detailsInput.isClickable = true
        detailsInput.isCursorVisible = true
        detailsInput.isFocusable = true
        detailsInput.isFocusableInTouchMode = true

        // Each circle gets a listener built with this activity and its own index from 1 to 5.
        severity1.setOnClickListener(SeverityClickListener(this, 1))
        severity2.setOnClickListener(SeverityClickListener(this, 2))
        severity3.setOnClickListener(SeverityClickListener(this, 3))
        severity4.setOnClickListener(SeverityClickListener(this, 4))
        severity5.setOnClickListener(SeverityClickListener(this, 5))

        nameInput.requestFocus()
    }

    /**
     * Asks for confirmation before deleting. The positive button sends the delete event, and the
     * screen closes once AllergyDeleted arrives through onStateChanged.
     */
    fun showDeleteDialog() {

        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_alert)
        alertDialogBuilder.setMessage(R.string.norrorex_medical_history_delete_confirmation)
        alertDialogBuilder.setNegativeButton(
            R.string.norrorex_medical_history_cancel
        ) { dialog, which -> dismissDialog(dialog, which) }
        alertDialogBuilder.setPositiveButton(
            R.string.norrorex_medical_history_delete
        ) { dialog, which -> deleteAllergy(dialog, which) }

        val alertDialog = alertDialogBuilder.create()
        alertDialog.show()
    }

    fun deleteAllergy(dialog: DialogInterface, which: Int) {
        // This is reached only from the dialog opened by the delete button, which enableEditing
        // shows only when allergy is non-null.
        viewModel.onEvent(DeleteAllergyAction(allergy!!.id))
    }

    /**
     * Every circle is first reset to gray with tag 0, so lowering the severity clears the higher
     * circles. For example, going from 5 to 2 leaves circles 3 to 5 gray.
     */
    fun selectSeverity(severity: Long?) {
        severity1.setImageResource(R.drawable.norrorex_circle_gray)
        severity1.tag = 0
        severity2.setImageResource(R.drawable.norrorex_circle_gray)
        severity2.tag = 0
        severity3.setImageResource(R.drawable.norrorex_circle_gray)
        severity3.tag = 0
        severity4.setImageResource(R.drawable.norrorex_circle_gray)
        severity4.tag = 0
        severity5.setImageResource(R.drawable.norrorex_circle_gray)
        severity5.tag = 0

        // A null severity becomes 0, and 0 or any value outside 1 to 5 matches no branch, so all
        // circles stay gray and the severity property reads 0.
        when (severity?.toInt() ?: 0) {
            // Each branch fills circles 1 through n. For 4, circles 1 to 4 get the colored
            // drawable and tag 1, and circle 5 keeps gray and tag 0.
            5 -> {
                severity5.setImageResource(R.drawable.norrorex_circle_medicalhistory)
                severity5.tag = 1
                severity4.setImageResource(R.drawable.norrorex_circle_medicalhistory)
                severity4.tag = 1
                severity3.setImageResource(R.drawable.norrorex_circle_medicalhistory)
                severity3.tag = 1
                severity2.setImageResource(R.drawable.norrorex_circle_medicalhistory)
                severity2.tag = 1
                severity1.setImageResource(R.drawable.norrorex_circle_medicalhistory)
                severity1.tag = 1
            }
            4 -> {
                severity4.setImageResource(R.drawable.norrorex_circle_medicalhistory)
                severity4.tag = 1
                severity3.setImageResource(R.drawable.norrorex_circle_medicalhistory)
                severity3.tag = 1
                severity2.setImageResource(R.drawable.norrorex_circle_medicalhistory)
                severity2.tag = 1
                severity1.setImageResource(R.drawable.norrorex_circle_medicalhistory)
                severity1.tag = 1
            }
            3 -> {
                severity3.setImageResource(R.drawable.norrorex_circle_medicalhistory)
                severity3.tag = 1
                severity2.setImageResource(R.drawable.norrorex_circle_medicalhistory)
                severity2.tag = 1
                severity1.setImageResource(R.drawable.norrorex_circle_medicalhistory)
                severity1.tag = 1
            }
            2 -> {
                severity2.setImageResource(R.drawable.norrorex_circle_medicalhistory)
                severity2.tag = 1
                severity1.setImageResource(R.drawable.norrorex_circle_medicalhistory)
                severity1.tag = 1
            }
            1 -> {
                severity1.setImageResource(R.drawable.norrorex_circle_medicalhistory)
                severity1.tag = 1
            }

        }
    }

    /**
     * An empty name shows a "required" error on the surrounding TextInputLayout and stops. Details
     * longer than 255 characters stop the save without any message. Only after both checks pass is
     * the name error cleared.
     */
    fun onSaveClicked(view: View) {
        val nameLayout = findViewById<TextInputLayout>(R.id.name_input)
        if (TextUtils.isEmpty(nameInput.text)) {
            nameLayout.isErrorEnabled = true
            nameLayout.error = getString(R.string.norrorex_medical_history_required)
            return
        }

        if (detailsInput.text.length > 255) {
            return
        }

        nameLayout.isErrorEnabled = false

        // An existing record is changed in place, keeping its id, and sent as an update. A new one
        // is built with id 0 and posted. Both take severity from the circle tags, which can be 0
        // if none is chosen.
        if (allergy != null) {
            allergy!!.title = nameInput.text.toString()
            allergy!!.severity = severity
            allergy!!.details = detailsInput.text.toString()
            viewModel.onEvent(UpdateAllergyAction(allergy!!))
        } else {
            val newAllergy = Allergy(0L, nameInput.text.toString(), severity, detailsInput.text.toString())
            viewModel.onEvent(PostAllergy(newAllergy))
        }
    }

    fun onDeleteClicked(view: View) {
        showDeleteDialog()
    }

    fun onEditClicked(view: View) {
        enableEditing()
    }
}
