/*
 * Shows a single disease record, either read-only or editable, and turns user actions into load,
 * add, update and delete actions for a view model. onCreate binds the views and observes view
 * state, then either loads the record named by the "disease_id" extra or starts in edit mode for a
 * new record. A DiseaseCard state fills and locks the fields, and enterEditMode unlocks them and
 * attaches the date click listeners. Both dates live in the date fields' tags, which onSaveClick
 * reads when it builds or updates the record. BackView and CloseView states end the screen.
 */
package com.norrorex.chat.presentation.features.disease

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.ViewModelProvider
import app.chat.PostDisease as AddDisease
import app.chat.BackView
import app.chat.CloseView
import app.chat.DeleteDisease
import app.chat.DiagnosisDateClickListener
import app.chat.DiagnosisDateTextWatcher
import app.chat.DiseaseCard
import app.chat.MedicalHistoryTitleBar as DiseaseTitleBar
import app.chat.DiseaseViewModel
import app.chat.LoadDisease
import app.chat.NameTextWatcher
import app.chat.ResolutionDateClickListener
import app.chat.ServiceLocator
import app.chat.PutDisease as UpdateDisease
import app.chat.ViewState
import com.google.android.material.textfield.TextInputLayout
import com.norrorex.chat.R
import com.norrorex.chat.domain.entities.Disease
import com.norrorex.chat.presentation.common.views.TitleBarBaseActivity
import java.util.Calendar
import java.util.Date

class DiseaseActivity : TitleBarBaseActivity() {

  lateinit var viewModel: DiseaseViewModel
  /**
   * Null while creating a new record and set from each DiseaseCard state; it decides whether
   * saving updates or adds and whether delete is offered.
   */
  @JvmField var disease: Disease? = null

  lateinit var editButton: ImageView
  lateinit var saveButton: TextView
  lateinit var nameEditText: EditText
  lateinit var detailsEditText: EditText
  lateinit var diagnosisDateButton: RelativeLayout
  lateinit var diagnosisDateEditText: EditText
  lateinit var resolutionDateButton: RelativeLayout
  lateinit var resolutionDateEditText: EditText
  lateinit var deleteButton: AppCompatButton

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setTitleBar(DiseaseTitleBar(this, getString(R.string.norrorex_medical_history_disease_title)))
    setContentView(R.layout.norrorex_activity_disease)

    editButton = findViewById(R.id.edit_button)
    saveButton = findViewById(R.id.save_button)
    nameEditText = findViewById(R.id.name)
    detailsEditText = findViewById(R.id.details)
    diagnosisDateButton = findViewById(R.id.diagnosis_date_button)
    diagnosisDateEditText = findViewById(R.id.diagnosis_date)
    resolutionDateButton = findViewById(R.id.resolution_date_button)
    resolutionDateEditText = findViewById(R.id.resolution_date)
    deleteButton = findViewById(R.id.delete_button)

    val context: Context = ServiceLocator.context
    viewModel = ViewModelProvider(this, ServiceLocator.viewModelFactory.value)
      .get(DiseaseViewModel::class.java)
    // Observing with this activity as lifecycle owner ties state delivery to the activity's
    // lifecycle.
    viewModel.state.observe(this, this::onViewStateChanged)

    // A missing extra yields UNSET_ID, so an intent without an id opens an empty editable form
    // with delete hidden, because disease is still null.
    val diseaseId = intent.getLongExtra("disease_id", UNSET_ID.toLong())
    if (diseaseId != UNSET_ID.toLong()) {
      viewModel.dispatch(LoadDisease(diseaseId))
    } else {
      enterEditMode()
    }

