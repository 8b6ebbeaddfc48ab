/*
 * Shows one medication, either loaded by id in read-only form or blank for creating a new one, and
 * lets the user edit, save or delete it. onCreate reads the "medication_id" extra: a nonzero id
 * sends a load event to the view model, whose live data drives renderState, while zero goes
 * straight to edit mode. The nullable medication field, filled only when a MedicationLoaded event
 * arrives, later decides whether saving sends an update or a new-save event and whether deleting
 * is offered. renderState and enterEditMode flip the same input flags in opposite directions, and
 * error or NavigateBack events close the screen through onBackPressed.
 */
package com.norrorex.chat.presentation.features.medication

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.chat.ServiceLocator as ActivityProvider
import app.chat.DeleteMedication as DeleteMedicationAction
import app.chat.LoadMedication as LoadMedicationAction
import app.chat.MedicationError
import app.chat.MedicationEvent
import app.chat.MedicationLoaded
import app.chat.MedicationViewModel
import app.chat.NameInputWatcher as NameWatcher
import app.chat.NavigateBack
import app.chat.PosologyInputWatcher as PosologyWatcher
import app.chat.PostMedication as SaveNewMedicationAction
import app.chat.MedicalHistoryTitleBar as TitleBarConfig
import app.chat.PutMedication as UpdateMedicationAction
import com.google.android.material.textfield.TextInputLayout
import com.norrorex.chat.R
import com.norrorex.chat.domain.entities.Medication
import com.norrorex.chat.presentation.common.views.TitleBarBaseActivity

class MedicationActivity : TitleBarBaseActivity() {

    lateinit var viewModel: MedicationViewModel
    lateinit var editButton: ImageView
    lateinit var saveButton: TextView
    lateinit var deleteButton: AppCompatButton
    lateinit var nameInput: EditText
    lateinit var posologyInput: EditText
    lateinit var detailsInput: EditText

    /**
     * Null means a new entry is being created. When set, onSaveClick writes the edited text into
     * this same object before sending it as an update.
     */
    var medication: Medication? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val titleBarConfig = TitleBarConfig(this, getString(R.string.norrorex_medical_history_medication_title))
        setTitleBar(titleBarConfig)
        setContentView(R.layout.norrorex_activity_medication)

        viewModel = ViewModelProvider(
            this, ActivityProvider.viewModelFactory.value
        )[MedicationViewModel::class.java]
        // The observer is registered before the views below are looked up. LiveData only delivers
        // once the activity is at least started, so renderState runs after onCreate has assigned
        // every lateinit view.
        viewModel.medicationsLiveData.observe(this, ::renderState)

        editButton = findViewById(R.id.edit_button)
        saveButton = findViewById(R.id.save_button)
        deleteButton = findViewById(R.id.delete_button)
        nameInput = findViewById(R.id.name)
        posologyInput = findViewById(R.id.posology)
        detailsInput = findViewById(R.id.details)

        // 0 is both the default for a missing extra and the "new medication" marker, so an id of 0
        // cannot be loaded here.
        val medicationId = intent.getLongExtra("medication_id", 0)
        if (medicationId != 0L) {
            viewModel.onEvent(LoadMedicationAction(medicationId))
        } else {
            // medication is still null at this point, so enterEditMode hides the delete button.
            enterEditMode()
        }

