/*
 * Clears the error on the medication name field as soon as the activity's name input holds text;
 * an empty field keeps any error already shown. Only onTextChanged acts, and the other two
 * callbacks do nothing.
 */
package app.chat;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;
import com.norrorex.chat.R;
import com.norrorex.chat.presentation.features.medication.MedicationActivity;

public final class NameInputWatcher implements TextWatcher {
    public final MedicationActivity activity;

    public NameInputWatcher(MedicationActivity medicationActivity) {
        this.activity = medicationActivity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Checks the activity's current field text rather than the charSequence argument, then
        // disables the error on the enclosing TextInputLayout.
        if (!TextUtils.isEmpty(this.activity.nameInput.getText())) {
            ((TextInputLayout) this.activity.findViewById(R.id.name_input)).setErrorEnabled(false);
        }
    }
}