    editButton.setOnClickListener(this::onEditClick)
    nameEditText.addTextChangedListener(NameTextWatcher(this))
    diagnosisDateEditText.addTextChangedListener(DiagnosisDateTextWatcher(this))
    saveButton.setOnClickListener(this::onSaveClick)
    deleteButton.setOnClickListener(this::onDeleteClick)
    findViewById<View>(R.id.back_button).setOnClickListener(this::onBackClick)
  }

  /**
   * Switches the screen to read-only display for a DiseaseCard state, or leaves the screen for
   * BackView and CloseView states.
   */
  fun onViewStateChanged(viewState: ViewState) {
    when (viewState) {
      is DiseaseCard -> {
        disease = viewState.disease
        editButton.visibility = View.VISIBLE
        saveButton.visibility = View.GONE
        deleteButton.visibility = View.GONE

        // Turning off click, cursor and focus makes the fields read-only while they stay enabled
        // and readable.
        nameEditText.apply {
          isClickable = false
          isCursorVisible = false
          isFocusable = false
          isFocusableInTouchMode = false
        }

        detailsEditText.apply {
          isClickable = false
          isCursorVisible = false
          isFocusable = false
          isFocusableInTouchMode = false
        }

        // Clearing these listeners stops date selection outside edit mode; enterEditMode
        // reattaches them.
        diagnosisDateButton.setOnClickListener(null)
        diagnosisDateEditText.setOnClickListener(null)

        resolutionDateButton.setOnClickListener(null)
        resolutionDateEditText.setOnClickListener(null)

        nameEditText.setText(disease!!.name)

        detailsEditText.setText(disease!!.description)

        val diagnosisDate = disease!!.diagnosisDate
        diagnosisDateEditText.setText(formatDate(diagnosisDate))
        // The raw Date is kept in the tag so saving reads it back instead of parsing the displayed
        // text.
        diagnosisDateEditText.tag = diagnosisDate

        val resolutionDate = disease!!.resolutionDate
        resolutionDateEditText.setText(formatDate(resolutionDate))
        resolutionDateEditText.tag = resolutionDate
      }
      is BackView -> onBackPressed()
      is CloseView -> finish()
    }
  }

  /**
   * Formats a date as the diagnosis prefix plus day/month/year, adding 1 to the zero-based
   * Calendar month and not zero-padding single digits. A null date leaves the Calendar at the
   * current time, so the text shows today while the field's tag stays null.
   */
  fun formatDate(date: Date?): String {
    val calendar = Calendar.getInstance()
    if (date != null) {
      calendar.time = date
    }
    val year = calendar[Calendar.YEAR]
    val month = calendar[Calendar.MONTH] + 1 // Months are 0-based
    val day = calendar[Calendar.DAY_OF_MONTH]

    // Prefix followed by day/month/year without zero padding
    return getString(R.string.norrorex_medical_history_disease_diagnosis_date_prefix) + " " + day + "/" + month + "/" + year
  }

  /**
   * Validates and saves. The name is required, and details over 255 characters also block saving,
   * with no message shown on the details field.
   */
  fun onSaveClick(view: View) {
    val nameInputLayout = findViewById<TextInputLayout>(R.id.name_input)

    if (TextUtils.isEmpty(nameEditText.text)) {
      nameInputLayout.isErrorEnabled = true
      nameInputLayout.error = getString(R.string.norrorex_medical_history_required)
    } else {
      nameInputLayout.isErrorEnabled = false
    }

    // isErrorEnabled, set just above, serves as the name check's result.
    if (nameInputLayout.isErrorEnabled || detailsEditText.text.length > 255) {
      return
    }

    // An existing record is changed in place with the form values and dispatched as an update.
    if (disease != null) {
      disease!!.name = nameEditText.text.toString()
      disease!!.description = detailsEditText.text.toString()
      disease!!.diagnosisDate = diagnosisDateEditText.tag as Date?
      disease!!.resolutionDate = resolutionDateEditText.tag as Date?

      viewModel.dispatch(UpdateDisease(disease!!))
    } else {
      // A new record gets UNSET_ID as its id.
      val newDisease = Disease(
        UNSET_ID.toLong(),
        nameEditText.text.toString(),
        detailsEditText.text.toString(),
        diagnosisDateEditText.tag as Date?,
        resolutionDateEditText.tag as Date?
      )
      viewModel.dispatch(AddDisease(newDisease))
    }
  }

  fun onDeleteClick(view: View) {
    showDeleteConfirmation()
  }

  fun showDeleteConfirmation() {
    val builder = AlertDialog.Builder(this)
    builder.setIcon(android.R.drawable.ic_dialog_alert)
    builder.setMessage(R.string.norrorex_medical_history_delete_confirmation)
    builder.setNegativeButton(R.string.norrorex_medical_history_cancel) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
    // Only the positive button dispatches the delete; the negative one just closes the dialog.
    builder.setPositiveButton(R.string.norrorex_medical_history_delete, this::onDeleteConfirmed)
    builder.create().show()
  }

  /**
   * Only reachable from the delete button, which is shown only when disease is non-null.
   */
  fun onDeleteConfirmed(dialog: DialogInterface, which: Int) {
    viewModel.dispatch(DeleteDisease(disease!!.id))
  }

  fun onEditClick(view: View) {
    enterEditMode()
  }

  /**
   * Unlocks the form for editing. It is used both for new records and after the edit button is
   * tapped on a loaded one.
   */
  fun enterEditMode() {
    editButton.visibility = View.GONE
    saveButton.visibility = View.VISIBLE
    // A record that has not been saved yet has nothing to delete.
    deleteButton.visibility = if (disease == null) View.GONE else View.VISIBLE

    nameEditText.apply {
      isClickable = true
      isCursorVisible = true
      isFocusable = true
      isFocusableInTouchMode = true
    }

    detailsEditText.apply {
      isClickable = true
      isCursorVisible = true
      isFocusable = true
      isFocusableInTouchMode = true
    }

    // The container and the text field each get their own listener, so a tap on either one starts
    // date selection.
    diagnosisDateButton.setOnClickListener(DiagnosisDateClickListener(this))
    diagnosisDateEditText.setOnClickListener(DiagnosisDateClickListener(this))

    resolutionDateButton.setOnClickListener(ResolutionDateClickListener(this))
    resolutionDateEditText.setOnClickListener(ResolutionDateClickListener(this))

    // Focuses the name field, the only required input.
    nameEditText.requestFocus()
  }

  companion object {
    /**
     * Marks "no id", both as the intent default and as the id of records not yet saved.
     */
    const val UNSET_ID = 0
  }
}
