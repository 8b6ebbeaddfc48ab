/*
 * Clears the error on the allergy screen's name field once the field holds text. It reads the
 * activity's nameInput rather than the callback's text, and turns the error off on the
 * TextInputLayout with id name_input; it never turns an error on.
 */
package app.chat;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;
import com.norrorex.chat.R;
import com.norrorex.chat.presentation.features.allergy.AllergyActivity;

public final class AllergyNameWatcher implements TextWatcher {
    public final AllergyActivity activity;

    public AllergyNameWatcher(AllergyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Noop
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Noop
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Checks the activity's field, not the s argument; while the field is empty any error
        // already shown stays.
        if (!TextUtils.isEmpty(activity.nameInput.getText())) {
            TextInputLayout txtInputLayout = (TextInputLayout) activity.findViewById(
                    R.id.name_input
            );
            txtInputLayout.setErrorEnabled(false);
        }
    }
}
