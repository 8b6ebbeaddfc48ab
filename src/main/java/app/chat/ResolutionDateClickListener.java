/*
 * Opens a date picker for a disease's resolution date and stores the result in the activity.
 * onClick presets the picker from the disease's stored resolution date, or from today, and passes
 * onDateSet as its DateSetListener; onDateSet writes the formatted date into
 * resolutionDateEditText and keeps the Date as that view's tag.
 */
package app.chat;

import android.view.View;

import com.norrorex.chat.domain.entities.Disease;
import com.norrorex.chat.presentation.common.helpers.DateHelper;
import com.norrorex.chat.presentation.features.disease.DiseaseActivity;

import java.util.Calendar;
import java.util.Date;

public final class ResolutionDateClickListener implements View.OnClickListener {

    public final DiseaseActivity activity;

    public ResolutionDateClickListener(DiseaseActivity adt) {
        this.activity = adt;
    }

    /**
     * Fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH with a zero-based month, so 11 means
     * December; the time of day stays at now.
     */
    public final void onDateSet(int i, int i2, int i3) {
        Calendar c = Calendar.getInstance();
        c.set(1, i);
        c.set(2, i2);
        c.set(5, i3);
        DiseaseActivity adt = this.activity;
        Date time = c.getTime();
        adt.resolutionDateEditText.setText(adt.formatDate(time));
        adt.resolutionDateEditText.setTag(time);
    }

    @Override
    public final void onClick(final View view) {
        DateHelper.DatePicker datePicker = new DateHelper.DatePicker();
        Disease disease = activity.disease;
        // A missing disease or a missing resolution date leaves the picker fields null, so the
        // fallback below fills them.
        Date resolutionDate = disease != null ? disease.getResolutionDate() : null;
        if (resolutionDate != null) {
            Calendar c = Calendar.getInstance();
            c.setTime(resolutionDate);
            // The month goes to the picker still zero-based, as Calendar gives it.
            datePicker.year = c.get(1);
            datePicker.month = c.get(2);
            datePicker.day = c.get(5);
        }
        DateSetListener listener = this::onDateSet;
        // without a complete preset date the picker starts at today
        if (datePicker.year == null || datePicker.month == null || datePicker.day == null) {
            Calendar now = Calendar.getInstance();
            datePicker.year = now.get(1);
            datePicker.month = now.get(2);
            datePicker.day = now.get(5);
        }
        // Setting the listener before show means the picker has a callback for the first date
        // chosen.
        datePicker.listener = listener;
        datePicker.show(this.activity.getSupportFragmentManager(), "datePicker");

    }
}
