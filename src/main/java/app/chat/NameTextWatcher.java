/*
 * Hides the error on the name input as soon as the name edit text holds any text. Only
 * onTextChanged does anything; the other callbacks are empty.
 */
package app.chat;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;
import com.norrorex.chat.R;
import com.norrorex.chat.presentation.features.disease.DiseaseActivity;

public final class NameTextWatcher implements TextWatcher {
    public final DiseaseActivity activity;

    public NameTextWatcher(DiseaseActivity diseaseActivity) {
        this.activity = diseaseActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Text is read from the activity's field, not from charSequence; emptying the field does
        // not bring the error back.
        if (!TextUtils.isEmpty(this.activity.nameEditText.getText())) {
            ((TextInputLayout) this.activity.findViewById(R.id.name_input)).setErrorEnabled(false);
        }
    }
}