        editButton.setOnClickListener(::onEditClick)
        nameInput.addTextChangedListener(NameWatcher(this))
        posologyInput.addTextChangedListener(PosologyWatcher(this))
        saveButton.setOnClickListener(::onSaveClick)
        deleteButton.setOnClickListener(::onDeleteClick)
        findViewById<View>(R.id.back_button).setOnClickListener(::onBackClick)
    }

    fun renderState(state: MedicationEvent) {
        when (state) {
            is MedicationLoaded -> {
                medication = state.medication
                editButton.isVisible = true
                saveButton.isVisible = false
                deleteButton.isVisible = false
                // Turning off clickability, focus and cursor keeps the text visible but
                // uneditable, the exact reverse of what enterEditMode sets.
                nameInput.apply {
                    isClickable = false
                    isCursorVisible = false
                    isFocusable = false
                    isFocusableInTouchMode = false
                }
                posologyInput.apply {
                    isClickable = false
                    isCursorVisible = false
                    isFocusable = false
                    isFocusableInTouchMode = false
                }
                detailsInput.apply {
                    isClickable = false
                    isCursorVisible = false
                    isFocusable = false
                    isFocusableInTouchMode = false
                }
                nameInput.setText(medication?.name)
                posologyInput.setText(medication?.posology)
                detailsInput.setText(medication?.details)
            }
            is MedicationError -> {
                // The error's message is shown briefly, then the screen is left.
                Toast.makeText(this, state.error.message, Toast.LENGTH_SHORT).show()
                onBackPressed()
            }
            is NavigateBack -> onBackPressed()
        }
    }

    fun onEditClick(view: View) {
        enterEditMode()
    }

    fun onSaveClick(view: View) {
        // isErrorEnabled doubles as the validity flag read below. Both fields are checked before
        // deciding, so empty name and posology show their errors together.
        val nameInputLayout = findViewById<TextInputLayout>(R.id.name_input)
        nameInputLayout.apply {
            if (TextUtils.isEmpty(nameInput.text)) {
                isErrorEnabled = true
                error = getString(R.string.norrorex_medical_history_required)
            } else {
                isErrorEnabled = false
            }
        }

        val posologyInputLayout = findViewById<TextInputLayout>(R.id.posology_input)
        posologyInputLayout.apply {
            if (TextUtils.isEmpty(posologyInput.text)) {
                isErrorEnabled = true
                error = getString(R.string.norrorex_medical_history_required)
            } else {
                isErrorEnabled = false
            }
        }

        // The details length limit has no error of its own. For example, 256 characters in details
        // leaves valid name and posology untouched, yet no event is sent.
        if (!nameInputLayout.isErrorEnabled && !posologyInputLayout.isErrorEnabled && detailsInput.text.length <= 255) {
            medication?.let {
                it.name = nameInput.text.toString()
                it.posology = posologyInput.text.toString()
                it.details = detailsInput.text.toString()
                viewModel.onEvent(UpdateMedicationAction(it))
            } ?: run {
                // A new entry starts with id 0L; only name, posology and details come from the
                // inputs.
                val newMedication =
                    Medication(0L, nameInput.text.toString(), posologyInput.text.toString(), detailsInput.text.toString())
                viewModel.onEvent(SaveNewMedicationAction(newMedication))
            }
        }
    }

    fun onDeleteClick(view: View) {
        showDeleteConfirmation()
    }

    fun showDeleteConfirmation() {
        val builder = AlertDialog.Builder(this)
        builder.apply {
            setIcon(android.R.drawable.ic_dialog_alert)
            setMessage(R.string.norrorex_medical_history_delete_confirmation)
            // Cancel uses the companion's dismissDialog, and only the positive button triggers the
            // delete event.
            setNegativeButton(R.string.norrorex_medical_history_cancel, ::dismissDialog)
            setPositiveButton(R.string.norrorex_medical_history_delete, ::onDeleteConfirmed)
        }
        builder.create().show()
    }

    fun onDeleteConfirmed(dialog: DialogInterface, which: Int) {
        // The !! relies on the delete button being visible only when medication is non-null:
        // renderState hides it, and enterEditMode shows it only for a loaded entry.
        viewModel.onEvent(DeleteMedicationAction(medication!!.id))
    }

    fun enterEditMode() {
        editButton.isVisible = false
        saveButton.isVisible = true
        // Delete is offered only for an already loaded medication.
        deleteButton.isVisible = medication != null
        nameInput.apply {
            isClickable = true
            isCursorVisible = true
            isFocusable = true
            isFocusableInTouchMode = true
        }
        posologyInput.apply {
            isClickable = true
            isCursorVisible = true
            isFocusable = true
            isFocusableInTouchMode = true
        }
        detailsInput.apply {
            isClickable = true
            isCursorVisible = true
            isFocusable = true
            isFocusableInTouchMode = true
        }
        // Focus goes to the name field so typing can begin immediately.
        nameInput.requestFocus()
    }

    companion object {
        /**
         * Its signature matches DialogInterface.OnClickListener, so it can be passed as a method
         * reference; it lives in the companion because it needs no activity state.
         */
        fun dismissDialog(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }
}
