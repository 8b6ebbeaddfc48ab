/*
 * Click listener that hands a fixed allergy id to the activity's onDeleteAllergyClicked; the boxed
 * Long captured at construction is passed on unchanged, null included.
 */
package app.chat;

import android.view.View;

import com.norrorex.chat.presentation.features.allergy.AllergyActivity;

public final class DeleteAllergyClickListener implements View.OnClickListener {
    public final AllergyActivity activity;
    public final Long id;

    public DeleteAllergyClickListener(AllergyActivity activity, Long id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public final void onClick(View v) {
        activity.onDeleteAllergyClicked(id);
    }
}
